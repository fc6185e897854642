/*
 * Static helpers that fade, slide, flash and pulse single controls or LinkedLists of controls.
 * Most build a Transaction, add ControlAnimation objects for a group or a button, bind it to the
 * screen found under ConfigKeys.PLAYBACK_MENU and call play(true); animateListWithFlag lets the
 * caller choose the play flag. The setOpacity helpers change alpha directly, without animation.
 * flashButton and pulseButton toggle highlight or opacity around a 120 ms sleep, with a screen
 * refresh after each change. Throughout, fading in is written as alpha 1 to 1 and fading out as 1
 * to 0.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class MenuAnimations
{
	/**
	 * SHORT_DURATION drives the slides, and DEFAULT_DURATION drives the fades and is the default
	 * for the shorter overloads.
	 */
	public static final float SHORT_DURATION = 0.15f;
	public static final float DEFAULT_DURATION = 0.3f;
	
	public static void hideList(LinkedList ihmGroup) {
		MenuAnimations.hideAllItems(ihmGroup);
	}
	
	public static void hideButton(Control button) {
		MenuAnimations.hideItem(button);
	}

	private static void hideItem(Control item) {
		MenuAnimations.setOpacity(item,false);
	}
	
	private static void hideAllItems(LinkedList ihmGroup) {
		setAllOpacity(ihmGroup,false);
	}
	
	public static void showAllItems(LinkedList ihmGroup) {
		setAllOpacity(ihmGroup,true);
	}
	
	public static void setAllOpacity(LinkedList ihmGroup,boolean visibility) {
		// true maps to opacity 1 and false to 0, set on each control in turn with no animation.
		int newOpacity = (visibility)? 1 : 0;
		int size = ihmGroup.size();
		for (int i = 0; i < size; i++) 
			((Control) ihmGroup.get(i)).setOpacity(newOpacity);
	}

	public static void setOpacity(Control element,boolean visible) {
		element.setOpacity((visible)? 1: 0);
	}

	public static void animateSwapButton(LinkedList ihmGroup, boolean fadeDirection, boolean InitialVisibilityHiding,Control HiddenButton, float duration) {
		// HiddenButton is shown or hidden as InitialVisibilityHiding says and forced to opacity 0,
		// so its own animation always starts transparent.
		if (HiddenButton != null)
		{
			HiddenButton.setVisible(InitialVisibilityHiding);
			HiddenButton.setOpacity(0);
		}

		// HiddenButton is taken out before the group fade so the group animation and the separate
		// button animation never both drive it; only if it was there is it added back at the end, so
		// the list keeps its size but the button moves to the tail.
		boolean inGroup = ihmGroup.remove(HiddenButton);
		Transaction transition = new Transaction();

		ControlAnimation animation = new ControlAnimation(duration);
		// Fading in holds the group at alpha 1 (1 to 1); fading out takes it from 1 to 0.
		if (fadeDirection)
			animation.alpha.setValues(1f, 1f);
		else
			animation.alpha.setValues(1f, 0f);

		transition.addAnimation(animation, ihmGroup);

		// Fading in, the keyframes put the button's alpha at 0 halfway through and at 1 at the
		// end: with DEFAULT_DURATION 0.3, that is 0 at 0.15 and 1 at 0.3.
		ControlAnimation animation2 = new ControlAnimation(duration, HiddenButton);
		if (fadeDirection) 
		{
			animation2.alpha.addKeyframe(0.5f, 0f);
			animation2.alpha.addKeyframe(1, 1f);
		} 
		else
			animation2.alpha.setValues(1, 0);

		transition.addAnimation(animation2);

		transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));

		transition.play(true);

		if (inGroup)
			ihmGroup.add(HiddenButton);
	}

	public static void animateSwapButton(LinkedList ihmGroup, boolean fadeDirection, boolean InitialVisibilityHiding,Control HiddenButton) {
		animateSwapButton(ihmGroup, fadeDirection, InitialVisibilityHiding, HiddenButton,DEFAULT_DURATION);
	}
	
	public static void animateList(LinkedList ihmGroup,boolean fadeDirection)
	{
		animateList(ihmGroup, fadeDirection,DEFAULT_DURATION);
	}
		
	public static void animateList(LinkedList ihmGroup, boolean fadeDirection, float Duration)
	{
        Transaction transition = new Transaction();
        
        ControlAnimation animation = new ControlAnimation(Duration);
    	if (fadeDirection)
    		animation.alpha.setValues(1f, 1f);
    	else 
    		animation.alpha.setValues(1f, 0f);

        transition.addAnimation(animation,ihmGroup);
        transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
        
        transition.play(true); 
	}

	/**
	 * Starts animateList after delay seconds, on a background thread.
	 */
	public static void fadeInDelayed(final LinkedList ihmGroup, final boolean fadeDirection, final float delay)
	{
		// The sleep and the animation run on a new thread, so the caller returns at once. delay is
		// in seconds and becomes milliseconds, so 0.5 gives 500.
		new Thread(new Runnable() {
			public void run() {
				NavigationHelper.sleep((long) (delay * 1000));
				animateList(ihmGroup, fadeDirection);
			}
		}).start();
	}

	/**
	 * Same as animateList, but wait is passed to play, so the caller decides whether it blocks as
	 * play(true) does in the other methods.
	 */
	public static void animateListWithFlag(LinkedList ihmGroup, boolean fadeDirection, float Duration, boolean wait)
	{
        Transaction transition = new Transaction();
        
    	
        ControlAnimation animation = new ControlAnimation(Duration);
    	if (fadeDirection)
    		animation.alpha.setValues(1f, 1f);
    	else 
    		animation.alpha.setValues(1f, 0f);

        transition.addAnimation(animation,ihmGroup);
        transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
        
        transition.play(wait); 
	}

	public static void animateFocusButton(LinkedList ihmGroup,Control focusedButton,boolean buttonStatus)
	{
        Transaction transition = new Transaction();
        // The group and focusedButton get the same alpha track in one transaction: held at 1 when
        // buttonStatus is true, faded from 1 to 0 otherwise.
        ControlAnimation anHideSubtitleStream = new ControlAnimation(DEFAULT_DURATION);
        if (buttonStatus)
        	anHideSubtitleStream.alpha.setValues(1f, 1f);
        else 
        	anHideSubtitleStream.alpha.setValues(1f, 0f);

        ControlAnimation anShow = new ControlAnimation(DEFAULT_DURATION,focusedButton);

        if (buttonStatus)
        	anShow.alpha.setValues(1f, 1f);
        else 
        	anShow.alpha.setValues(1f, 0f);
        
        transition.addAnimation(anHideSubtitleStream,ihmGroup);
        transition.addAnimation(anShow);
        transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
        
        transition.play(true); 
	}
	
	public static void animateListWithFocus(LinkedList ihmGroup, boolean fadeDirection, float dimLevel)
	{
		animateFocusedList(ihmGroup, fadeDirection, null, dimLevel);
	}
	
	/**
	 * Fading in splits the group: firstItems (the first entry, selected buttons, ids ending in
	 * "close" or starting with "sd_", and non-buttons) go to full alpha, and every other
	 * unselected button fades to dimLevel, which is used here as the target alpha.
	 */
	public static void animateFocusedList(LinkedList ihmGroup, boolean fadeDirection, Control button, float dimLevel)
	{
		if (fadeDirection)
		{
			List secondItems = new LinkedList();
			List firstItems = new LinkedList();
			boolean ExistCloseSelected = false;
			
			for (int i =0, size = ihmGroup.size(); i < size; i++)
			{
				Widget item = (Control) ihmGroup.get(i);
				
				//el auto focus y visibitlidad (valor fijo) de la lista 
				if (i == 0)
					item.getContent().setVisible(true);
				
				//seleccionamos los objetos seleccionable incluyendo a los N items dinamicos de la lista
				if ( (item instanceof Button) && (!((Button)item).isSelected()) && (!((Button)item).getId().toLowerCase().endsWith("close"))
						&& (!((Button)item).getId().toLowerCase().startsWith("sd_")))
					secondItems.add(item);
				else 
					firstItems.add(item);

				//existe dialogo close seleccionando?
				if ( (item instanceof Button) && ((Button)item).getId().toLowerCase().endsWith("close") && ((Button)item).isSelected())
					ExistCloseSelected = true; 
			}
			
			// When a selected button whose id ends in "close" is in the group, the passed button
			// is removed from whichever set holds it and hidden, so it takes no part in the
			// fade-in.
			if ( ExistCloseSelected && secondItems.contains(button))
			{
				secondItems.remove(button);
				button.setVisible(false);
			}
			if ( ExistCloseSelected && firstItems.contains(button))
			{
				firstItems.remove(button);
				button.setVisible(false);
			}
			
			
			Transaction transition = new Transaction();

			ControlAnimation animation = new ControlAnimation(DEFAULT_DURATION);
			animation.alpha.setValues(1f, 1f);
			
			transition.addAnimation(animation,firstItems);
			
			ControlAnimation animation2 = new ControlAnimation(DEFAULT_DURATION);
			// Example: with dimLevel 0.4, each unselected ordinary button goes from alpha 1 to 0.4
			// while firstItems stay at 1.
			animation2.alpha.setValues(1f, dimLevel);

			
			transition.addAnimation(animation2,secondItems);
			transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
			transition.play(true);
			
		}
		else
		{
			// Fading out ignores button and dimLevel and takes the whole group to alpha 0.
			Transaction transition = new Transaction();
			
			ControlAnimation animation = new ControlAnimation(DEFAULT_DURATION);
			
			animation.alpha.setValues(1f, 0f);
			
			transition.addAnimation(animation,ihmGroup);
			
			transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
			transition.play(true);
		}
	}
	
	public static void flashButton(Control button)
    {
		if (button == null)
			return;
		
    	button.setHighlighted(true);
    	// Each state change is followed by a refresh, so the highlight shows for about 120 ms
    	// before it clears.
    	ScreenRefresher.getInstance().refresh();
    	NavigationHelper.sleep(120);
    	button.setHighlighted(false);
    	ScreenRefresher.getInstance().refresh();
    }

	public static void slideList(LinkedList ihmGroup,int rePositionY)
	{
        Transaction transition = new Transaction();

        ControlAnimation animation = new ControlAnimation(SHORT_DURATION);
		// slideList negates rePositionY, while slideListWithDuration uses it as given, so
		// slideList(g, 40) and slideList2(g, -40) reach the same offset.
		animation.position.offsetY.addKeyframe(1f, -rePositionY);

        transition.addAnimation(animation,ihmGroup);
        transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
        
        transition.play(true); 
	}
	
	public static void slideList2(LinkedList ihmGroup,int rePositionY)
	{ MenuAnimations.slideListWithDuration(ihmGroup,rePositionY,SHORT_DURATION); }
	
	/**
	 * A duration of 0 applies the offset through a zero-length animation.
	 */
	public static void slideListNoDuration(LinkedList ihmGroup,int rePositionY)
	{ MenuAnimations.slideListWithDuration(ihmGroup,rePositionY,0); }
	
	private static void slideListWithDuration(LinkedList ihmGroup,int rePositionY,float duration)
	{
        Transaction transition = new Transaction();

        ControlAnimation animation = new ControlAnimation(duration);
		animation.position.offsetY.addKeyframe(1f, rePositionY);

        transition.addAnimation(animation,ihmGroup);
        transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
        
        transition.play(true); 
	}
	
	//backward
	public static void slideListBack(LinkedList ihmGroup, int rePositionY)
	{ 
		slideListAndFade(ihmGroup,false,rePositionY);
	}
	
	//forward
	public static void slideListForward(LinkedList ihmGroup,int rePositionY)
	{
		// Forward negates the offset and keeps the group visible; back keeps the sign and fades
		// the group out. slideListForward(g, 30) moves by -30, and slideListBack(g, 30) moves by
		// +30.
		slideListAndFade(ihmGroup,true,(rePositionY * -1));
	}
	
	public static void slideListAndFade(LinkedList ihmGroup, boolean buttonStatus, int rePositionY)
	{
		// In one transaction, the slide uses SHORT_DURATION and the fade uses DEFAULT_DURATION, so
		// the fade runs twice as long (0.3 against 0.15).
		ControlAnimation animation = new ControlAnimation(SHORT_DURATION);
    	animation.position.offsetY.addKeyframe(1f, rePositionY);
    	
    	ControlAnimation anShow = new ControlAnimation(DEFAULT_DURATION);

        if (buttonStatus)
        	anShow.alpha.setValues(1f, 1f);
        else 
        	anShow.alpha.setValues(1f, 0f);
        
        Transaction transition = new Transaction();
        
        transition.addAnimation(animation,ihmGroup);
        transition.addAnimation(anShow,ihmGroup);
        transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
        
        transition.play(true);
	}

	/**
	 * rePositionY is negated before use, so a positive value slides the list up. The target button
	 * leaves the dimmed set and stays at full alpha; the other ordinary buttons fade to dimLevel,
	 * read as an alpha. Both buttons must not be null.
	 */
	public static void animateSplitList(LinkedList ihmGroup, Control previousButton, Control button,int rePositionY,float dimLevel)
	{
		List secondItems = new LinkedList();
		List firstItems = new LinkedList();
		rePositionY = (rePositionY * -1);
		for (int i = 0; i < ihmGroup.size(); i++)
		{
			// The split is the same as in animateFocusedList, except that identity with the target
			// button, not the selection state, keeps a button out of the dimmed set.
			if ( (ihmGroup.get(i) instanceof Button) && (ihmGroup.get(i) != button) && (!((Control)ihmGroup.get(i)).getId().toLowerCase().endsWith("close"))
					&& (!((Button)ihmGroup.get(i)).getId().toLowerCase().startsWith("sd_")))
			{
				secondItems.add((Control) ihmGroup.get(i));
			}
			else
			{
				firstItems.add((Control) ihmGroup.get(i));
			}
		}
		
		ControlAnimation listAnimation = new ControlAnimation(SHORT_DURATION);
    	listAnimation.position.offsetY.addKeyframe(1f, rePositionY);

    	ControlAnimation anFadeFiles = new ControlAnimation(DEFAULT_DURATION);
    	anFadeFiles.alpha.setValues(1f, 1f);

    	ControlAnimation anHideSelection = new ControlAnimation(DEFAULT_DURATION);
    	anHideSelection.alpha.setValues(1f, dimLevel);

        Transaction transition = new Transaction();
        
        transition.addAnimation(listAnimation,ihmGroup);
        transition.addAnimation(anFadeFiles,firstItems);
        transition.addAnimation(anHideSelection,secondItems);
        // The highlights are swapped before play, so the new button is already highlighted while
        // the list slides.
        button.setHighlighted(true);
        previousButton.setHighlighted(false);
        transition.setScreen(AppNavigator.getInstance().findScreen(ConfigKeys.PLAYBACK_MENU));
        
        transition.play(true);
	}
	
	
	public static void hideAllList(LinkedList MenuItems) {
		MenuAnimations.hideAllItems(MenuItems);
	}
	
	/**
	 * Only builds the animation, which the caller must add to a Transaction. The offset is reached
	 * at the final keyframe on the chosen axis.
	 */
	public static ControlAnimation createSlideAnimation(int offset, float duration, boolean is_offsetX) {
		ControlAnimation animation = new ControlAnimation(duration);
		if (is_offsetX) 
			animation.position.offsetX.addKeyframe(1f, offset);
		else 
			animation.position.offsetY.addKeyframe(1f, offset);
		return animation;
	}
	
	
	public static ControlAnimation createFadeAnimation(float duration, boolean value) {
		ControlAnimation animation = new ControlAnimation(duration);
		// true gives alpha 1 to 1 and false gives 1 to 0, the same encoding the list fades use.
		animation.alpha.setValues(1f, value ? 1f : 0f);
		return animation;
	}
	
	public static void animateListOut(LinkedList MenuItems )
	{
		animateList(MenuItems,false);
	}
	
	public static void pulseButton(Control button)
	{       	
    	// The pulse runs only for a visible, non-transparent button while
    	// NavigationHelper.pendingFlash is set. pendingFlash is cleared on both paths, so each
    	// request gives at most one pulse.
    	if (button != null && button.isVisible() && button.getOpacity() != 0 && NavigationHelper.pendingFlash)
    	{
	    	button.setOpacity(0.5f);
	    	ScreenRefresher.getInstance().refresh();
	    	NavigationHelper.sleep(120);
	    	button.setOpacity(1);
	    	ScreenRefresher.getInstance().refresh();
	    	
	    	NavigationHelper.pendingFlash = false;
    	}
    	else NavigationHelper.pendingFlash = false;

    }
	
	public static void animateCopiedList(BaseScreen screen) {
		// screen.controls is copied into a new LinkedList, so the fade-out works on a snapshot of
		// it.
		MenuAnimations.animateList(new LinkedList(screen.controls),false,MenuAnimations.DEFAULT_DURATION);
	}
	
}
