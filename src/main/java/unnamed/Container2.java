/*
 * Keeps an ordered list of child controls and the index of the selected child. add and remove
 * shift that index so it keeps pointing at the same child where it can. selectItem moves the
 * selection, moves focus and raises onSelectionChange through fire. The active flag, set by
 * setSelectedState, decides whether the selected child holds focus. nextIndex finds the next
 * focusable, visible and enabled child, wrapping when circular is set. Both the scroll methods and
 * isBlocked use it, so the key test and the actual move always agree. Drawing paints a
 * depth-sorted copy of the children.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * An ordered list of child controls with a selected child. While the container is active (has
 * screen focus) its selected child is focused. Raises <id>_onSelection, _onUnSelection and
 * _onSelectionChange.
 */
public class Container2 extends Control
{
    /**
     * Paint order: insertion order, stably sorted by depth.
     */
    private static final Comparator DEPTH_ORDER = new Comparator()
    {
        // Every child must be an ActivatableButton or the cast fails. Depths are compared with <
        // and == rather than subtracted, so extreme depths cannot overflow into the wrong sign.
        public int compare(Object a, Object b)
        {
            int da = ((ActivatableButton) a).getDepth();
            int db = ((ActivatableButton) b).getDepth();
            return da < db ? -1 : (da == db ? 0 : 1);
        }
    };

    /**
     * The live child list.
     */
    public LinkedList controls = new LinkedList();
    /**
     * Holds -1 exactly while the list is empty; addChild, remove and reset each keep it that way.
     */
    protected int selectedIndex = -1;
    /**
     * Children only receive setFocused(true) while this is set.
     */
    protected boolean active;
    protected boolean selectionVisible = true;
    /**
     * Lets nextIndex wrap past either end.
     */
    protected boolean circular;
    /**
     * Read only by isBlocked; the scroll methods move regardless of it.
     */
    protected boolean allowScroll = true;
    /**
     * One-shot: the next activation selects the first selectable child, then clears it.
     */
    protected boolean firstFocus;
    protected int mode;
    protected String imageId;

    public Container2(String id, int w, int h)
    {
        super(id, w, h);
    }

    /**
     * A full-screen container, the base of a screen.
     */
    protected Container2()
    {
        this(null, 1920, 1080);
    }

    public boolean isContainer()
    {
        return true;
    }

    public void add(Control c)
    {
        // Appends by inserting at index size().
        addChild(controls.size(), c);
    }

    public void addControl(Control c)
    {
        add(c);
    }

    /**
     * index must lie in 0..size(), otherwise LinkedList throws IndexOutOfBoundsException. No focus
     * is given and no event is raised, even while active.
     */
    public void addChild(int index, Control c)
    {
        controls.add(index, c);
        c.setParent(this);
        // The first child added to an empty container becomes the selection silently.
        if (selectedIndex < 0)
        {
            selectedIndex = 0;
        }
        else if (index <= selectedIndex && controls.size() > 1)
        {
            // Inserting at or before the selection pushes the selected child one place down.
            // Example: A,B,C with B selected (1); addChild(1, X) gives A,X,B,C, and the index
            // becomes 2, which is still B.
            selectedIndex++;
        }
    }

    public void remove(Control c)
    {
        int i = controls.indexOf(c);
        if (i < 0)
        {
            // A control that is not a child is ignored.
            return;
        }
        controls.remove(i);
        // The removed child drops its focus so it does not keep a focused state after leaving.
        c.setFocused(false);
        // The index moves down when an earlier child goes, or when the selected last child goes.
        // Example: A,B,C with C selected (2); removing C leaves size 2, so the index becomes 1
        // (B). If B is selected and removed instead, the index stays 1 and C becomes the
        // selection. In both cases there is no focus change and no event.
        if (i < selectedIndex || selectedIndex >= controls.size())
        {
            selectedIndex--;
        }
        if (selectedIndex < 0 && !controls.isEmpty())
        {
            selectedIndex = 0;
        }
    }

