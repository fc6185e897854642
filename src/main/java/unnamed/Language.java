package unnamed;

/**
 * Menu languages. A menu language is the ISO 639-2 code packed into 24 bits, as in the player's
 * language registers, so register values and menu languages compare directly.
 */
public class Language
{
    public static final int ENGLISH = 0x656E67; // "eng"
    public static final int JAPANESE = 0x6A706E; // "jpn"
    public static final int DEFAULT_MENU_LANGUAGE = ENGLISH;
    // No code maps to it; no language on this disc selects it.
    public static final int LANGUAGE_SS = 0;
    // The code of a register holding no language (0xFFFFFF, "not specified")
    public static final String UNKNOWN = "und";

    // "eng", or an id starting with it such as "eng_US", to the menu language
    public static int getLanguageName(String code)
    {
        if (code == null || code.length() < 3)
        {
            return DEFAULT_MENU_LANGUAGE;
        }
        // Only the first three characters count, lowercased, so "ENG_us" and "eng" give the same
        // value.
        String c = code.substring(0, 3).toLowerCase();
        // One character per byte, the first in the high byte: "eng" becomes 0x656E67.
        return (c.charAt(0) << 16) | (c.charAt(1) << 8) | c.charAt(2);
    }

    // A menu language or a language register value to its code ("eng"); UNKNOWN if it holds none
    public static String getLanguageCode(int code)
    {
        char[] c = { (char) ((code >> 16) & 0xFF), (char) ((code >> 8) & 0xFF), (char) (code & 0xFF) };
        for (int i = 0; i < c.length; i++)
        {
            // Any byte outside a to z means the register holds no language; 0xFFFFFF and 0 both
            // give UNKNOWN.
            if (c[i] < 'a' || c[i] > 'z')
            {
                return UNKNOWN;
            }
        }
        return new String(c);
    }
}
