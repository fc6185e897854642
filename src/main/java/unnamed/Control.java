/*
 * Adds to ActivatableButton an id, the focus, highlight, focusable and enabled flags, and fire.
 * fire walks up the parent links to the nearest element with a controller and sends the event
 * there, with this control as the source. Container2 reads isFocusable and isEnabled, together
 * with visibility, to decide which children navigation may select.
 */
package unnamed;

/**
 * An element with an id that can take part in navigation and raise events.
 */
public abstract class Control extends ActivatableButton implements EventSource
{
    protected String id;
    protected boolean focused;
    protected boolean highlighted;
    /**
     * Both focusable and enabled start true, so a new control is selectable as long as it is
     * visible.
     */
    protected boolean focusable = true;
    protected boolean enabled = true;
    protected boolean selectorActive;

    protected Control(String id, int w, int h)
    {
        this.id = id;
        width = w;
        height = h;
    }

    public String getId()
    {
        return id;
    }

    public boolean isContainer()
    {
        return false;
    }

    public Container2 getParentContainer()
    {
        // Returns null when there is no parent or the parent is not a Container2.
        return parent instanceof Container2 ? (Container2) parent : null;
    }

    public void setFocused(boolean focused)
    {
        this.focused = focused;
    }

    public void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
    }

    public boolean isFocusable()
    {
        return focusable;
    }

    public void setFocusable(boolean focusable)
    {
        this.focusable = focusable;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setSelectorActive(boolean active)
    {
        selectorActive = active;
    }

    /**
     * Raises "<id>_<name>" through the first element up the parent chain that has a controller.
     */
    protected void fire(String name, Object param)
    {
        // The walk starts at this control, so a control with its own controller handles its own
        // events. If no element up the chain has a controller, the event is dropped silently.
        for (ActivatableButton e = this; e != null; e = e.getParent())
        {
            if (e.getController() != null)
            {
                e.sendEvent(this, param, name);
                return;
            }
        }
    }
}
