package unnamed;

/**
 * Shutdown hook for secondary players. The only players are the playlist player and the sound
 * clips (SoundManager), which are released on their own, so there is nothing left to release here.
 */
public class SecondaryPlayers
{
    /**
     * Any number of calls has no effect.
     */
    public static void shutdown()
    {
    }
}
