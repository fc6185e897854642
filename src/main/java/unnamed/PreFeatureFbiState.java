/*
 * Plays the "FBI_01" title when PlaybackSettings.HAS_PREFEATURE_FBI is set. Entry always succeeds,
 * and on exit it records in Preferences that the title was shown.
 */
package unnamed;

public class PreFeatureFbiState extends MediaInfo
{
	public PreFeatureFbiState(final String stateName) 
	{
		super(stateName);
		requiredTitle = 0;
	}

	@Override
	protected boolean onEntry() 
	{
		return true;
	}

	@Override
	public boolean isValid() 
  	{
		return PlaybackSettings.HAS_PREFEATURE_FBI;
	}

	@Override
	protected PlayableTitle getPlaylist() 
	{
    return MediaSelector.findTitleMedia("FBI_01");
	}

	@Override
	protected void onExit()
	{
		Preferences.setFbiShown(true);
	}
}
