/*
 * Movies menu whose buttons sit in the "moviesContainer" control. Loading preselects the button
 * whose id equals AppSettings.MAIN_FEATURE_MENU, focus refreshes the selected button, and both
 * movie buttons open the movie IQ menu.
 */
package unnamed;

public class MoviesMenu extends NavigableMenuBase
{
    
    protected Container2 getMainContainer() {
        return (Container2) presentation.findControl("moviesContainer");
    }

    
    public void moviesmenu_onUnload(Object source, Object event) {
onUnload(source, event);
}

	
    public void moviesmenu_onKeyPressed(Object source, Object event) {
super.onKeyPressed(source, event);
}

    
    public void moviesmenu_onKeyReleased(Object source, Object event) {
super.onKeyReleased(source, event);
}

    
    public void moviesmenu_onLoad(Object source, Object event) {
onLoad(source, event);
}

    
    public void onLoad(Object source, Object event)
    {
        // The selection is set before super.onLoad runs, so the base load starts from the
        // main-feature button; a null id or a missing button leaves the selection alone.
        String fid = AppSettings.MAIN_FEATURE_MENU;
        if (fid != null)
        {
            Control button = presentation.findControl(fid);
            if (button != null)
            {
                getMainContainer().setSelected(button);
            }
        }
        super.onLoad(source, event);

    }

    
    public void moviesmenu_onDeactivate(Object source, Object event) {
onDeactivate(source, event);
}

public void moviesmenu_onFocus(Object source, Object event) {
// Passes "no" as the event so onFocus skips openFromChild for this entry point.
onFocus(source, "no");
}

    @Override
    protected void onFocus(Object source, Object event)
    {
        // Any other event reopens from the child before the selected button is refreshed.
        if(!"no".equals(event))
        {
            openFromChild(source, event);
        }
	NavigationHelper.refreshButton((Button) getMainContainer().getControlAt(getMainContainer().getSelectedIndex()), source, event, presentation);
    }

    public void movie2_onOK(Object source, Object event)
    {
	NavigationHelper.sendButtonCommand(ConfigKeys.MOVIE_IQ_MENU, presentation, source, event);
    }

    public void movie1_onOK(Object source, Object event)
    {
	NavigationHelper.sendButtonCommand(ConfigKeys.MOVIE_IQ_MENU, presentation, source, event);
    }
}
