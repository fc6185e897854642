package unnamed;

// A playback state; all logic is in MediaInfo.
public abstract class PlaybackState extends MediaInfo {
	public PlaybackState(String name) {
		// The name is passed to MediaInfo unchanged.
		super(name);
	}
}