    public void removeControl(Control c)
    {
        remove(c);
    }

    public LinkedList getControls()
    {
        // The live list; changing it directly bypasses the selectedIndex bookkeeping in addChild
        // and remove.
        return controls;
    }

    public LinkedList getChildren()
    {
        return getControls();
    }

    public LinkedList getItems()
    {
        return getControls();
    }

    public Control getChild(int i)
    {
        // Any index out of range, including -1, gives null, so getSelectedControl returns null
        // when the container is empty.
        return i >= 0 && i < controls.size() ? (Control) controls.get(i) : null;
    }

    public Control getControlAt(int i)
    {
        return getChild(i);
    }

    public Control getItemAt(int i)
    {
        return getChild(i);
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * Each of these index getters reports the same selection index.
     */
    public int getFocusIndex()
    {
        return getSelectedIndex();
    }

    public int getCurrentIndex()
    {
        return getSelectedIndex();
    }

    public int getLastIndex()
    {
        return getSelectedIndex();
    }

    public Control getSelectedControl()
    {
        return getChild(selectedIndex);
    }

    public Control getSelectedItem()
    {
        return getSelectedControl();
    }

    public Control getCurrentControl()
    {
        return getSelectedControl();
    }

    public Control getFocusedControl()
    {
        return getSelectedControl();
    }

    public Control getFocused()
    {
        return getSelectedControl();
    }

    /**
     * Makes c the selected child; false if c is not a child or already selected.
     */
    public boolean selectItem(Control c)
    {
        // A null or non-child argument gives -1, so it changes nothing.
        int i = controls.indexOf(c);
        if (i < 0 || i == selectedIndex)
        {
            return false;
        }
        // The old child loses focus before the index changes. The new child gains focus only while
        // active. The hook then runs before the event, so subclass state is ready when handlers
        // run.
        Control old = getSelectedControl();
        if (old != null)
        {
            old.setFocused(false);
        }
        selectedIndex = i;
        if (active)
        {
            c.setFocused(true);
        }
        selectionChanged(old, c);
        fire("onSelectionChange", c);
        return true;
    }

    /**
     * Called on a change of the selected child, before the event.
     */
    protected void selectionChanged(Control oldSelected, Control newSelected)
    {
    }

    // true when c is a child, selected now or already (AudioSubtitleMenu picks the list this way)
    public boolean setCurrentControl(Control c)
    {
        return selectItem(c) || controls.contains(c);
    }

    public void select(Control c)
    {
        selectItem(c);
    }

    public void selectControl(Control c)
    {
        selectItem(c);
    }

    public void setSelected(Control c)
    {
        selectItem(c);
    }

    public void setFocus(Control c)
    {
        selectItem(c);
    }

    public void setFocusedControl(Control c)
    {
        selectItem(c);
    }

    public void setSelectedIndex(int i)
    {
        // An out-of-range index yields null from getChild, so selectItem does nothing.
        selectItem(getChild(i));
    }

    public void selectFirstControl()
    {
        // If the first selectable child is already selected, selectItem returns false and no event
        // is raised. If no child is selectable, the selection stays as it was.
        for (int i = 0; i < controls.size(); i++)
        {
            if (isSelectable(getChild(i)))
            {
                selectItem(getChild(i));
                return;
            }
        }
    }

    private boolean isSelectable(Control c)
    {
        // Callers pass only in-range indexes, so c is never null here.
        return c.isFocusable() && c.isVisible() && c.isEnabled();
    }

    /**
     * Whether the container has screen focus.
     */
    public boolean isSelected()
    {
        return active;
    }

    /**
     * Gains or loses screen focus; raises onSelection or onUnSelection on a change.
     */
    public void setSelectedState(boolean on)
    {
        if (active == on)
        {
            // Repeating the current state raises no second event.
            return;
        }
        active = on;
        // Runs after active is set, so selectItem focuses the new child itself and raises
        // onSelectionChange before onSelection.
        if (on && firstFocus)
        {
            firstFocus = false;
            selectFirstControl();
        }
        Control c = getSelectedControl();
        if (c != null)
        {
            c.setFocused(on);
        }
        // Raised even when there is no selected child, with a null parameter.
        fire(on ? "onSelection" : "onUnSelection", c);
    }

    public void setSelectionVisible(boolean visible)
    {
        selectionVisible = visible;
    }

    public boolean isSelectionVisible()
    {
        return selectionVisible;
    }

    /**
     * Index of the next selectable child in the direction step (+1 or -1), or -1 at an edge.
     */
    private int nextIndex(int step)
    {
        // Fewer than two children, or no selection, means there is nowhere to move.
        int n = controls.size();
        if (n <= 1 || selectedIndex < 0)
        {
            return -1;
        }
        int i = selectedIndex;
        // Makes n-1 steps, so it visits every other child once and never returns the current
        // index. Example: 4 children, index 3, step +1, circular: i becomes 4, wraps to 0, and 0
        // is returned if that child is selectable. (i + n) % n also maps -1 to n-1.
        for (int k = 1; k < n; k++)
        {
            i += step;
            if (i < 0 || i >= n)
            {
                if (!circular)
                {
                    return -1;
                }
                i = (i + n) % n;
            }
            if (isSelectable(getChild(i)))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * keyCode is ignored, and allowScroll is not checked here.
     */
    public void scrollForward(int keyCode)
    {
        int i = nextIndex(1);
        if (i >= 0)
        {
            selectItem(getChild(i));
        }
    }

    public void scrollBackward(int keyCode)
    {
        int i = nextIndex(-1);
        if (i >= 0)
        {
            selectItem(getChild(i));
        }
    }

    public boolean isCircular()
    {
        return circular;
    }

    public void setWrap(boolean wrap)
    {
        circular = wrap;
    }

    public void setWrapAround(boolean wrap)
    {
        setWrap(wrap);
    }

    /**
     * true when the container moves its own selection for the key (left/right), so the parent
     * must not move.
     */
    public boolean isBlocked(int keyCode)
    {
        // With scrolling disallowed it never blocks, so the parent always handles left and right.
        if (!allowScroll)
        {
            return false;
        }
        if (keyCode == KeyEvent.VK_RIGHT)
        {
            return nextIndex(1) >= 0;
        }
        if (keyCode == KeyEvent.VK_LEFT)
        {
            return nextIndex(-1) >= 0;
        }
        return false;
    }

    public void setAllowScroll(boolean allow)
    {
        allowScroll = allow;
    }

    public void setFirstFocus(boolean first)
    {
        firstFocus = first;
    }

    /**
     * Clears focus and highlight of all children and selects the first, without events.
     */
    public void reset()
    {
        // Raises no events and skips selectionChanged. It selects child 0 even when that child is
        // not selectable.
        for (int i = 0; i < controls.size(); i++)
        {
            getChild(i).setFocused(false);
            getChild(i).setHighlighted(false);
        }
        selectedIndex = controls.isEmpty() ? -1 : 0;
        // Focus returns to child 0 only while the container has screen focus.
        if (active && selectedIndex == 0)
        {
            getChild(0).setFocused(true);
        }
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setShown(boolean shown)
    {
        setVisible(shown);
    }

    public void setZOrder(int z)
    {
        // Z order and depth are the same value, which is the sort key in draw.
        setDepth(z);
    }

    public void setImage(String resourceId)
    {
        imageId = resourceId;
    }

    public String getImageId()
    {
        return imageId;
    }

    public Control getLayoutRoot()
    {
        return this;
    }

    public void updateLayout()
    {
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        // Sorts a copy, so the live list and its navigation order stay as they are. Arrays.sort on
        // objects is stable, so among equal depths later children paint over earlier ones. Each
        // child gets the container's own ax, ay and alpha.
        Object[] children = controls.toArray();
        Arrays.sort(children, DEPTH_ORDER);
        for (int i = 0; i < children.length; i++)
        {
            ((ActivatableButton) children[i]).paint(g, ax, ay, a);
        }
    }
}
