package unnamed;

/**
 * Remote-control colour key codes (org.havi.ui.event.HRcEvent.VK_COLORED_KEY_0..3).
 */
public class KeyCodes2
{
    public static final int COLORED_KEY_0 = 403;
    public static final int COLORED_KEY_1 = 404;
    public static final int COLORED_KEY_2 = 405;
    public static final int COLORED_KEY_3 = 406;

    // The yellow key adds a bookmark
    public static final int BOOKMARK_KEY = COLORED_KEY_2;
}
