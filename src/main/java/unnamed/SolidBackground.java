/*
 * Fills the control's box with a colour parsed once from a string, drawn with alpha a.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A rectangle filled with one colour given as "#RRGGBB".
 */
public class SolidBackground extends ActivatableButton
{
    private Color color;

    public SolidBackground(int w, int h, String colour)
    {
        width = w;
        height = h;
        // Color.decode throws NumberFormatException if the string cannot be parsed.
        color = Color.decode(colour);
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, a));
        g.setColor(color);
        g.fillRect(ax, ay, width, height);
    }
}
