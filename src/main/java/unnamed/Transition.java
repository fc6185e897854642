package unnamed;

import java.awt.Rectangle;

/**
 * Moves the controls of a scrolling list so that the target control becomes visible.
 */
public interface Transition
{
    public void applyTransition(Rectangle screen, Control source, Control target, Layout layout);

    /**
     * The unit and range of the speed are up to each implementation.
     */
    public void setTransitionSpeed(float speed);

    public float getTransitionSpeed();

    public void endTransition();

    public boolean isEnabled();

    public void setEnabled(boolean enabled);
}
