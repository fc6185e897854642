/*
 * Playback state for the title media named "GalleryInfo", valid only when that title resolves; it
 * requires title 3, keeps player changes unsaved and never auto-advances.
 */
package unnamed;

import com.garsatec.playback.PlaybackState;

public class GalleryInfoState extends PlaybackState
{
    public GalleryInfoState(final String stateName)
    {
        super(stateName);
        persistPlayerChanges = false;
        requiredTitle = 3;
        setAutoMoveToNextState(false);
    }

    public boolean isValid()
    {
        if(getPlaylist() != null) return true;
    	return false;
    }

    protected PlayableTitle getPlaylist()
    {
        return MediaSelector.findTitleMedia("GalleryInfo");
    }

}
