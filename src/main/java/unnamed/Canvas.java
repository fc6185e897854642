/*
 * Keeps named layers in two index-aligned lists and paints them in add order, so later layers
 * cover earlier ones, all clipped to the canvas rectangle.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.LinkedList;

/**
 * Composite element: named layers drawn in add order, clipped to the canvas size.
 */
public class Canvas extends ActivatableButton
{
    /**
     * Entry i of names names layer i, so each add and remove changes both lists at the same index.
     */
    private LinkedList children = new LinkedList();
    private LinkedList names = new LinkedList();

    public Canvas(int w, int h)
    {
        width = w;
        height = h;
    }

    public void addLayer(String name, ActivatableButton e)
    {
        names.add(name);
        children.add(e);
        e.setParent(this);
    }

    public void addChildNamed(String name, ActivatableButton e)
    {
        addLayer(name, e);
    }

    public ActivatableButton findChild(String name)
    {
        // With duplicate names, indexOf finds the earliest layer.
        int i = names.indexOf(name);
        return i < 0 ? null : (ActivatableButton) children.get(i);
    }

    public ActivatableButton findActivatable(String name)
    {
        return findChild(name);
    }

    public ActivatableButton findChildControl(String name)
    {
        return findChild(name);
    }

    public LinkedList getChildren()
    {
        return children;
    }

    public void removeChild(String name)
    {
        int i = names.indexOf(name);
        if (i >= 0)
        {
            names.remove(i);
            children.remove(i);
        }
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        Shape clip = g.getClip();
        // clipRect intersects the current clip: a 100x50 canvas at (10,20) limits drawing to x
        // 10..110, y 20..70.
        g.clipRect(ax, ay, width, height);
        Object[] layers = children.toArray();
        for (int i = 0; i < layers.length; i++)
        {
            ((ActivatableButton) layers[i]).paint(g, ax, ay, a);
        }
        // Restoring the saved clip keeps the narrowed clip out of later drawing.
        g.setClip(clip);
    }
}
