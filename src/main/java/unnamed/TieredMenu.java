package unnamed;

/**
 * A base class for tiered menus.
 * 
 */
abstract public class TieredMenu extends BaseMenuScreen {
    //this is used to point to the previous tier(s) that spawned
    //to this menu.
    protected BaseScreen oneTierBackPresentation;
    /**
     * Either tier may be null at the top of the menu stack; the animate methods check for this
     * before use.
     */
    protected BaseScreen twoTiersBackPresentation;

    protected int animationShift = 100;
    protected int animationShiftWhenParentIsThirdTier = 200;
    public Control downArrow;


    protected void onInit(Object a, Object b) {
        downArrow = presentation.findControl("down_Arrow");
        super.onInit(a, b);
        MenuAnimations.hideAllList(this.presentation.getControlList());
        initTiers();
        showHideArrowsBasedonVisibleButtons();
    }

    //Can be overriden
    protected void initTiers() {
        oneTierBackPresentation = presentation.getBackPresentation();
        // With no back presentation one tier up there is none two tiers up either.
        twoTiersBackPresentation = oneTierBackPresentation != null ? oneTierBackPresentation.getBackPresentation() : null;
    }
    
    protected void openFromParent( Object a, Object b) {
        animateIntro(true, b);
    }

    protected void animateIntro(boolean doubleAnimation, Object data) {
        //New menu swipes in, past menu swipes off, all of the smaller tier(s) will
        //also fade or slide out.
	    if ( twoTiersBackPresentation!=null ) {
	    	 animateTwoTiersBackPresentation();
	     }

	    // the previous tier goes off screen
        if (oneTierBackPresentation!=null) {
            animatePreviousTier( data );
        }
        //Set up the current menu.
        animateCurrentTier( doubleAnimation );
    }

    protected void animatePreviousTier( Object data ) {
        // The local copy shadows the field so a parent TieredMenu can use the larger shift without
        // changing the field.
        int animationShift = this.animationShift;
        BaseMenuScreen bmsc = (BaseMenuScreen) oneTierBackPresentation.getController();
        
        if( bmsc instanceof TieredMenu){
            ((TieredMenu)bmsc ).hideDownArrow();
            animationShift = this.animationShiftWhenParentIsThirdTier;
        }

        //For open mode 6, make list items appear all at once
		if( data instanceof NavigationParams && ((NavigationParams)data).code == 6){
	     	MenuAnimations.showAllItems(oneTierBackPresentation.controls);
	
	        if( bmsc instanceof TieredMenu){
	            MenuAnimations.slideList2( oneTierBackPresentation.controls, animationShift);
	        }

	     } else{
	    	 //Else use the next animation
	    	 MenuAnimations.slideList2( oneTierBackPresentation.controls, animationShift);
	     }
    }
    
    public void hideDownArrow(){
        hideArrow( downArrow );            
    }

    protected void animateTwoTiersBackPresentation(){
    	BaseMenuScreen bmsc = (BaseMenuScreen)twoTiersBackPresentation.getController();
        if ( bmsc instanceof FirstTierMenu){
			MenuAnimations.animateListWithFocus( bmsc.getMainContainerControls(),  
            		false, NavigationHelper.getDimLevel() );
        } else {
            // When the grandparent is not a FirstTierMenu, the animation depends on the parent: a
            // tiered parent animates around its down arrow.
            bmsc = (BaseMenuScreen) oneTierBackPresentation.getController();
            if ( bmsc instanceof TieredMenu ){
                MenuAnimations.animateFocusButton( twoTiersBackPresentation.controls, ((TieredMenu) bmsc).downArrow ,false);
            } else {
                MenuAnimations.animateList( twoTiersBackPresentation.controls, false );
            }
        }
    }
    
    protected void animateCurrentTier( boolean doubleAnimation ){
        //Set up the current menu.
        if (doubleAnimation) {
            MenuAnimations.animateList( presentation.controls, true);
        }else{
            MenuAnimations.showAllItems(presentation.controls);
        }
    }

    protected void initMenuParameters(){
        if(rightArrow != null){
            rightArrow.setActive( false );
        }
        if(leftArrow != null){
            leftArrow.setActive( false );
        }
    }

    protected void openDraw( Object a, Object b ) {
        super.openDraw( a, b );
        animateIntro(false, b);
    }

    protected void openFromChild(Object a, Object b) {
        // This negative shift undoes the slide applied when a child opened. It assumes that slide
        // used animationShiftWhenParentIsThirdTier.
        MenuAnimations.slideList2( presentation.controls, -animationShiftWhenParentIsThirdTier);
        showArrow( downArrow );

        //If the previous tier was open it should animate in.
        if ( oneTierBackPresentation!=null ) {
        	MenuAnimations.animateList( oneTierBackPresentation.controls, true );
        }
    }
    
    protected void onFocus(Object a, Object b){
    	// The "no" data marks a focus that is not a return from a child, so the slide-back is
    	// skipped.
    	if(!"no".equals(b))
        {
    		openFromChild(a, b);
        } 
        NavigationHelper.refreshButton(  (Button) getMainContainer().getControlAt( getMainContainer().getSelectedIndex()), a ,b ,presentation );
    }
    

}
