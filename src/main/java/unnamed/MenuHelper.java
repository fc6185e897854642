package unnamed;

/**
 * Menu sound and small menu helpers.
 */
public class MenuHelper
{
    // The disc's button sound (sound.bdmv clip 0)
    private static final String CLICK_LOCATOR = "bd://SOUND:0";

    /**
     * Read from AppConfig once, when the class loads; the setters change only this copy.
     */
    private static boolean soundEnabled = AppConfig.tempMenuSound;
    /**
     * Once set, nothing here clears it, so later clicks are skipped until the class loads again.
     */
    private static boolean clickFailed;

    // Plays the menu click through the sound manager if the menu sound is on
    public static synchronized void playClick()
    {
        if (!soundEnabled || clickFailed)
        {
            return;
        }
        try
        {
            SoundManager.getInstance().play(CLICK_LOCATOR, false);
        }
        catch (Exception e)
        {
            // No sound clip on this player: stay silent from now on
            clickFailed = true;
        }
    }

    /**
     * Stops the sound manager even when menu sound is off.
     */
    public static void stopAudio()
    {
        SoundManager.getInstance().stop();
    }

    public static boolean isSoundEnabled()
    {
        return soundEnabled;
    }

    /**
     * Another name for isSoundEnabled.
     */
    public static boolean getMenuSound()
    {
        return isSoundEnabled();
    }

    public static void setSoundEnabled(boolean enabled)
    {
        soundEnabled = enabled;
    }

    /**
     * Another name for setSoundEnabled.
     */
    public static void setMenuSound(boolean enabled)
    {
        setSoundEnabled(enabled);
    }

    // Called before a group menu opens with the up key; there is no menu state to reset
    public static void resetMenuState()
    {
    }

    public static void refreshMenu()
    {
        ScreenRefresher.getInstance().refresh();
    }
}
