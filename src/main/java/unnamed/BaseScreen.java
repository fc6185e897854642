package unnamed;

import java.util.LinkedList;

/**
 * A menu screen: a full-screen container whose controls are built in init(). Its controller
 * (a BaseScreen2) gets the screen's and the controls' events. The navigator opens and closes it.
 */
public abstract class BaseScreen extends Container2 implements Screen
{
    // The top-level controls (the container's own list, controls)
    public LinkedList rootContainer;

    // The control with screen focus: a container, or a top-level leaf
    private Control activeControl;
    private boolean onTop;
    private boolean initialized;
    private boolean autoRefresh = true;
    private boolean transitionEnabled = true;
    private String background;
    private Object activeResource;

    // Parent set on open, and the persistent link used when opened without a sender
    private BaseScreen parentScreen;
    private BaseScreen linkedScreen;

    LayoutStage layout;

    public BaseScreen()
    {
        super();
        // This is the inherited list itself, not a copy, so a change through either name is seen
        // by both.
        rootContainer = controls;
    }

    public abstract void init();

    public abstract String getId();

    public void addElement(Control c)
    {
        add(c);
    }

    // Removes a top-level control, or else the control from its own container
    public void removeControl(Control c)
    {
        if (c == null)
        {
            return;
        }
        // Cleared first so that getActiveControl never returns a control that has left the screen.
        if (c == activeControl)
        {
            activeControl = null;
        }
        // A nested control is removed by its own container; a control found in neither changes
        // nothing.
        if (controls.contains(c))
        {
            super.removeControl(c);
        }
        else if (c.getParentContainer() != null)
        {
            c.getParentContainer().removeControl(c);
        }
    }

    public LinkedList getControlList()
    {
        return controls;
    }

    // Depth-first search by id through the controls and nested containers
    public Control findControl(String id)
    {
        return find(controls, id);
    }

