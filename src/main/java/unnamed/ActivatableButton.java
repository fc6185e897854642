/*
 * Holds the position, size, alpha, visibility and parent that every drawable element shares, and
 * does the common part of painting. paint multiplies the element's alpha by its parent's and skips
 * hidden or fully transparent elements. It then hands the absolute position to the subclass's
 * draw. Positions are stored relative to the parent; getOriginX and getOriginY walk the parent
 * chain to make them absolute. setParent is package-private, so only code in this package can
 * attach an element to a parent.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Root of every drawable element: position relative to the parent, size, alpha, visibility,
 * depth and parent.
 */
public abstract class ActivatableButton extends EventSender implements Widget
{
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    /**
     * setOpacity keeps this value between 0 and 1; at 1 the element draws at full strength.
     */
    protected float alpha = 1;
    protected boolean visible = true;
    protected boolean activated;
    protected int depth;
    protected ActivatableButton parent;

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public int getLeft()
    {
        return getX();
    }

    public void setPosition(int x, int y)
    {
        setX(x);
        setY(y);
    }

    /**
     * Every position setter goes through setX and setY, so a subclass that overrides those sees
     * every move.
     */
    public void setLocation(int x, int y)
    {
        setPosition(x, y);
    }

    public Point getLocation()
    {
        return new Point(getX(), getY());
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public Rectangle getBounds()
    {
        // The bounds are relative to the parent, not absolute; use getOriginX and getOriginY for
        // screen coordinates.
        return new Rectangle(getX(), getY(), getWidth(), getHeight());
    }

    /**
     * Absolute position: own position plus the parent's origin.
     */
    public int getOriginX()
    {
        // Each call walks the whole parent chain. For example, x=10 under a parent at x=100,
        // itself under a root at x=20, gives 130.
        return parent == null ? x : x + parent.getOriginX();
    }

    public int getOriginY()
    {
        return parent == null ? y : y + parent.getOriginY();
    }

    public ActivatableButton getParent()
    {
        return parent;
    }

    void setParent(ActivatableButton parent)
    {
        this.parent = parent;
    }

    public void setAlpha(float alpha)
    {
        setOpacity(alpha);
    }

    public float getAlpha()
    {
        return getOpacity();
    }

    public void setOpacity(float alpha)
    {
        // Out-of-range values are clamped, for example 1.5 becomes 1 and -0.2 becomes 0.
        this.alpha = alpha < 0 ? 0 : (alpha > 1 ? 1 : alpha);
    }

    public float getOpacity()
    {
        return alpha;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setActivated(boolean activated)
    {
        this.activated = activated;
    }

    public void setDepth(int depth)
    {
        this.depth = depth;
    }

    public int getDepth()
    {
        return depth;
    }

    public Widget getContent()
    {
        return this;
    }

    /**
     * Draws the element if it is visible and not transparent; originX/Y is the parent's absolute
     * position, parentAlpha the parent's effective alpha.
     */
    public void paint(Graphics2D g, int originX, int originY, float parentAlpha)
    {
        // The product is passed on to draw and from there to children. For example, own alpha 0.5
        // under a parent at 0.8 draws at 0.4.
        float a = alpha * parentAlpha;
        if (!visible || a <= 0)
        {
            return;
        }
        // The caller passes the parent's absolute origin, so a parent at 100 with x=10 draws at
        // 110.
        draw(g, originX + x, originY + y, a);
    }

    /**
     * Draws the element itself at the absolute position ax, ay with effective alpha a.
     */
    protected abstract void draw(Graphics2D g, int ax, int ay, float a);
}
