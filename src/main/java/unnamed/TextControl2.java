/*
 * Holds text, font, colour and two alignments for a box of width and height. lines() wraps the
 * text, and textWidth() finds the widest line. getBounds and draw each fetch metrics and wrap
 * again on every call, so a setText shows at the next paint without any cached layout. Only CENTER
 * and MIDDLE shift the text; every other alignment value gives offset 0, i.e. left and top.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Text element: lines split at '\n' and wrapped at the box width, aligned inside the box.
 */
public class TextControl2 extends ActivatableButton
{
    // Same values as the DVB text layout manager constants of the same names
    public static final int LEFT = 1;
    public static final int TOP = 4;
    public static final int CENTER = 3;
    /**
     * These aliases share the value of CENTER, so any of them centres the text in offsetX.
     */
    public static final int HORIZONTAL_CENTER = CENTER;
    public static final int CENTER_X = CENTER;
    public static final int MIDDLE = 6;
    public static final int VERTICAL_CENTER = MIDDLE;
    public static final int CENTER_Y = MIDDLE;

    protected String text;
    protected Font font;
    protected Color color = Color.white;
    protected int horizontalAlignment = LEFT;
    protected int verticalAlignment = TOP;

    public TextControl2(String text, Font font, int w, int h)
    {
        this.text = text;
        this.font = font;
        width = w;
        height = h;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public Font getFont()
    {
        return font;
    }

    public void setHorizontalAlignment(int align)
    {
        horizontalAlignment = align;
    }

    public void setVerticalAlignment(int align)
    {
        verticalAlignment = align;
    }

    public void setAlignment(int h, int v)
    {
        horizontalAlignment = h;
        verticalAlignment = v;
    }

    protected FontMetrics metrics()
    {
        return GraphicsUtil.getFontMetrics(font);
    }

    /**
     * The text broken into lines at '\n' and wherever a word would pass the width.
     */
    protected Vector lines(FontMetrics fm)
    {
        Vector lines = new Vector();
        if (text == null)
        {
            return lines;
        }
        // A limit of -1 keeps trailing empty strings, so "a\n" gives two lines, the second one
        // empty; an empty text gives one empty line.
        String[] paragraphs = text.split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++)
        {
            String[] words = paragraphs[p].split(" ");
            StringBuffer line = new StringBuffer();
            for (int w = 0; w < words.length; w++)
            {
                String next = line.length() == 0 ? words[w] : line + " " + words[w];
                // A word only starts a new line if the current line is non-empty, so one word
                // wider than the box stays whole on its own line. Example: width 100, "aa bb"
                // measures 120, so "aa" is emitted and the new line starts with "bb".
                if (line.length() > 0 && fm.stringWidth(next) > width)
                {
                    lines.addElement(line.toString());
                    line = new StringBuffer(words[w]);
                }
                else
                {
                    line = new StringBuffer(next);
                }
            }
            lines.addElement(line.toString());
        }
        return lines;
    }

    protected int textWidth(FontMetrics fm, Vector lines)
    {
        int max = 0;
        for (int i = 0; i < lines.size(); i++)
        {
            max = Math.max(max, fm.stringWidth((String) lines.elementAt(i)));
        }
        return max;
    }

    private int offsetX(int boxWidth, int textWidth)
    {
        // With box 200 and text 120 the offset is 40; text wider than the box gives a negative
        // offset.
        return horizontalAlignment == CENTER ? (boxWidth - textWidth) / 2 : 0;
    }

    private int offsetY(int textHeight)
    {
        return verticalAlignment == MIDDLE ? (height - textHeight) / 2 : 0;
    }

    /**
     * The box taken by the laid-out text, at its aligned offset.
     */
    public Rectangle getBounds()
    {
        FontMetrics fm = metrics();
        Vector lines = lines(fm);
        // Width and height are clamped to the box, so the centred offsets here are never negative.
        int tw = Math.min(textWidth(fm, lines), width);
        int th = Math.min(lines.size() * fm.getHeight(), height);
        return new Rectangle(x + offsetX(width, tw), y + offsetY(th), tw, th);
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        FontMetrics fm = metrics();
        Vector lines = lines(fm);
        int lineHeight = fm.getHeight();
        // drawString places text by its baseline, so the ascent is added to the first line's top;
        // text taller than the box with MIDDLE starts above the box.
        int ty = ay + offsetY(lines.size() * lineHeight) + fm.getAscent();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, a));
        g.setFont(font);
        g.setColor(color);
        for (int i = 0; i < lines.size(); i++)
        {
            String line = (String) lines.elementAt(i);
            // Each line is centred on its own width, not on the widest line.
            g.drawString(line, ax + offsetX(width, fm.stringWidth(line)), ty + i * lineHeight);
        }
    }
}
