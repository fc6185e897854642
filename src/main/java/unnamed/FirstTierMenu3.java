/*
 * Extends the first-tier menu with left and right arrow controls and a background, which
 * initControls looks up by id. Opening hides the arrows, focus shows them again, and opening from
 * the parent animates the visible row buttons together with the arrows and background. Init sets
 * the background alpha to 1, scrolls the main list back to its start and activates the selector if
 * there is one; the yellow key does nothing here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public class FirstTierMenu3 extends FirstTierMenu
{
    protected String leftArrowId = "left_Arrow";
    protected String rightArrowId = "right_Arrow";
    protected String bgId = "background";
    protected Control bg=null;
    protected Control leftArrow=null;
    protected Control rightArrow=null;
    
    
	public void firstTierMenu_onInit(Object source, Object event) {
		super.firstTierMenu_onInit(source, event);
		
		NavigationHelper.setBackgroundAlpha(1f);
		 ((ScrollList)getMainContainer()).scrollToStart();
		if(selector!=null)
		{
			selector.setSelectorActive(true);
		}
	}

	@Override
	protected void initControls() {
		super.initControls();
		leftArrow=presentation.findControl(leftArrowId);
		rightArrow=presentation.findControl(rightArrowId);
		bg=presentation.findControl(bgId);
	}

	/**
	 * Collects the current container's controls that its ButtonRowLayout lists as visible, in
	 * container order, then appends the arrows and background that were found. With no current
	 * container it returns presentation.controls itself rather than a new list.
	 */
	public LinkedList getMainContainerControls()
    {
        Container2 container = getCurrentContainer();
        LinkedList c = new LinkedList();

        if (container != null)
        {
            // The current container must be a ScrollList laid out by a ButtonRowLayout.
            ButtonRowLayout rl = (ButtonRowLayout) ((ScrollList)container).getLayout();
            LinkedList list = container.getControls();
            ArrayList n = rl.getVisibleControlList();
            
            for (int i = 0; i < list.size(); i++)
            {
                if (n.contains(list.get(i)))
                {
                    c.add(list.get(i));
                }
            }
            
            if(leftArrow!=null)
            {
            	c.add(leftArrow);
            }
            
            if(rightArrow!=null)
            {
            	c.add(rightArrow);
            }
            
            if(bg!=null)
            {
            	c.add(bg);
            }
        }
        else
        {
            return presentation.controls;
        }
        return c;
    }
	
	@Override
	protected void handleYellowKey(Object act) {
		//Override to do nothing
	}
	@Override
    protected void onOpened(Object source, Object dest)
    {
		if(leftArrow!=null)
		{
			leftArrow.setVisible(false);
		}
		if(rightArrow!=null)
		{
			rightArrow.setVisible(false);
		}
    	super.onOpened(source, dest);
    }

    @Override
    protected void openFromParent(Object source, Object event)
    {
        ButtonRowLayout rl = (ButtonRowLayout) ((ScrollList)getCurrentContainer()).getLayout();
        ArrayList n =  rl.getVisibleControlList();
        rl.setVisibleControlList(n);
        // The list from getMainContainerControls is animated in with the selector at
        // NavigationHelper's dim level.
        MenuAnimations.animateFocusedList(getMainContainerControls(), true, selector, NavigationHelper.getDimLevel());
    }
    
    @Override
    protected void openDraw(Object source, Object event, Container2 child)
    {
        super.openDraw(source, event, child);
        ButtonRowLayout rl = (ButtonRowLayout) ((ScrollList)getCurrentContainer()).getLayout();
        ArrayList n =  rl.getVisibleControlList();
        rl.setVisibleControlList(n);
    }

    
	public void firstTierMenu_onFocus(Object source, Object event) {
		if(leftArrow!=null)
		{
			leftArrow.setVisible(true);
		}
		if(rightArrow!=null)
		{
			rightArrow.setVisible(true);
		}
	}
}
