package unnamed;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * The disc project: the playlists of every disc of the set, read from a serialised DiscData.
 */
public class DiscData implements Serializable {
	/**
	 * Fixed so stored data stays readable while fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public static DiscData objFromBin;

	public DiscEntry[] Disc = new DiscEntry[0];
	// per disc: playlist name -> PlaylistEntry (one empty map when nothing is loaded)
	public HashMap[] DiscPls = new HashMap[] { new HashMap() };
	// all discs: playlist name -> PlaylistEntry
	public HashMap plMap = new HashMap();

	public static void loadProject(String path) {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(path));
			// Any failure, including a wrong class, leaves an empty DiscData, so objFromBin is
			// never null afterwards.
			objFromBin = (DiscData) in.readObject();
		} catch (Exception e) {
			Logger.log("DiscData.loadProject failed: " + path + " " + e, 0);
			objFromBin = new DiscData();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	// index of the disc with the given id; 0 when none matches
	public int getDiscIndex(String discId) {
		for (int i = 0; i < Disc.length; i++) {
			if (Disc[i] != null && Disc[i].discId != null && Disc[i].discId.equals(discId)) {
				return i;
			}
		}
		// Also 0 for no match or no discs, so a miss looks like the first disc.
		return 0;
	}
}
