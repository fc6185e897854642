/*
 * A TextControl that holds one content element, parents it, and paints it at the layer's origin.
 * Text calls reach the content when it is a TextControl2. setText replaces any other content with
 * a new TextControl2. Width and height changes are passed on to the content, so the content
 * stretches with the layer.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * A control that shows one content element at the content's own offset.
 */
public class ImageLayer extends TextControl
{
    private ActivatableButton content;

    public ImageLayer(String id, int w, int h, ActivatableButton content)
    {
        super(id, w, h);
        setContent(content);
    }

    public ActivatableButton getContent()
    {
        return content;
    }

    public void setContent(ActivatableButton c)
    {
        content = c;
        if (c != null)
        {
            // Parenting the content to the layer lets fire from the content walk up through the
            // layer to a controller.
            c.setParent(this);
        }
    }

    public void add(ActivatableButton c)
    {
        setContent(c);
    }

    public String getText()
    {
        // Returns null for content that is not text, or when there is no content.
        return content instanceof TextControl2 ? ((TextControl2) content).getText() : null;
    }

    /**
     * Keeps the font and alignment of text content; other content is replaced by text in the
     * default font.
     */
    public void setText(String s)
    {
        if (content instanceof TextControl2)
        {
            ((TextControl2) content).setText(s);
        }
        else
        {
            // The new text content takes the layer's current width and height and a plain 24 pt
            // default font.
            setContent(new TextControl2(s, new Font(AppConfig.DEFAULT_FONT_NAME, Font.PLAIN, 24), width, height));
        }
    }

    public Font getFont()
    {
        return content instanceof TextControl2 ? ((TextControl2) content).getFont() : null;
    }

    public void setZOrder(int z)
    {
        setDepth(z);
    }

    public void setActive(boolean active)
    {
        // Turning both flags off keeps Container2 navigation from selecting this layer; both must
        // be on (with visibility) for it to be selectable.
        setFocusable(active);
        setEnabled(active);
    }

    /**
     * The content stretches with the layer.
     */
    public void setWidth(int w)
    {
        super.setWidth(w);
        if (content != null)
        {
            // Set after the layer's own width so both match. Null content is skipped.
            content.setWidth(w);
        }
    }

    public void setHeight(int h)
    {
        super.setHeight(h);
        if (content != null)
        {
            content.setHeight(h);
        }
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        if (content != null)
        {
            // The content is painted at the layer's own origin and alpha.
            content.paint(g, ax, ay, a);
        }
    }
}
