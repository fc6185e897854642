/*
 * Handles a popup screen with a play button, with each screen handler forwarding to the
 * NavigableMenuBase handling. Pressing play shows the press, pauses, then switches the application
 * to the main feature state when a resume time is stored. The play button is looked up by id in
 * the init handler, so the OK handler relies on init having run first.
 */
package unnamed;

public class ExtendedMoviePlayMenu extends NavigableMenuBase {
    
	protected String extenedMovieContainerID = "extendedmoviecontainer";
	protected String playMovieID = "play_Movie";
	private Button playBtn;

	protected Container2 getMainContainer() {
		return (Container2)presentation.getControlById(extenedMovieContainerID);
	}

	public void play_Extmenu_onInit(Object sender, Object event) {

		onInit(sender, event);
        
		playBtn = (Button)presentation.getControlById(playMovieID);
	}

	public void play_Extmenu_onFocus(Object sender, Object event) {

		// Passes the string "no" instead of the event, and NavigableMenuBase.onFocus forwards it
		// as the args of refreshButton.
		onFocus(sender, "no");
	}

	public void play_Extmenu_onUnload(Object sender, Object event) {

		onUnload(sender, event);
	}

	public void play_Extmenu_onKeyPressed(Object sender, Object event) {
		super.onKeyPressed(sender, event);
	}

	public void play_Extmenu_onKeyReleased(Object sender, Object event) {
		super.onKeyReleased(sender, event);
	}

	public void play_Extmenu_onLoad(Object sender, Object event) {

		onLoad(sender, event);
	}
	
	/**
	 * Shows the pressed state and locks input for the 350 ms pause, so further key presses
	 * cannot reach the menu while the press is visible; the lock ends with the press.
	 */
	public void play_Movie_onOK(Object sender, Object event) {
		NavigationHelper.markControlActive(playBtn, event);
		NavigationHelper.setActivated(true);
		NavigationHelper.sleep(350);
		playmovie();
		// The flag is cleared only after playmovie returns, so it stays set while the state change
		// runs.
		NavigationHelper.setActivated(false);
	}
	
	public void closepopup_onOK(Object sender, Object event){
		AppNavigator.getInstance().closeScreen(presentation, null, event, false);
	}
	
	private void playmovie()  {	
			
		AppContext appContext = AppContext.getInstance();
		appContext.getCurrentState().getStateName();
		// A stored resume time of 0 leaves the state unchanged, so the popup stays open.
		if( Preferences.getResumeTime() !=0 ){
			appContext.changeState("MAIN_FEATURE");
		}
	}

}
