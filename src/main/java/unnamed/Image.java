/*
 * A drawable element holding a java.awt.Image, which it draws scaled to its width and height with
 * an alpha composite. Its size is taken from the bitmap when constructed. Clones share the bitmap
 * but start detached.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

/**
 * Bitmap element; clones share the decoded bitmap but keep their own position and alpha.
 */
public class Image extends ActivatableButton implements Cloneable
{
    protected String id;
    protected java.awt.Image bitmap;

    public Image(String id, java.awt.Image bitmap)
    {
        this.id = id;
        this.bitmap = bitmap;
        if (bitmap != null)
        {
            width = bitmap.getWidth(null);
            height = bitmap.getHeight(null);
        }
    }

    public java.awt.Image getImage()
    {
        return bitmap;
    }

    public Object clone()
    {
        try
        {
            // Object.clone is shallow, so the copy shares the bitmap. Clearing parent leaves the
            // copy detached until it is added somewhere.
            Image copy = (Image) super.clone();
            copy.parent = null;
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot happen, since the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        if (bitmap == null)
        {
            return;
        }
        // The composite stays set on g for whatever is drawn next.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, a));
        // Scaled to the element's current width and height, not the bitmap's own size.
        g.drawImage(bitmap, ax, ay, width, height, null);
    }
}
