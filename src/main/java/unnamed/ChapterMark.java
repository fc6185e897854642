package unnamed;

import java.io.Serializable;

// A playlist mark; type "entry-mark" for chapters, time in seconds of the clip.
public class ChapterMark implements Serializable {
	private static final long serialVersionUID = 1L;

	public String type;
	/**
	 * Seconds as a float, whereas BookmarkStore keeps nanoseconds as a long.
	 */
	public float time_seconds;
}
