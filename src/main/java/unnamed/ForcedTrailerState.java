/*
 * Plays the forced trailers SF_ForcedTrailers_0, _1, and so on, one per entry, resuming from the
 * trailer index saved in Preferences. The constructor finds the titles and leaves the index at -1,
 * so the first onEntry loads the saved index. Each onExit then advances and saves it.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;
import java.util.HashMap;

public class ForcedTrailerState extends SubtitleSelector
{

	int currTrailerIndex = 0;
	HashMap forcedTrailersMap = new HashMap();

	public ForcedTrailerState(String name)
	{
		super(name);
		requiredTitle = 3;
		persistPlayerChanges = false;
		getAllPlaylists();
	} // end constructor

	public boolean isValid()
	{
		if (forcedTrailersMap.size() > 0 && currTrailerIndex < forcedTrailersMap.size())
		{
			return true;
		}
		return false;
	}

	protected PlayableTitle getPlaylist()
	{
		return MediaSelector.findTitleMedia("" + forcedTrailersMap.get(new Integer(currTrailerIndex)));
	}

	// Re-enters this state while a further trailer remains; checked before onExit increments the
	// index.
	public String getPreferredNextState()
	{
		return currTrailerIndex + 1 < forcedTrailersMap.size() ? stateName : null;
	}

	protected void getAllPlaylists()
	{
		// Stops at the first missing number: with _0 and _1 present but _2 absent, the map holds
		// two entries even if _3 exists.
		PlayableTitle title = MediaSelector.findTitleMedia("SF_ForcedTrailers_" + currTrailerIndex);
		while (title != null)
		{
			forcedTrailersMap.put(new Integer(currTrailerIndex), "SF_ForcedTrailers_" + (currTrailerIndex));
			Logger.log("playlist---------" + forcedTrailersMap.get(new Integer(currTrailerIndex)), 50);
			currTrailerIndex++;
			title = MediaSelector.findTitleMedia("SF_ForcedTrailers_" + currTrailerIndex);
		}
		this.currTrailerIndex = -1;
	}


	public void playlist_onMediaStart(Object player, Object e)
	{
		super.playlist_onMediaStart(player, e);
	}

	protected void onExit()
	{
		if (!isCompleted)
		{
			Preferences.setTrailerTime(mediaTime);
		}
		currTrailerIndex++;
		Preferences.setTrailerIndex(currTrailerIndex);
	}

	public void resetState()
	{
		currTrailerIndex = 0;
	}

	protected boolean onEntry()
	{
		if (PlaybackSettings.CAN_PLAY_3D)
		{
			try
			{
				Display3D.getInstance().prepare();
			}
			catch (Throwable e)
			{
			}
		}
		if (currTrailerIndex == -1)
		{
			currTrailerIndex = Preferences.getTrailerIndex();
		}
		// False once the index reaches the trailer count, e.g. 2 after both trailers of a
		// two-entry map have exited.
		return currTrailerIndex != forcedTrailersMap.size();
	}

}
