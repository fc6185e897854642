package unnamed;

import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Draws the bar image clipped to the progress fraction of the width.
 */
public class ProgressBar extends Control
{
    private ActivatableButton bar;
    private float progress;

    public ProgressBar(String id, int w, int h, ActivatableButton barImage)
    {
        super(id, w, h);
        bar = barImage;
    }

    /**
     * Fraction 0..1; NaN and infinity count as 0.
     */
    public void setProgress(float f)
    {
        // NaN fails every comparison, so the f < 0 test alone would let it through and the clamp
        // below would keep it.
        if (Float.isNaN(f) || Float.isInfinite(f) || f < 0)
        {
            f = 0;
        }
        progress = f > 1 ? 1 : f;
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        if (bar == null)
        {
            return;
        }
        Shape clip = g.getClip();
        // clipRect narrows the existing clip instead of replacing it; width 200 at progress 0.25
        // shows the left 50 pixels.
        g.clipRect(ax, ay, Math.round(width * progress), height);
        bar.paint(g, ax, ay, a);
        g.setClip(clip);
    }
}
