/*
 * JMF listener for one SoundClip that acts only on end of media: it loops the clip by rewinding to
 * time 0 and starting again, or otherwise sends onAudioFinished through SoundManager.
 */
package unnamed;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Time;

class SoundClipEndListener implements ControllerListener
{
    final SoundClip owner;
    private boolean startOnEnd;

    public SoundClipEndListener(SoundClip owner, boolean startOnEnd)
    {
        this.owner = owner;
        this.startOnEnd = startOnEnd;
    }

    public void controllerUpdate(ControllerEvent event)
    {
        if (event instanceof EndOfMediaEvent)
        {
            // Fixed at construction; every other controller event is ignored.
            if (startOnEnd)
            {
                SoundClip.getPlayer(owner).setMediaTime(new Time(0L));
                SoundClip.getPlayer(owner).start();
            }
            else
            {
                // SoundManager takes the null source as itself.
                SoundManager.getInstance().sendEvent(null, null, "onAudioFinished");
            }
        }
    }
}
