package unnamed;

import com.garsatec.playback.SubtitleSelector;

public class RegionCheckState extends SubtitleSelector 
{

	public RegionCheckState(String name)
	{
		super(name);
	}

	protected PlayableTitle getPlaylist()
	{
		return PlaylistFinder.getInstance().findPlaylist("Error Region Code");
	}
	
	/**
	 * Returns true (the region error is shown) when REGION_TO_CHECK_FOR
	 * divided by the player's region code is even.
	 * */
	public boolean isValid()
	{
	  Logger.log("check Region", 50);
		boolean result = false;
		if(PlaybackSettings.REGION_CHECK_REQUIRED)
		{
		  int regionCode = LanguageManager.getInstance().getRegionCode();
		  result = (((PlaybackSettings.REGION_TO_CHECK_FOR/regionCode) % 2) == 0);
		}
		return result;		
	}

}
