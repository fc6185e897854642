/*
 * Plays the title found under "AssetLoader", but only when this state is named "ASSET_LOADER".
 * Under any other name, entry fails and no playlist is returned. Validity is always true.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;

public class AssetLoaderState extends SubtitleSelector
{
	public AssetLoaderState(final String stateName)	
	{
		super(stateName);
	}
	@Override
	protected boolean onEntry() 
	{
		return stateName.equals("ASSET_LOADER");
	}
	@Override
	public boolean isValid() 
  	{
		return true;
	}
	@Override
	protected PlayableTitle getPlaylist()
	{
		return stateName.equals("ASSET_LOADER") ? MediaSelector.findTitleMedia("AssetLoader") : null;
	}
}
