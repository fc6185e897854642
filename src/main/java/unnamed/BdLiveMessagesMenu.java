/*
 * Shows one of two BDLive message panels and handles their buttons. On load every control is set
 * transparent and both containers are hidden; then NavigationHelper.bdLiveMode picks the panel: 1
 * shows englishOnlyContainer, 2 shows noNetworkContainer, and any other value leaves both hidden.
 * Each button handler first updates and resets the pressed control, pauses 350 ms and refreshes
 * the screen. Continue then jumps to BDLive, both cancel handlers navigate and set the current
 * menu to "MAIN_MENU", and try-again checks availability again.
 */
package unnamed;

public class BdLiveMessagesMenu extends BaseScreen2 {
	  protected Container2 englishOnlyContainer;
	  protected Container2 noNetworkContainer;
	  
	  public void bdliveMessagesMenu_onInit(Object sender, Object data)
	  { 
		// These lookups must run before onLoad, which uses both fields.
		englishOnlyContainer = (Container2)presentation.findControl("englishOnlyContainer");
	    noNetworkContainer = (Container2)presentation.findControl("noNetworkContainer");
	  }
	  
	  public void bdliveMessagesMenu_onLoad(Object sender, Object data){
		  // Every control starts at opacity 0, so the chosen container's setOpacity(1) below is
		  // what makes it visible.
		  MenuAnimations.setAllOpacity(presentation.controls, false);
		  
		  englishOnlyContainer.setShown(false);
		  noNetworkContainer.setShown(false);

		  if(NavigationHelper.bdLiveMode == 1)  
		  {
			  englishOnlyContainer.setShown(true);
			  noNetworkContainer.setShown(false);
			  englishOnlyContainer.setOpacity(1);
		  }
		  else if(NavigationHelper.bdLiveMode == 2)
		  {
			  englishOnlyContainer.setShown(false);
			  noNetworkContainer.setShown(true);
	
			  noNetworkContainer.setOpacity(1);
		  }
	  }

	  public void bdliveMessagesMenu_onUnload(Object sender, Object data){  }

	/*
	 * Continue pressed: jump to BDLive
	 */
	public void continueButton_onOK(Object sender, Object data){
		NavigationHelper.updateControlState((Control)sender, data, false);
		NavigationHelper.resetButton((Control)sender);
		NavigationHelper.sleep(350);
		ScreenRefresher.getInstance().refresh();

	    BDLiveManager.Instance().jumpToBDLive();
	}
	
	/*
	 * Cancel pressed: back to the main menu
	 */
	public void cancelButton_onOK(Object sender, Object data)
	{
		cancelButton(sender, data);
	}
	
	/*
	 * Try again pressed on the no network message
	 */
	public void TryAgainButton_onOK(Object sender, Object data){
		NavigationHelper.updateControlState((Control)sender, data, false);
		NavigationHelper.resetButton((Control)sender);
		NavigationHelper.sleep(350);
		ScreenRefresher.getInstance().refresh();

	    //If everything went ok, then let's jump back to BDLive!
	    if( BDLiveManager.Instance().isBDLiveAvailable() )
	    {
	    	
	    	// The jump happens only when the menu language is "_eng". Any other language switches
	    	// to the English-only panel, selects its second item and makes it the current
	    	// container, so navigation then acts on that panel.
	    	if( PlaybackSettings.currentMenuLanguage.equals("_eng") )
	    	{
	    		BDLiveManager.Instance().jumpToBDLive();
	    	}
	    	else
	    	{
	    		//show the English-only message instead
	    		noNetworkContainer.setShown(false);
	    		noNetworkContainer.setOpacity(0);

	    		englishOnlyContainer.setShown(true);
	    		englishOnlyContainer.setOpacity(1);
	    		englishOnlyContainer.selectItem(englishOnlyContainer.getItemAt(1));
	    		presentation.setCurrentContainer(englishOnlyContainer);
	    		ScreenRefresher.getInstance().refresh();
	    	}
	    	
	    }
	    else
	    {
	    	// While BDLive is still unavailable, the panel stays as it is and only the settings
	    	// mask changes.
	    	SettingsHolder.getSettings().setMask(65535);
	    }
	}
	
	/*
	 * Cancel pressed from a BDLive error message
	 */
	public void error_cancelButton_onOK(Object sender, Object data)
	{
		cancelButton(sender, data);
	}
	
	protected void cancelButton(Object sender, Object data)
	{
	    NavigationHelper.updateControlState((Control)sender, data, false);
	    NavigationHelper.resetButton((Control)sender);
	    NavigationHelper.sleep(350);
		ScreenRefresher.getInstance().refresh();
		AppNavigator appNavigator = AppNavigator.getInstance();
		appNavigator.navigate(presentation, presentation, null, false);
	    AppContext.getPlaybackState().setCurrentMenu("MAIN_MENU");
	    
	}
  }
