package unnamed;

import java.io.Serializable;

// One disc of the set.
public class DiscEntry implements Serializable {
	/**
	 * Fixed so stored data stays readable across builds.
	 */
	private static final long serialVersionUID = 1L;

	public String discId;
	public PlaylistEntry[] PlayList = new PlaylistEntry[0];
}
