package unnamed;

import com.garsatec.playback.SubtitleSelector;

public class ResolutionResetState extends SubtitleSelector
{
	public ResolutionResetState(final String stateName)
	{
		super(stateName);
		this.requiredTitle = 1;
		persistPlayerChanges = false;
	}

	@Override
	protected PlayableTitle getPlaylist()
	{
		return null;
	}

	@Override
	public boolean isValid() 
  	{
		return true;
	}

	@Override
	public boolean onEntry()
	{
		// Entering this state forces 1280x720 output and stops the playlist player before
		// returning.
		DisplayManager.Instance().setResolution(1280,720);
		LocalStorageCache.getInstance().stop();
		return true;
	}
}
