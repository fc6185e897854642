/*
 * Declares how a scrolling list keeps its controls in order and places them inside a rectangle,
 * either all at once, around a target control, or centred as a group.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Places the controls of a scrolling list.
 */
public interface Layout
{
    public List getControls();

    public void addControl(Control control);

    public void removeControl(Control control);

    public void addControlAfter(Control baseControl, Control control);

    public void layoutAll(Rectangle r, Control targetControl);

    public void layoutAround(Rectangle r, Control targetControl);

    public void centerControls(Rectangle r, ArrayList controls);
}
