package unnamed;

/**
 * BD-Live (network content). This disc offers no BD-Live service: it is never available, its
 * button is not shown and no title follows the start-up sequence.
 */
public class BDLiveManager
{
    private static BDLiveManager instance;

    /**
     * Created on first call; synchronized so callers arriving together share one instance.
     */
    public static synchronized BDLiveManager Instance()
    {
        if (instance == null)
        {
            instance = new BDLiveManager();
        }
        return instance;
    }

    // The title to start after the start-up sequence, -1 = none
    public int getStartUpSequenceEndTitle()
    {
        return -1;
    }

    public boolean isBDLiveAvailable()
    {
        return false;
    }

    // Nothing to jump to while BD-Live is not available
    public void jumpToBDLive()
    {
    }

    // The BD logo plays
    public boolean playLogo()
    {
        return true;
    }

    /**
     * Kept in line with isBDLiveAvailable, so the button stays hidden.
     */
    public boolean shouldBDLiveButtonDisplay()
    {
        return false;
    }
}
