package unnamed;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Off-screen images and font metrics for the drawing layer.
 */
public class GraphicsUtil
{
    private static Container container;
    private static Vector images = new Vector();
    private static Graphics2D metricsGraphics;

    public static void initGraphics(Container c)
    {
        container = c;
    }

    /**
     * An ARGB image whose Graphics2D has a default font.
     */
    public static java.awt.Image createImage(int w, int h)
    {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        // Kept in the list until released, so disposeAll can flush it.
        images.addElement(img);
        return img;
    }

    public static void releaseImage(java.awt.Image img)
    {
        if (img == null)
        {
            return;
        }
        img.flush();
        images.removeElement(img);
    }

    public static void disposeAll()
    {
        // Copied because releaseImage removes from the list while it is being walked.
        Object[] all = images.toArray();
        for (int i = 0; i < all.length; i++)
        {
            releaseImage((java.awt.Image) all[i]);
        }
    }

    /**
     * Metrics of a font (the default font when null), measured on a scratch image.
     */
    public static synchronized FontMetrics getFontMetrics(Font font)
    {
        if (metricsGraphics == null)
        {
            // Made once and reused under the method lock.
            metricsGraphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        }
        return metricsGraphics.getFontMetrics(font != null ? font : metricsGraphics.getFont());
    }
}
