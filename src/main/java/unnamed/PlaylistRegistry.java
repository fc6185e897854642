package unnamed;

import java.util.HashMap;

/**
 * The parts of a multi-part feature: the project's playlists named "EPL_...", numbered from 0 in
 * disc and playlist order. "<part>_recap" playlists are found by name only.
 */
public class PlaylistRegistry extends ValueStore {

	private static PlaylistRegistry instance;

	// every EPL_ item by name, recaps included
	private HashMap byName = new HashMap();

	public static synchronized PlaylistRegistry getInstance() {
		if (instance == null)
			instance = new PlaylistRegistry();
		return instance;
	}

	private PlaylistRegistry() {
		HashMap numbered = new HashMap();
		// Numbering runs across discs: the first part of a disc continues from the previous disc's
		// last part.
		int number = 0;
		DiscEntry[] discs = DiscData.objFromBin.Disc;
		for (int d = 0; d < discs.length; d++) {
			PlaylistEntry[] playlists = discs[d].PlayList;
			for (int i = 0; i < playlists.length; i++) {
				String name = playlists[i].name;
				if (name == null || !SettingsSnapshot.isEplCode(name))
					continue;
				boolean recap = name.endsWith(PlaybackItem.RECAP_SUFFIX);
				// a recap has no part number of its own
				PlaybackItem item = new PlaybackItem(new PlayableTitle(playlists[i]), name, (byte) (recap ? -1 : number), (byte) d);
				// A later playlist with the same name replaces the earlier one here.
				byName.put(name, item);
				if (!recap) {
					numbered.put(new Byte((byte) number), item);
					number++;
				}
			}
		}
		setMap(numbered);
		setFirst(0);
		// With no parts, the range is 0 to -1.
		setSecond(number - 1);
	}

	// The part Preferences names as the current one
	public PlaybackItem getCurrentDisc() {
		// The disc number is 0 after resetDisc, which is the first part.
		return getItem(Preferences.getDiscNumber());
	}

	// null if there is no such item
	public PlaybackItem getDiscByName(String name) {
		return (PlaybackItem) byName.get(name);
	}

	public PlaybackItem getDiscByNumber(int number) {
		// The cast keeps only the low 8 bits, so 256 looks up part 0.
		return getItem((byte) number);
	}

	// The number of the last part
	public byte getLastNumber() {
		return (byte) getSecond();
	}
}
