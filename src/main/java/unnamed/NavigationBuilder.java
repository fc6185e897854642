/*
 * Finds keyboard-focus targets among on-screen controls. build() takes a snapshot of the visible,
 * focusable children of every added container, with their bounds shifted by the container's
 * position. The directional getters then score every other control against the cursor's rectangle
 * and move the cursor to the lowest score, leaving it in place when nothing qualifies. The
 * container list, the snapshot and the cursor are shared state, so build() or rebuild() must run
 * after containers change and before navigating. Controls added later are not seen until the next
 * build.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Grid navigation over the children of one or more containers: build() records the screen bounds
 * of the visible, focusable children, and the neighbour of a control in a direction is the
 * nearest control on that side. A cursor holds the current control; a found neighbour becomes it.
 */
public class NavigationBuilder
{
    /**
     * Direction codes for neighbour(); any value other than LEFT, RIGHT or UP is scored as DOWN by
     * the default branch.
     */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int UP = 3;
    private static final int DOWN = 4;

    /**
     * Containers persist across build() calls; only clear() or setContainer() empties them, and
     * adding the same container twice records its children twice.
     */
    private Vector containers = new Vector();
    // The grid controls in build order, and their bounds
    private Vector items = new Vector();
    /**
     * Parallel to items: the rectangle at index i belongs to the control at index i, so both are
     * filled and emptied together.
     */
    private Vector bounds = new Vector();
    /**
     * May be null; from a null cursor, or one not in items, every move finds nothing because
     * indexOf returns -1.
     */
    private Control cursor;
    private Object layoutRoot;

    public NavigationBuilder()
    {
    }

    public void clear()
    {
        containers.removeAllElements();
        items.removeAllElements();
        bounds.removeAllElements();
        cursor = null;
    }

    public void addContainer(Container2 c)
    {
        if (c != null)
        {
            containers.addElement(c);
        }
    }

    public void setContainer(Container2 c)
    {
        clear();
        addContainer(c);
    }

    public void setLayout(Object layoutRoot)
    {
        this.layoutRoot = layoutRoot;
    }

    // Records the children of the containers, in their screen position
    public void build()
    {
        items.removeAllElements();
        bounds.removeAllElements();
        for (int i = 0; i < containers.size(); i++)
        {
            Container2 container = (Container2) containers.elementAt(i);
            Object[] children = container.getControls().toArray();
            for (int k = 0; k < children.length; k++)
            {
                Control c = (Control) children[k];
                if (!c.isVisible() || !c.isFocusable())
                {
                    continue;
                }
                items.addElement(c);
                // Child coordinates are taken as relative to their container, so the container
                // origin is added to put controls from different containers on one plane.
                bounds.addElement(new Rectangle(container.getX() + c.getX(), container.getY() + c.getY(),
                        c.getWidth(), c.getHeight()));
            }
        }
        // A cursor whose control was hidden, made unfocusable or removed is dropped, so later
        // moves do not start from stale bounds.
        if (cursor != null && !items.contains(cursor))
        {
            cursor = null;
        }
    }

    public void rebuild(Control current)
    {
        build();
        // focus() does not check membership, so passing a control outside the grid makes every
        // later move return null.
        focus(current);
    }

    public void focus(Control c)
    {
        cursor = c;
    }

