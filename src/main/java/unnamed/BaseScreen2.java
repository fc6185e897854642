package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

/**
 * Base of the screen controllers. The navigator sets the screen (presentation) and the player at
 * registration; the screen's events reach the subclasses' "<id>_<event>" handlers, which map them
 * to the hooks below.
 */
public class BaseScreen2 implements EventController
{
    protected BaseScreen presentation;

    protected LocalStorageCache playbackController;

    protected void onInit(Object sender, Object data)
    {
    }

    protected void onLoad(Object sender, Object data)
    {
    }

    protected void onActivate(Object sender, Object data)
    {
    }

    protected void onDeactivate(Object sender, Object data)
    {
    }

    protected void onUnload(Object sender, Object data)
    {
    }

    protected void onKeyPressed(Object sender, Object data)
    {
    }

    protected void onKeyReleased(Object sender, Object data)
    {
    }

    protected void onUserEvent(Object sender, Object data)
    {
    }

    /**
     * Arrow navigation inside the active container: the focus moves to the next focusable child
     * in the key's direction (left/right in a row, up/down in a column), wrapping only in a
     * circular container. Returns the container, or null when nothing moved (as
     * FirstTierMenu.getNextSelection). A key across the row or column returns the screen's
     * container on that side, if any.
     */
    public Control navigateToControl(Control active, int keyCode)
    {
        // Only a container can move its focus; an active leaf gets no arrow navigation.
        if (!(active instanceof Container2))
        {
            return null;
        }
        Container2 container = (Container2) active;
        // A nested container that moves inside itself keeps the key
        Control current = container.getFocusedControl();
        if (current instanceof Container2 && ((Container2) current).isBlocked(keyCode))
        {
            return null;
        }
        LinkedList children = container.getControls();
        // The orientation comes from the children's spread, so Down moves in a column and Right
        // moves in a row.
        boolean vertical = isVertical(children);
        int step;
        // && binds tighter than ||, so each side pairs a key with an orientation.
        if (keyCode == KeyEvent.VK_RIGHT && !vertical || keyCode == KeyEvent.VK_DOWN && vertical)
        {
            step = 1;
        }
        else if (keyCode == KeyEvent.VK_LEFT && !vertical || keyCode == KeyEvent.VK_UP && vertical)
        {
            step = -1;
        }
        else
        {
            // Keys across the row or column go to a neighbour; any other key code also lands here
            // and is measured as Left.
            return containerBeside(container, keyCode);
        }
        int size = children.size();
        int index = container.getSelectedIndex();
        // Each other child is tried once (size - 1 steps), so with no other focusable child the
        // result is null and the loop ends.
        for (int n = 1; n < size; n++)
        {
            int i = index + step * n;
            if (i < 0 || i >= size)
            {
                if (!container.isCircular())
                {
                    return null;
                }
                // Adding size before % keeps a negative index in range: index 0, step -1 and size
                // 4 give 3.
                i = (i + size) % size;
            }
            Control c = (Control) children.get(i);
            if (c.isFocusable() && c.isVisible() && c.isEnabled())
            {
                container.setFocusedControl(c);
                return container;
            }
        }
        return null;
    }

    // A key across the container's row or column moves to the nearest visible, enabled container of
    // the screen wholly on that side (as Down from the scene menu's page buttons to its scenes)
    private Control containerBeside(Container2 from, int keyCode)
    {
        Control best = null;
        // The smallest non-negative gap wins; overlapping containers give a negative gap and are
        // skipped, and on a tie the earlier one in the list is kept.
        int bestGap = Integer.MAX_VALUE;
        Object[] top = presentation.getControlList().toArray();
        for (int i = 0; i < top.length; i++)
        {
            if (!(top[i] instanceof Container2) || top[i] == from)
            {
                continue;
            }
            Container2 c = (Container2) top[i];
            int gap;
            switch (keyCode)
            {
            case KeyEvent.VK_DOWN:
                // A container at y 100 with height 50 and a candidate at y 180 give a gap of 30.
                gap = c.getY() - (from.getY() + from.getHeight());
                break;
            case KeyEvent.VK_UP:
                gap = from.getY() - (c.getY() + c.getHeight());
                break;
            case KeyEvent.VK_RIGHT:
                gap = c.getX() - (from.getX() + from.getWidth());
                break;
            default:
                gap = from.getX() - (c.getX() + c.getWidth());
                break;
            }
            if (gap >= 0 && gap < bestGap && c.isVisible() && c.isEnabled() && c.isFocusable())
            {
                bestGap = gap;
                best = c;
            }
        }
        return best;
    }

    // A container whose focusable children spread more in y than in x is a column
    private static boolean isVertical(LinkedList children)
    {
        // With no focusable, enabled child, both spreads overflow to the same value (1), so the
        // result is false, a row.
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        Object[] items = children.toArray();
        for (int i = 0; i < items.length; i++)
        {
            Control c = (Control) items[i];
            // Visibility is not checked, so hidden children still count toward the orientation.
            if (!c.isFocusable() || !c.isEnabled())
            {
                continue;
            }
            minX = Math.min(minX, c.getX());
            maxX = Math.max(maxX, c.getX());
            minY = Math.min(minY, c.getY());
            maxY = Math.max(maxY, c.getY());
        }
        return maxY - minY > maxX - minX;
    }
}
