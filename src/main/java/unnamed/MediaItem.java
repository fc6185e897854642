package unnamed;

// Something a state plays: a playlist with its streams.
public abstract class MediaItem {
	/**
	 * The streams a state can choose among while it plays this item.
	 */
	public abstract AudioStream[] getAudioStreams();

	public abstract SubtitleStream[] getSubtitleStreams();
}
