/*
 * Playback state for the title named by the store's vamPieceName, valid only when that title
 * resolves. Each entry starts from time zero and clears completion, and exit records either
 * completion or the reached media time. While navigation is active the next state comes from the
 * parent, otherwise from the stored previousState.
 */
package unnamed;

import com.garsatec.playback.PlaybackState;

public class VamPieceState extends PlaybackState
{
    public VamPieceState(final String stateName)
    {
        super(stateName);
        persistPlayerChanges = false;
        requiredTitle = 3;
    }

    protected boolean onEntry()
    {
		// Always starts at zero, so the time saved on exit is not used to resume this state.
		Preferences.setSavedMediaTime(0);
	    AppContext.getStore().put("mediaTime", new Long(0));
        Preferences.setCompleted(false);

        return super.onEntry();
    }

    public boolean isValid(){
    	if(getPlaylist() == null) return false;
    	return true;
    }

    protected PlayableTitle getPlaylist()
    {
        return MediaSelector.findTitleMedia((String) AppContext.getStore().get("vamPieceName"));
    }

	protected void onPresented()
    {
		Preferences.setPlaylistId((short)getPlaylist().getId());
    }

    protected void onExit()
    {
    	if (isCompleted)
        {
			Preferences.setSavedMediaTime(0);
			Preferences.setCompleted(true);
        }
        else
        {
			Preferences.setSavedMediaTime(this.mediaTime);
        }
    }

    public String getPreferredNextState()
    {
        if (NavigationHelper.isNavigating())
        {
            return super.getPreferredNextState();
        }

        return (String) AppContext.getStore().get("previousState");
    }
}
