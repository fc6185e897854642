package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Bookmarks per movie version: media times in ns, oldest first. Kept in the registry file
 * "bookmarks_<disc id>" as "<version id>=<ns>,<ns>,...".
 */
public class BookmarkStore {

	// Most bookmarks one version can hold
	public static final int MAX_BOOKMARKS = 10;

	private static BookmarkStore instance = new BookmarkStore();

	// Byte version id -> ArrayList of Long
	private Hashtable bookmarks = new Hashtable();

	public static BookmarkStore getInstance() {
		return instance;
	}

	private Registry registry() {
		return Registry.get("bookmarks_" + AppConfig.DISC_ID);
	}

	// Returns 0 = added, 1 = a bookmark in the same second exists, 2 = the limit is reached
	public synchronized int add(Long mediaTime, Byte versionId) {
		ArrayList list = getBookmarks(versionId);
		// Times are compared by whole seconds: 1.2 s (1200000000 ns) and 1.9 s share second 1 and
		// count as the same bookmark.
		long second = mediaTime.longValue() / 1000000000L;
		for (int i = 0; i < list.size(); i++) {
			if (((Long) list.get(i)).longValue() / 1000000000L == second) {
				return 1;
			}
		}
		// The duplicate check runs first, so a repeated second reports 1 even when the list is
		// full.
		if (list.size() >= MAX_BOOKMARKS) {
			return 2;
		}
		list.add(mediaTime);
		return 0;
	}

	/**
	 * The first lookup stores an empty list, so even a read adds a version that save() then writes
	 * with an empty value.
	 */
	public synchronized ArrayList getBookmarks(Byte versionId) {
		ArrayList list = (ArrayList) bookmarks.get(versionId);
		if (list == null) {
			list = new ArrayList();
			bookmarks.put(versionId, list);
		}
		return list;
	}

	// A missing file gives no bookmarks; an unreadable entry is skipped
	public synchronized void load() {
		bookmarks.clear();
		Registry registry = registry();
		// Probes all 256 byte values, -128 to 127, as version keys.
		for (int v = Byte.MIN_VALUE; v <= Byte.MAX_VALUE; v++) {
			String times = registry.getValue(String.valueOf(v));
			if (times == null) {
				continue;
			}
			ArrayList list = new ArrayList();
			try {
				StringTokenizer tokens = new StringTokenizer(times, ",");
				while (tokens.hasMoreTokens()) {
					list.add(Long.valueOf(tokens.nextToken().trim()));
				}
				// A version is kept only if all of its times parse; one bad token drops the whole
				// version.
				bookmarks.put(new Byte((byte) v), list);
			} catch (NumberFormatException e) {
				Logger.log("bookmarks of version " + v + " unreadable: " + times, 100);
			}
		}
	}

	public synchronized void save() {
		HashMap values = new HashMap();
		for (Enumeration e = bookmarks.keys(); e.hasMoreElements();) {
			Byte versionId = (Byte) e.nextElement();
			ArrayList list = (ArrayList) bookmarks.get(versionId);
			StringBuffer times = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					times.append(',');
				}
				times.append(list.get(i));
			}
			values.put(versionId.toString(), times.toString());
		}
		try {
			// A failed write is only logged; the bookmarks in memory stay as they are.
			registry().putAll(values);
		} catch (Exception e) {
			Logger.log("bookmarks not saved: " + e, 100);
		}
	}
}
