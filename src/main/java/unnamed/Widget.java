/*
 * Lets callers fade, show or hide anything drawable and reach its content Widget.
 */
package unnamed;

/**
 * Anything drawable: elements and controls.
 */
public interface Widget
{
    public void setOpacity(float alpha);

    public float getOpacity();

    public void setVisible(boolean visible);

    public boolean isVisible();

    public Widget getContent();
}
