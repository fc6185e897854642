package unnamed;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;

/**
 * Listens for end of media on the owner's player and either restarts it, which loops playback, or
 * reports "onAudioFinished".
 */
class mt implements ControllerListener
{
    final ms owner;
    private boolean startOnEnd;

    public mt(ms owner, boolean startOnEnd)
    {
        this.owner = owner;
        this.startOnEnd = startOnEnd;
    }

    public void controllerUpdate(ControllerEvent event)
    {
        if (event instanceof EndOfMediaEvent)
        {
            if (startOnEnd)
            {
                ms.getPlayer(owner).start();
            }
            else
            {
                // Null source and parameter reach EventSender, which calls source.getId(), so
                // unless the instance overrides sendEvent this throws and is caught and printed
                // there.
                ni.getInstance().sendEvent(null, null, "onAudioFinished");
            }
        }
    }
}
