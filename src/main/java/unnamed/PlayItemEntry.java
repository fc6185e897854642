package unnamed;

import java.io.Serializable;

// One play item of a playlist.
public class PlayItemEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * In and out points of the item, in seconds.
	 */
	public float IN_time_seconds;
	public float OUT_time_seconds;
	/**
	 * An empty array, not null, when no angles are set.
	 */
	public AngleEntry[] Angle = new AngleEntry[0];
}
