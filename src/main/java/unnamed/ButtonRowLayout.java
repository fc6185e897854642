/*
 * Positions a horizontal row of controls relative to a target control inside a bounding rectangle,
 * and tracks which controls lie inside it. layoutAll puts the target at x 0. layoutAround then
 * walks forward and backward from the target to place its neighbours, setting each one's vertical
 * position and visibility. layoutAll finally shifts the whole row so the leftmost visible control
 * starts at the rectangle's x. Visibility is kept in a LinkedList and an ArrayList, which
 * updateVisibility fills together, while centerControls separately centers a list the caller
 * supplies.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ButtonRowLayout implements Layout {
    private int spacing;
    /**
     * Ordered row of controls; list order is the left-to-right order used by the layout passes.
     */
    private LinkedList controls;
    private LinkedList visibleControls;
    private ArrayList visibleControlList;
    // 0: middle, 1: top, 2: bottom
    private int verticalAlignment = 0;

    public LinkedList getVisibleControls() {
        return visibleControls;
    }

    public void setVisibleControls(LinkedList visibleControls) {
        this.visibleControls = visibleControls;
    }

    public void setVerticalAlignment(int align) {
	verticalAlignment = align;
    }

    public void setVisibleControlList(ArrayList visibleControlList) {
        this.visibleControlList = visibleControlList;
    }

    public ArrayList getVisibleControlList() {
        return visibleControlList;
    }

    public ButtonRowLayout(int spacing) {
        this.spacing = spacing;
        controls = new LinkedList();
        visibleControls = new LinkedList();
        visibleControlList = new ArrayList();
    }

    /**
     * A control counts as visible only when its location point lies inside r. A visible control
     * gets alpha 1 and is added to both visibility collections; any other gets alpha 0 and is
     * removed from both. The contains checks keep each control in each collection at most once.
     */
    private void updateVisibility(Rectangle r, Control c) {
        if (!r.contains(c.getLocation())) {
            c.setAlpha(0);
            if (visibleControls.contains(c)) {
                visibleControls.remove(c);
            }
            if (visibleControlList.contains(c)) {
                visibleControlList.remove(c);
            }

        } else {
            c.setAlpha(1);
            if (!visibleControls.contains(c)) {
                visibleControls.add(c);
            }
            if (!visibleControlList.contains(c)) {
                visibleControlList.add(c);
            }
        }
    }

    /**
     * Centers the controls only when the row fits in r.width, counting spacing between neighbours
     * but not after the last one; otherwise positions stay as they are. Example: width 300 with
     * two controls 100 wide and spacing 20 gives 220, so the excess is 80 and the x values are 40
     * and 160. An empty list gives a total of 0 and moves nothing.
     */
    public void centerControls(Rectangle r, ArrayList controls) {
        // Center given list of controls, i.e. these controls are probably not part of the main control set
        // for this layout and therefore are processed only if they are to be centered.

        int availableWidth = r.width;
        int totalWidth = 0;
        int actualTotalWidth = 0;

        for (int i = 0; i < controls.size(); i++) {
            Control c = (Control)controls.get(i);

            totalWidth += c.getWidth();
            actualTotalWidth += c.getWidth();
            if (i != controls.size() - 1) {
                totalWidth += spacing;
            }
        }

        if (totalWidth > availableWidth) {
            // the controls do not fit, leave them as they are
            return;
        } else {
            // everything fits, center the thing around
            int excessWidth = availableWidth - totalWidth;

            int x = excessWidth / 2;
            for (int i = 0; i < controls.size(); i++) {
                Control control = (Control)controls.get(i);
                control.setX(x);
                x += control.getWidth() + spacing;
            }
        }

    }

    /**
     * The forward pass starts at the target itself and places each later control at the running
     * position; the target keeps its x and only advances that position. Example: a target at left
     * 50, width 100 and spacing 10 puts the next control at 160. With a null target both passes
     * start at the list head, so all controls flow from x 0 and the backward pass does nothing.
     */
    public void layoutAround(Rectangle r, Control targetControl) {
        int targetPos;
        int maxLeft;

        ListIterator neighPrev;
        ListIterator neighNext;

        if (targetControl!=null) {
             // The target must be in the list, since indexOf gives -1 otherwise and
             // listIterator(-1) throws IndexOutOfBoundsException.
             targetPos = controls.indexOf(targetControl);
             maxLeft = targetControl.getLeft();
             neighNext = controls.listIterator(targetPos);
             neighPrev = controls.listIterator(targetPos);
        }
        else {
		 // layout controls starting from the first button
            targetPos = 0;
            maxLeft = 0;
            neighNext = controls.listIterator();
            neighPrev = controls.listIterator();
        }



        int lastPos = maxLeft;
        while (neighNext.hasNext()) {
            Control c = (Control)neighNext.next();
            // Value 0 centers vertically with (r.height - height) / 2, so a height of 100 and a
            // control of 40 give 30. Value 1 aligns to the top and 2 to the bottom; any other
            // value leaves y unchanged.
            switch(verticalAlignment){
            case 0: c.setY((r.height - c.getHeight()) / 2); break;
            case 1: c.setY(0); break;
            case 2: c.setY(r.height - c.getHeight()); break;
            default: break;
            }
            if (c != targetControl) {
                c.setX(lastPos);
            }
            lastPos += c.getWidth() + spacing;

            updateVisibility(r, c);
        }

        int leftPos = maxLeft;
        // The backward pass begins with the control just before the target and subtracts each
        // width plus spacing from the target's left. A control 80 wide with spacing 10, left of a
        // target at 50, lands at -40.
        while (neighPrev.hasPrevious()) {
            Control c = (Control)neighPrev.previous();
            leftPos -= (c.getWidth() + spacing);
            c.setX(leftPos);
            switch(verticalAlignment){
            case 0: c.setY((r.height - c.getHeight()) / 2); break;
            case 1: c.setY(0); break;
            case 2: c.setY(r.height - c.getHeight()); break;
            default: break;
            }
            updateVisibility(r, c);
        }
    }

    public void removeControl(Control control) {
        controls.remove(control);
    }

    /**
     * When baseControl is absent, indexOf gives -1, so the control is inserted at the front of the
     * list.
     */
    public void addControlAfter(Control baseControl, Control control) {
        int index = controls.indexOf(baseControl);
        controls.add(index + 1, control);
    }

    public void addControl(Control control) {
        controls.add(control);
    }

    /**
     * Returns the live list, so changes made by the caller change the layout order.
     */
    public List getControls() {
        return controls;
    }

    /**
     * Returns at once on an empty row; otherwise targetControl must be non-null because its x is
     * set first.
     */
    public void layoutAll(Rectangle r, Control targetControl) {
        if (controls.size() <= 0) {
            return;
        }

        // Puts the target at 0 so layoutAround builds the row from the origin before the final
        // shift.
        targetControl.setX(0);

        // Lay out the other controls around the target control
        layoutAround(r, targetControl);

        int minLeft = 0;
        int maxRight = 0;

        boolean firstSet = true;
        Control c;
        for (Iterator i = controls.iterator(); i.hasNext();) {
            c = (Control)i.next();
            // Alpha here is what layoutAround set from positions before the shift below; only
            // controls with alpha above zero bound the row.
            if (c.getAlpha() > 0) {
                if (firstSet) {
                    firstSet = false;
                    minLeft = c.getX();
                    maxRight = c.getX() + c.getWidth();
                }
                else {
                    if (c.getX() < minLeft) {
                        minLeft = c.getX();
                    }
                    int right = c.getX() + c.getWidth();
                    if (right > maxRight) {
                        maxRight = right;
                    }
                }
            }
        }

        int totalWidth = maxRight - minLeft;
        // Every control moves, visible or not, so the leftmost visible one lands at r.x; with none
        // visible, minLeft stays 0 and the shift is r.x.
        int deltaXPos = r.x - minLeft;

        for (Iterator i = controls.iterator(); i.hasNext();) {
            c = (Control)i.next();
            c.setX(c.getX() + deltaXPos);
        }
    }

    public int getSpacing() {
        return spacing;
    }
}
