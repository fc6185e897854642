/*
 * Passes media-presented playback events straight to the PlaybackMenu handler.
 */
package unnamed;

public class PlaybackListenerMenu extends PlaybackMenu
{
	public void  playbackListener_onMediaPresented(Object sender, Object eventArgs)
	{
		super.playbackListener_onMediaPresented(sender, eventArgs);
	}
}
