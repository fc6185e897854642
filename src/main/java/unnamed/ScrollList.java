/*
 * A container that draws its children clipped to its own width and height. It asks the Layout
 * where to put each child and lays them out again around the first child after every insertion.
 * When the selection moves to a child that is not fully inside the content pane, and there was a
 * previous selection, the Transition moves the children. resetScroll and scrollTo end any running
 * transition first and then place one child directly, so the layout can arrange the rest around
 * it.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * A container clipped to its size whose children are placed by a Layout and moved by a
 * Transition so that the selected child is visible.
 */
public class ScrollList extends Container2
{
    private Layout layout;
    private Transition transition;
    private boolean autoScroll = true;

    public ScrollList(String id, int w, int h, Layout layout, Transition transition)
    {
        super(id, w, h);
        this.layout = layout;
        this.transition = transition;
        // The scene lists wrap at both ends (SceneSelectMenu, SlideTransition.directionOf)
        circular = true;
    }

    public Layout getLayout()
    {
        return layout;
    }

    public Transition getTransition()
    {
        return transition;
    }

    public Rectangle getContentPane()
    {
        return new Rectangle(0, 0, width, height);
    }

    public void addChild(int index, Control c)
    {
        super.addChild(index, c);
        // The layout is told which child comes before the new one, so this relies on
        // super.addChild having put c at index; index 0 passes a null predecessor.
        if (index > 0)
        {
            layout.addControlAfter(getChild(index - 1), c);
        }
        else
        {
            layout.addControlAfter(null, c);
        }
        // Each insertion lays everything out again anchored at child 0, so earlier children may
        // move as well.
        layout.layoutAround(getContentPane(), getChild(0));
    }

    public void remove(Control c)
    {
        super.remove(c);
        layout.removeControl(c);
    }

    public void setAutoScroll(boolean autoScroll)
    {
        this.autoScroll = autoScroll;
    }

    protected void selectionChanged(Control oldSelected, Control newSelected)
    {
        // A null oldSelected means this is the first selection, so there is no animation; a child
        // already fully inside the pane also causes no scrolling.
        if (autoScroll && oldSelected != null && !getContentPane().contains(newSelected.getBounds()))
        {
            transition.applyTransition(getContentPane(), oldSelected, newSelected, layout);
        }
    }

    /**
     * Lays the children out again from the first one at x 0.
     */
    public void resetScroll()
    {
        // The running transition is ended first, so it cannot overwrite the positions set below.
        transition.endTransition();
        Control first = getChild(0);
        if (first != null)
        {
            first.setX(0);
            layout.layoutAround(getContentPane(), first);
        }
    }

    public void scrollToStart()
    {
        resetScroll();
    }

    public ScrollList getScrollAdapter()
    {
        return this;
    }

    /**
     * Brings the child at index into view at once.
     */
    public void scrollTo(int index, Object how)
    {
        Control c = getChild(index);
        if (c == null || getContentPane().contains(c.getBounds()))
        {
            return;
        }
        transition.endTransition();
        // A child off the left edge is pinned to x 0; otherwise it is right-aligned, e.g. list
        // width 300 and child width 100 give x 200.
        c.setX(c.getX() < 0 ? 0 : width - c.getWidth());
        layout.layoutAround(getContentPane(), c);
    }

    public void reset()
    {
        super.reset();
        resetScroll();
    }

    public void updateLayout()
    {
        Control target = getSelectedControl();
        // When nothing is selected, the layout is anchored at the first child instead.
        layout.layoutAll(getContentPane(), target != null ? target : getChild(0));
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        // The clip is saved and restored, so controls drawn after this list are not clipped to its
        // box.
        Shape clip = g.getClip();
        g.clipRect(ax, ay, width, height);
        super.draw(g, ax, ay, a);
        g.setClip(clip);
    }
}
