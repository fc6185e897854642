/*
 * Plays the "FBI_02" title only when PlaybackSettings.HAS_POSTEATURE_IPR is set. Entry always
 * succeeds, and the overridden onExit does nothing.
 */
package unnamed;

public class PostFeatureFbiState extends MediaInfo
{
	public PostFeatureFbiState(final String stateName) 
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
		return PlaybackSettings.HAS_POSTEATURE_IPR;
	}

	@Override
	protected PlayableTitle getPlaylist() 
	{
    return MediaSelector.findTitleMedia("FBI_02");
	}
	
	
	@Override
	protected void onExit() 
	{
	}
}
