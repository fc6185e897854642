/*
 * Looks up a PlaylistEntry by name in the loaded disc data and wraps a hit in a new PlayableTitle.
 * The key is the name plus the one suffix, or, once alternate names are set, plus each alternate
 * in list order, with the bare name as a fallback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class PlaylistFinder {
	private static PlaylistFinder instance;
	private String suffix = "";
	private ArrayList alternateNames = null;
	private PlaylistFinder() {
	}
	public static PlaylistFinder getInstance() {
		if (instance == null) {
			instance = new PlaylistFinder();
		}
		return instance;
	}
	public void setSuffix(String s) {
		suffix = s;
	}
	public void setAlternateNames(ArrayList list) {
		// The list is copied, so later changes to the caller's list do not reach the finder; once
		// set, the suffix is no longer used.
		alternateNames = new ArrayList(list);
	}
	public PlayableTitle findPlaylist(String name) {
		PlayableTitle pl;
		DiscEntry[] disc = DiscData.objFromBin.Disc;
		// With more than one disc entry, the per-disc map for AppConfig.DISC_ID is searched;
		// otherwise the single plMap is.
		if (disc != null && disc.length > 1) {
			pl = findInDisc(name, DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID));
		} else {
			pl = findInPlaylistMap(name);
		}
		return pl;
	}
	public PlayableTitle findInDisc(String name, int disc) {
		PlaylistEntry p = null;
		if (alternateNames == null) {
			p = (PlaylistEntry) (DiscData.objFromBin.DiscPls[disc].get(name + suffix));
		} else { // Check each possible name against the map to see if we have a match
			Iterator it = alternateNames.iterator();
			// The first match wins: with alternates "_a" and "_b", name "X" tries "X_a", then
			// "X_b", then bare "X" below.
			while (it.hasNext() && p == null) {
				String s = (String) it.next();
				p = (PlaylistEntry) (DiscData.objFromBin.DiscPls[disc].get(name + s));
			}
		}
		if (p == null) {
			p = (PlaylistEntry) (DiscData.objFromBin.DiscPls[disc].get(name));
		}
		if (p != null) {
			return new PlayableTitle (p);
		}
		return null;
	}
	public PlayableTitle findInPlaylistMap(String name) {
		PlaylistEntry p = null;
		if (alternateNames == null) {
			p = (PlaylistEntry) (DiscData.objFromBin.plMap.get(name + suffix));
		} else { // Check each possible name against the map to see if we have a match
			Iterator it = alternateNames.iterator();
			while (it.hasNext() && p == null) {
				String s = (String) it.next();
				p = (PlaylistEntry) (DiscData.objFromBin.plMap.get(name + s));
			}
		}
		if (p == null) {
			p = (PlaylistEntry) (DiscData.objFromBin.plMap.get(name));
		}
		if (p != null) {
			return new PlayableTitle (p);
		}
		return null;
	}
}
