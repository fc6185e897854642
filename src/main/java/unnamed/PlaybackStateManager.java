package unnamed;

// Gives the current state when it is a PlaybackState.
public class PlaybackStateManager {
	private static PlaybackStateManager instance;

	public static PlaybackStateManager getInstance() {
		if (instance == null) {
			instance = new PlaybackStateManager();
		}
		return instance;
	}

	public PlaybackState getPlaybackState() {
		MediaInfo s = AppContext.getInstance().getCurrentState();
		// Null when there is no current state, or when the current state is not a PlaybackState.
		return s instanceof PlaybackState ? (PlaybackState) s : null;
	}
}
