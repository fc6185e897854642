/*
 * Serializable data holder for one disc playlist; its play item and mark arrays start empty rather
 * than null.
 */
package unnamed;

import java.io.Serializable;

// One playlist (nnnnn.mpls) of the disc.
public class PlaylistEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	// seconds
	public float duration;
	public float framerate;
	public PlayItemEntry[] PlayItem = new PlayItemEntry[0];
	public ChapterMark[] Mark = new ChapterMark[0];
}
