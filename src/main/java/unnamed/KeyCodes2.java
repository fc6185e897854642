package unnamed;

import org.havi.ui.event.HRcEvent;

/**
 * Remote-control colour key codes (org.havi.ui.event.HRcEvent.VK_COLORED_KEY_0..3).
 */
public class KeyCodes2
{
    /**
     * Same values as HRcEvent, so key codes can be compared against these directly.
     */
    public static final int COLORED_KEY_0 = HRcEvent.VK_COLORED_KEY_0;
    public static final int COLORED_KEY_1 = HRcEvent.VK_COLORED_KEY_1;
    public static final int COLORED_KEY_2 = HRcEvent.VK_COLORED_KEY_2;
    public static final int COLORED_KEY_3 = HRcEvent.VK_COLORED_KEY_3;

    // The yellow key adds a bookmark
    public static final int BOOKMARK_KEY = COLORED_KEY_2;
}
