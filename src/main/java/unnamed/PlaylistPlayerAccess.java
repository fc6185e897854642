package unnamed;

import javax.media.Player;

/**
 * Access to the JMF player of the playlist player.
 */
public class PlaylistPlayerAccess
{
    public static Player getPlayer()
    {
        // The player belongs to the single LocalStorageCache instance.
        return LocalStorageCache.getInstance().getPlayer();
    }
}
