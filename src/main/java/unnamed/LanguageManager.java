package unnamed;

/**
 * The player's language, region and chapter settings, read through Locales. The boolean
 * arguments are passed by every caller and change nothing, except for getBestAudioLanguage and
 * getBestSubtitleLanguage.
 */
public class LanguageManager
{
    private static LanguageManager instance;

    /**
     * Created on first use; synchronized so two threads never build two instances.
     */
    public static synchronized LanguageManager getInstance()
    {
        if (instance == null)
        {
            instance = new LanguageManager();
        }
        return instance;
    }

    // 1 = region A, 2 = B, 4 = C; never 0
    public int getRegionCode()
    {
        return Locales.getInstance().getRegionCode();
    }

    public int getRegion()
    {
        return getRegionCode();
    }

    // A 24-bit language register value to its code; Language.UNKNOWN for 0xFFFFFF
    public String getLanguageCode(int code)
    {
        return Language.getLanguageCode(code);
    }

    public String getLanguageForCode(int code)
    {
        return getLanguageCode(code);
    }

    // The menu language, e.g. "eng"
    public String getLanguageCode(boolean current)
    {
        return Locales.getInstance().getLanguage(current);
    }

    // The menu language register (PSR 18)
    public int getCurrentLocale(boolean current)
    {
        // Returns the raw 24-bit register value, comparable with the Language constants, not a
        // code string.
        return Locales.getInstance().getPSR(18);
    }

    public boolean isMenuLanguageSet()
    {
        // A register whose bytes are not all a to z reads as UNKNOWN and so counts as unset.
        return !Language.UNKNOWN.equals(getLanguageCode(true));
    }

    // The preferred audio language (PSR 16)
    public String getAudioLanguage(boolean current)
    {
        return getLanguageCode(Locales.getInstance().getPSR(16));
    }

    // The preferred subtitle language (PSR 17)
    public String getSubtitleLanguage(boolean current)
    {
        return getLanguageCode(Locales.getInstance().getPSR(17));
    }

    // onDisc: the preference if the main feature has audio in it, else Language.UNKNOWN;
    // otherwise the preference as it is
    public String getBestAudioLanguage(boolean onDisc)
    {
        String lang = getAudioLanguage(true);
        // The "DM" availability check runs only when onDisc is true; otherwise the register value
        // is returned even if no stream has it.
        if (onDisc && !AppContext.getInstance().isAudioAvailable(lang, "DM"))
        {
            return Language.UNKNOWN;
        }
        return lang;
    }

    public String getBestSubtitleLanguage(boolean onDisc)
    {
        String lang = getSubtitleLanguage(true);
        if (onDisc && !AppContext.getInstance().isSubtitleAvailable(lang, "DM"))
        {
            return Language.UNKNOWN;
        }
        return lang;
    }

    // The current chapter (PSR 5, 1-based, 0xFFFF = none) as an entry-mark index; above 255
    // when there is none
    public int getChapter(boolean current)
    {
        // Only the low 16 bits hold the chapter number.
        int chapter = Locales.getInstance().getPSR(5) & 0xFFFF;
        // Chapter 3 gives index 2. A value of 0 gives 0xFFFF and 0xFFFF gives 0xFFFE, both above
        // 255, so neither is read as a mark.
        return chapter == 0 ? 0xFFFF : chapter - 1;
    }

    public int getCurrentMark(boolean current)
    {
        return getChapter(current);
    }
}
