/*
 * Caches fonts by resource id. The first request tries FontFactory.createFont at plain 24 pt and
 * falls back to the default font name. Either result is cached, so a failed id is not retried.
 */
package unnamed;

import java.awt.Font;
import java.util.Hashtable;

import org.dvb.ui.FontFactory;

/**
 * Fonts by resource id from the disc font index, falling back to the default font.
 */
public class FontLoader
{
    private static final int SIZE = 24;
    private static Hashtable fonts = new Hashtable();

    public static synchronized Font loadFont(String id)
    {
        // Hashtable rejects a null key, so a null id throws NullPointerException.
        Font font = (Font) fonts.get(id);
        if (font != null)
        {
            return font;
        }
        try
        {
            font = new FontFactory().createFont(id, Font.PLAIN, SIZE);
        }
        catch (Exception e)
        {
            font = null;
        }
        if (font == null)
        {
            font = new Font(AppConfig.DEFAULT_FONT_NAME, Font.PLAIN, SIZE);
        }
        fonts.put(id, font);
        return font;
    }
}
