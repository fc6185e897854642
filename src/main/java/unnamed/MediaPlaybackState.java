/*
 * Fixed-answer SubtitleSelector subclass: entry returns false, there is no playlist, and it
 * reports itself valid and media-started.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;

public class MediaPlaybackState extends SubtitleSelector
{

	public MediaPlaybackState(String s) {
		super( s );
	}

	protected boolean onEntry() {
		return false;
	}

	protected PlayableTitle getPlaylist() { 
		return null;
	}

	public boolean isValid() {
		return true;
	}

	public boolean isStateMediaStarted() {
		return true;
	}
	
}
