package unnamed;

import java.io.Serializable;

// The streams of one angle of a play item.
public class AngleEntry implements Serializable {
	/**
	 * A different value makes instances serialized with this one fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public VideoStreamEntry PrimaryVideoStream = new VideoStreamEntry();
	/**
	 * Empty arrays rather than null when there are no streams.
	 */
	public AudioStream[] PrimaryAudioStream = new AudioStream[0];
	public SubtitleStream[] PGtextSTStream = new SubtitleStream[0];
}
