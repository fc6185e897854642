package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * Text element in a given colour whose laid-out size can be measured.
 */
public class TextBox extends TextControl2
{
    /**
     * size and style give a derived font when size is above 0; otherwise the font is used as is.
     */
    public TextBox(Font font, String text, Color colour, int size, int style, int width, int height)
    {
        // When size is 0 or less, style is ignored too, and a null font is passed on as it is.
        super(text, size > 0 && font != null ? new Font(font.getName(), style, size) : font, width, height);
        color = colour;
    }

    public int getTextWidth()
    {
        return textWidth(metrics(), lines(metrics()));
    }

    public int getTextHeight()
    {
        // Height is the line count times the line height: 3 lines at 20 pixels give 60.
        return lines(metrics()).size() * metrics().getHeight();
    }
}
