package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * The player's settings as read from its registers: menu language, region, selected streams and
 * the general purpose registers.
 */
public class Locales
{
    private static Locales instance;
    /**
     * Created at class load and shared by every caller.
     */
    private static PlayerCapabilities capabilities = new PlayerCapabilities();

    public static synchronized Locales getInstance()
    {
        if (instance == null)
        {
            instance = new Locales();
        }
        return instance;
    }

    public static PlayerCapabilities getCapabilities()
    {
        return capabilities;
    }

    int getPSR(int psr)
    {
        // Narrowed to int; callers mask off the bits they use.
        return (int) capabilities.getRegister(psr);
    }

    // The menu language (PSR 18), e.g. "eng"
    public String getLanguage(boolean current)
    {
        return Language.getLanguageCode(getPSR(18));
    }

    // Playback region (PSR 20): 1 = A, 2 = B, 4 = C; a register holding none counts as A
    public int getRegionCode()
    {
        // Only the low three bits count. For example, 0x2 gives 2 (region B) and 0 gives
        // AppConfig.REGION_A.
        int region = getPSR(20) & 0x7;
        return region == 0 ? AppConfig.REGION_A : region;
    }

    // Primary audio stream number (PSR 1)
    public int getAudioStreamNumber()
    {
        // The stream number is in the low 8 bits.
        return getPSR(1) & 0xFF;
    }

    // Subtitle (PG) stream number (PSR 2)
    public int getSubtitleStreamNumber()
    {
        // The stream number is in the low 12 bits.
        return getPSR(2) & 0xFFF;
    }

    public int getGPR(int gpr)
    {
        return RegisterAccess.getInstance().getGPR(gpr);
    }
}