    // The nearest control on the given side of c, or null
    private Control neighbour(Control c, int direction)
    {
        int index = items.indexOf(c);
        if (index < 0)
        {
            return null;
        }
        Rectangle from = (Rectangle) bounds.elementAt(index);
        // Centres are used only for the sideways offset; the distance along the direction is
        // measured edge to edge.
        int cx = from.x + from.width / 2;
        int cy = from.y + from.height / 2;
        Control best = null;
        long bestScore = Long.MAX_VALUE;
        for (int i = 0; i < items.size(); i++)
        {
            if (i == index)
            {
                continue;
            }
            Rectangle r = (Rectangle) bounds.elementAt(i);
            int ox = r.x + r.width / 2;
            int oy = r.y + r.height / 2;
            int main;
            int side;
            // main is the gap between the facing edges, negative when the candidate overlaps or
            // lies behind; side is the centre offset across the direction.
            switch (direction)
            {
            case LEFT:
                main = from.x - (r.x + r.width);
                side = Math.abs(cy - oy);
                break;
            case RIGHT:
                main = r.x - (from.x + from.width);
                side = Math.abs(cy - oy);
                break;
            case UP:
                main = from.y - (r.y + r.height);
                side = Math.abs(cx - ox);
                break;
            default:
                main = r.y - (from.y + from.height);
                side = Math.abs(cx - ox);
                break;
            }
            // only controls wholly on that side
            if (main < 0)
            {
                // A gap of exactly 0, with the edges touching, is still accepted.
                continue;
            }
            // Controls in line count first
            boolean inLine = direction == LEFT || direction == RIGHT
                    ? r.y < from.y + from.height && from.y < r.y + r.height
                    : r.x < from.x + from.width && from.x < r.x + r.width;
            // Sideways offset weighs double, and an out-of-line candidate gets 2^32 added, so any
            // in-line control beats it. Example, moving right from x 100..200, y 100..150: a
            // control at x 220 in the same rows scores 20 + 0 = 20. One at x 210 but y 300..350
            // scores 10 + 2*200 = 410 plus 2^32, so the first wins.
            long score = (long) main + 2L * side + (inLine ? 0 : 1L << 32);
            // Strict less-than keeps the earliest control in build order on a tie.
            if (score < bestScore)
            {
                bestScore = score;
                best = (Control) items.elementAt(i);
            }
        }
        return best;
    }

    private Control move(int direction)
    {
        // The cursor moves only when a neighbour exists; at an edge it stays put and null is
        // returned.
        Control next = neighbour(cursor, direction);
        if (next != null)
        {
            cursor = next;
        }
        return next;
    }

    /**
     * Each of the three getters per direction calls move(), so each one moves the cursor.
     */
    public Control getControlLeft()
    {
        return move(LEFT);
    }

    public Control getLeftControl()
    {
        return move(LEFT);
    }

    public Control leftTarget()
    {
        return move(LEFT);
    }

    public Control getControlRight()
    {
        return move(RIGHT);
    }

    public Control getRightControl()
    {
        return move(RIGHT);
    }

    public Control rightTarget()
    {
        return move(RIGHT);
    }

    public Control getControlAbove()
    {
        return move(UP);
    }

    public Control getUpControl()
    {
        return move(UP);
    }

    public Control upTarget()
    {
        return move(UP);
    }

    public Control getControlBelow()
    {
        return move(DOWN);
    }

    public Control getDownControl()
    {
        return move(DOWN);
    }

    public Control downTarget()
    {
        return move(DOWN);
    }

    // The control after the cursor in build order, or null at the end
    public Control getNextControl()
    {
        // No wrap-around: at the last item, or with no cursor in the grid, it returns null and
        // leaves the cursor unchanged.
        int index = items.indexOf(cursor);
        if (index < 0 || index + 1 >= items.size())
        {
            return null;
        }
        cursor = (Control) items.elementAt(index + 1);
        return cursor;
    }

    // Leaving at an edge keeps the focus where it is
    public Control getEdgeTarget()
    {
        return null;
    }

    public boolean isLeftEdge(Control c)
    {
        // Also true for a control not in the grid, since neighbour() returns null for it.
        return neighbour(c, LEFT) == null;
    }

    public boolean isRightEdge(Control c)
    {
        return neighbour(c, RIGHT) == null;
    }

    public boolean isTopEdge(Control c)
    {
        return neighbour(c, UP) == null;
    }

    public boolean isBottomEdge(Control c)
    {
        return neighbour(c, DOWN) == null;
    }

    public boolean atLeftEdge(Control c)
    {
        return isLeftEdge(c);
    }

    public boolean atRightEdge(Control c)
    {
        return isRightEdge(c);
    }

    public boolean atTopEdge(Control c)
    {
        return isTopEdge(c);
    }

    public boolean atBottomEdge(Control c)
    {
        return isBottomEdge(c);
    }

    // Edge tests of the cursor
    public boolean cursorAtLeftEdge(Object layoutRoot)
    {
        // Only the cursor and the recorded bounds decide the result; with a null cursor it reports
        // an edge.
        return neighbour(cursor, LEFT) == null;
    }

    public boolean cursorAtRightEdge(Object layoutRoot)
    {
        return neighbour(cursor, RIGHT) == null;
    }

    public boolean cursorAtTopEdge(Object layoutRoot)
    {
        return neighbour(cursor, UP) == null;
    }

    public boolean cursorAtBottomEdge(Object layoutRoot)
    {
        return neighbour(cursor, DOWN) == null;
    }
}