    private static Control find(LinkedList list, String id)
    {
        // A null id matches nothing, even controls that have no id.
        if (id == null)
        {
            return null;
        }
        Object[] items = list.toArray();
        for (int i = 0; i < items.length; i++)
        {
            Control c = (Control) items[i];
            // A container that matches wins before its children are searched; the first match in
            // list order is returned.
            if (id.equals(c.getId()))
            {
                return c;
            }
            if (c instanceof Container2)
            {
                Control found = find(((Container2) c).getControls(), id);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    public Control findWidget(String id)
    {
        return findControl(id);
    }

    public Control getControl(String id)
    {
        return findControl(id);
    }

    public Control getControlById(String id)
    {
        return findControl(id);
    }

    /**
     * Gives screen focus to c: a container becomes the active one; a leaf becomes the focused
     * child of its container, which becomes active. The containers that lose or gain focus raise
     * onUnSelection and onSelection.
     */
    public void setFocus(Control c)
    {
        // Null and the screen itself are ignored.
        if (c == null || c == this)
        {
            return;
        }
        Control target = c;
        Container2 parent = c.getParentContainer();
        // A leaf placed directly on the screen stays the target; only a leaf inside a nested
        // container hands focus to that container.
        if (!(c instanceof Container2) && parent != null && parent != this)
        {
            target = parent;
            parent.setFocusedControl(c);
        }
        Control old = activeControl;
        // If the target is unchanged, no events are raised, though the container's focused child
        // may have changed above.
        if (old == target)
        {
            return;
        }
        // Set before the callbacks, so a handler that reads getActiveControl sees the new target.
        activeControl = target;
        if (old instanceof Container2)
        {
            ((Container2) old).setSelectedState(false);
        }
        else if (old != null)
        {
            old.setFocused(false);
        }
        if (target instanceof Container2)
        {
            ((Container2) target).setSelectedState(true);
        }
        else
        {
            target.setFocused(true);
        }
    }

    public void focusControl(Control c)
    {
        setFocus(c);
    }

    public void setActiveContainer(Control c)
    {
        setFocus(c);
    }

    public void setCurrentContainer(Control c)
    {
        setFocus(c);
    }

    // The active control if it is a container, else its container
    public Container2 getActiveContainer()
    {
        Control c = getActiveControl();
        if (c == null || c instanceof Container2)
        {
            // When nothing is active, the cast of null gives null.
            return (Container2) c;
        }
        Container2 parent = c.getParentContainer();
        // A top-level leaf has the screen as its parent, and the screen is not returned as a
        // container.
        return parent == this ? null : parent;
    }

    // The active control, or else the first enabled top-level container
    public Control getActiveControl()
    {
        if (activeControl != null)
        {
            return activeControl;
        }
        // The fallback is not stored, so it follows enabled states until setFocus is called.
        Object[] items = controls.toArray();
        for (int i = 0; i < items.length; i++)
        {
            Control c = (Control) items[i];
            if (c instanceof Container2 && c.isEnabled())
            {
                return c;
            }
        }
        return null;
    }

    public Control getMainControl()
    {
        return getActiveControl();
    }

    public Control getRootContainer()
    {
        return getActiveControl();
    }

    // Makes the i-th enabled top-level container active
    public void setSelectedIndex(int i)
    {
        // A negative index, or one past the enabled containers, changes nothing.
        Object[] items = controls.toArray();
        int n = 0;
        for (int k = 0; k < items.length; k++)
        {
            Control c = (Control) items[k];
            if (c instanceof Container2 && c.isEnabled())
            {
                // Only enabled containers are counted: with A enabled, B disabled and C enabled,
                // index 1 selects C.
                if (n == i)
                {
                    setFocus(c);
                    return;
                }
                n++;
            }
        }
    }

    // True while this screen is the top of the navigator's stack
    public boolean isActive()
    {
        return onTop;
    }

    void setOnTop(boolean onTop)
    {
        this.onTop = onTop;
    }

    public void setInitialized(boolean initialized)
    {
        this.initialized = initialized;
    }

    public void setAutoRefresh(boolean autoRefresh)
    {
        this.autoRefresh = autoRefresh;
    }

    public void setTransitionEnabled(boolean transitionEnabled)
    {
        this.transitionEnabled = transitionEnabled;
    }

    public void setBackground(String background)
    {
        this.background = background;
    }

    public void setActiveResource(Object activeResource)
    {
        this.activeResource = activeResource;
    }

    // Re-applies the layout of the top-level containers and redraws
    public void refreshLayout()
    {
        // Only top-level containers are laid out here; top-level leaves are left as they are.
        Object[] items = controls.toArray();
        for (int i = 0; i < items.length; i++)
        {
            if (items[i] instanceof Container2)
            {
                ((Container2) items[i]).updateLayout();
            }
        }
        // One redraw after all the containers are laid out.
        ScreenRefresher.getInstance().refresh();
    }

    public BaseScreen getParentScreen()
    {
        return parentScreen;
    }

    public BaseScreen getPreviousScreen()
    {
        return parentScreen;
    }

    public BaseScreen getParentMenu()
    {
        return parentScreen;
    }

    public BaseScreen getBackPresentation()
    {
        return parentScreen;
    }

    /**
     * Package-private and set by the navigator on open; getParentScreen and its three aliases all
     * return it.
     */
    void setParentScreen(BaseScreen parent)
    {
        parentScreen = parent;
    }

    BaseScreen getLinkedScreen()
    {
        return linkedScreen;
    }

    /**
     * Kept across opens, since build() resets neither this link nor the parent.
     */
    public void linkScreen(BaseScreen parent)
    {
        linkedScreen = parent;
    }

    public void setRootScreen(BaseScreen parent)
    {
        linkScreen(parent);
    }

    // Rebuilds the controls for an open: init, then the layout, then shown
    void build()
    {
        // Focus, controls and the selected index are reset together so init() starts from an empty
        // screen with no stale focus.
        activeControl = null;
        controls.clear();
        selectedIndex = -1;
        init();
        // Layout runs only after init() has added the controls.
        if (layout != null)
        {
            layout.layoutButtons();
            layout.configureWidgets();
        }
        // Made visible last, once the controls and layout are in place.
        setVisible(true);
    }
}
