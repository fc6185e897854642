package unnamed;

import java.awt.Graphics2D;

/**
 * A focusable control drawn with one of its state views: normal, selected, pressed or activated.
 * Views are drawn at their own offset inside the button and have no parent.
 */
public class Button extends Control
{
    private static final String ACTIVATE_SKIN = "activateSkin";
    private static final String DEFAULT_SKIN = "default";

    private ActivatableButton normal;
    private ActivatableButton selected;
    private ActivatableButton pressed;
    private ActivatableButton activatedView;
    private String skin = DEFAULT_SKIN;

    public Button(String id, int w, int h, ActivatableButton normal, ActivatableButton selected, ActivatableButton activated)
    {
        // The activated view also serves as the pressed view.
        this(id, w, h, normal, selected, activated, activated);
    }

    public Button(String id, int w, int h, ActivatableButton normal, ActivatableButton selected, ActivatableButton pressed, ActivatableButton activated)
    {
        super(id, w, h);
        this.normal = normal;
        this.selected = selected;
        this.pressed = pressed;
        this.activatedView = activated;
    }

    public ActivatableButton getNormalSkin()
    {
        return normal;
    }

    public ActivatableButton getFocusedSkin()
    {
        return selected;
    }

    public ActivatableButton getFocusSkin()
    {
        return getFocusedSkin();
    }

    public ActivatableButton getActivatedSkin()
    {
        return activatedView;
    }

    public ActivatableButton getActivatedView()
    {
        return getActivatedSkin();
    }

    public ActivatableButton getPressedSkin()
    {
        return pressed;
    }

    /**
     * "default" is the constructor look; "activateSkin" shows the activated view when idle.
     * Other names are not registered anywhere and keep the current look.
     */
    public void setSkin(String name)
    {
        if (DEFAULT_SKIN.equals(name) || ACTIVATE_SKIN.equals(name))
        {
            skin = name;
        }
    }

    public boolean isSelected()
    {
        // Reports focus, not the activated state.
        return focused;
    }

    /**
     * false makes the button a decoration that takes no focus or input.
     */
    public void setActive(boolean active)
    {
        setFocusable(active);
        setEnabled(active);
    }

    public void setPosition(int p)
    {
        // Only x moves; y is left unchanged.
        setX(p);
    }

    protected ActivatableButton currentView()
    {
        Container2 container = getParentContainer();
        // The order sets precedence: pressed, then selected, then activated, then normal; a
        // focused button in a container that hides its selection looks unfocused.
        if (highlighted)
        {
            return pressed;
        }
        // A button with no container always shows its focus.
        if (focused && (container == null || container.isSelectionVisible()))
        {
            return selected;
        }
        if (activated || ACTIVATE_SKIN.equals(skin))
        {
            return activatedView;
        }
        return normal;
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        ActivatableButton view = currentView();
        // A missing view draws nothing.
        if (view != null)
        {
            view.paint(g, ax, ay, a);
        }
    }
}
