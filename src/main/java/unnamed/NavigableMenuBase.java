/*
 * Gives menus their shared opening and focus behaviour. Each opening path first shows or hides the
 * navigation arrows from the visible buttons. The controls are then drawn either hidden and
 * shifted down, or animated in. Opening back from a child slides them up by the same shift and
 * fades in the parent's main controls. Gaining focus restores the arrows and refreshes the
 * selected button of the subclass's main container.
 */
package unnamed;

import java.awt.event.KeyEvent;

/** Base behaviour of menus with navigating arrows and nested submenus.
 * Subclasses provide the main container of the menu through {@code getMainContainer()}. */
public abstract class NavigableMenuBase extends BaseMenuScreen {
	
	public static final int SecondTierAnimationShift = 100;
	
	protected void openFromParent(Object sender, Object args){
		showHideArrowsBasedonVisibleButtons();
		super.openFromParent(sender, args);
	}
	
	protected void openDraw(Object sender, Object args){
		showHideArrowsBasedonVisibleButtons();
        super.openDraw(sender, args);
	    // Action 6 with any argument but Integer 2 leaves every control moved down by
	    // SecondTierAnimationShift at opacity 0 and skips the animation. With argument 2, the
	    // parent's main controls fade in before the list animates.
	    if ((args instanceof NavigationParams) && (((NavigationParams)args).action == 6)) {
	        if (! ((((NavigationParams)args).argument instanceof Integer) && (((Integer)((NavigationParams)args).argument).intValue() == 2))) {
	        	for (int i=0; i< presentation.controls.size(); i++) {
	        		Control ctrl = (Control)presentation.controls.get(i);
	        		ctrl.setY(ctrl.getY() + NavigableMenuBase.SecondTierAnimationShift);
	        		ctrl.setOpacity(0);
	        	}
	        	return;        	        	
	        }
			MenuAnimations.fadeInDelayed(((BaseMenuScreen)presentation.getParentScreen().getController()).getMainContainerControls(), true, NavigationHelper.getDimLevel());
	        MenuAnimations.animateList(presentation.controls, true);
	    } else {
			MenuAnimations.animateList(presentation.controls, true);
	    }
	}
    public Control navigateToControl(Control sourceControl, int value) {
    	// The down arrow first triggers the menu's own handling, then falls through to the base
    	// navigation like every other key.
    	if (value == KeyEvent.VK_DOWN) {
    		this.onDownArrowPressed();
    	}
    	return super.navigateToControl(sourceControl, value);
    }
	
	protected void openFromChild(Object sender, Object args) {
		showHideArrowsBasedonVisibleButtons();
		// Slides by minus SecondTierAnimationShift, the opposite of the offset openDraw adds when
		// it hides the controls.
		MenuAnimations.slideList2(presentation.controls, -SecondTierAnimationShift);
		Screen parent = presentation.getParentScreen();
		if (parent != null)
			MenuAnimations.fadeInDelayed(((BaseMenuScreen)parent.getController()).getMainContainerControls(), true, NavigationHelper.getDimLevel());
	}

	protected void onFocus(Object sender, Object args) {
		// An arrow left at opacity 0 is not made visible again, so arrows hidden through opacity
		// stay hidden on refocus.
		if (rightArrow != null && rightArrow.getOpacity() != 0)
			rightArrow.setVisible(true);
		if (leftArrow != null && leftArrow.getOpacity() != 0)
			leftArrow.setVisible(true);
		// Skipped while the bookmarks menu is being opened. Otherwise getMainContainer must return
		// a container with a selected button.
		if (NavigationHelper.bookmarkOpen == false)
			NavigationHelper.refreshButton((Button)this.getMainContainer().getItemAt(this.getMainContainer().getSelectedIndex()), sender, args , presentation );
	}
}
