/*
 * Plays MediaSelector's intro media while MediaSelector.pendingFlag is set. Afterwards it prefers
 * MAIN_FEATURE when a resume time is stored, and otherwise names no next state.
 */
package unnamed;

public class PostIntroRouteState extends VamCustomPlaylistState {
	public PostIntroRouteState(String stateName) {
		super(stateName);
		requiredTitle = 3;
	}

	protected boolean onEntry() {
		return true;
	}

	public boolean isValid() {
		return MediaSelector.pendingFlag;
	}

	protected PlayableTitle getPlaylist() {
		return MediaSelector.getIntroMedia();
	}
    
	protected void onExit() {

	}
	
	public String getPreferredNextState() {
		return Preferences.getResumeTime() > 0 ? "MAIN_FEATURE" : null;
	}
}
