package unnamed;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.Time;

/**
 * One sound clip on its own JMF player. At its end SoundClipEndListener restarts it (loop) or reports
 * "onAudioFinished" through SoundManager.
 */
class SoundClip
{
    private Player player;

    SoundClip(String locator, boolean loop) throws Exception
    {
        // createRealizedPlayer blocks until the player is realized and throws if the locator
        // cannot be played.
        player = Manager.createRealizedPlayer(new MediaLocator(locator));
        player.addControllerListener(new SoundClipEndListener(this, loop));
    }

    static Player getPlayer(SoundClip owner)
    {
        return owner.player;
    }

    // Plays from the beginning
    void start()
    {
        // Stopping first lets a clip that is already playing restart from zero.
        player.stop();
        player.setMediaTime(new Time(0L));
        player.start();
    }

    void close()
    {
        player.stop();
        player.close();
    }
}
