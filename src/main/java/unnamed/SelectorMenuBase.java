/*
 * Adds an optional "selector" control to a menu. It is looked up once at init, and showing or
 * hiding it also starts or stops its animation when it is animated.
 */
package unnamed;

/** Base behaviour of menus with a movable selector. */
public abstract class SelectorMenuBase extends BaseMenuScreen {

    protected Control selector;
    
    protected int selectorShift = -5000;
    
    /**
     * False when no selector exists, since instanceof fails on null.
     */
    private boolean animatedSelector;
    
	protected void onInit(Object sender, Object args) {
		super.onInit(sender, args);
        
		selector = presentation.getControlById("selector");
        animatedSelector = selector instanceof AnimatedControl;
		if (selector != null && animatedSelector)
			((AnimatedControl)selector).setAnimationMode(2);
	}
	
	public void showSelector(){
		// Does nothing without a selector, so calls are allowed before or without one.
		if (selector != null) {
			if (animatedSelector)
				((AnimatedControl)selector).setAnimating(true);
			selector.setVisible(true);
		}
	}
	
	public void hideSelector(){
		if (selector != null) {
			if (animatedSelector)
				( (AnimatedControl)selector ).setAnimating(false);
			selector.setVisible(false);
		}
	}
}
