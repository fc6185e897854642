package unnamed;

/**
 * A control whose shown text can be replaced.
 */
public abstract class TextControl extends Control
{
    protected TextControl(String id, int w, int h)
    {
        super(id, w, h);
    }

    /**
     * Each subclass stores and shows the new text in its own way.
     */
    public abstract void setText(String s);
}
