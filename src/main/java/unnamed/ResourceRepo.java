package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One resource set: the id -> file index of a resources XML file, and the bitmaps loaded through
 * it. Once loaded it sends "onResourceLoadingComplete" to the playback menu; a full preload also
 * sends its progress (a Float, the last exactly 1) as "onResourceProgressUpdated".
 */
public class ResourceRepo implements Runnable {

	private ResourceMap map;

	private boolean caching = true;

	private boolean preload;

	/**
	 * Volatile so that a flush on another thread is seen by the loop and wait checks, which stop
	 * once loader is not this thread.
	 */
	private volatile Thread loader;

	// Paths this set put into the bitmap cache
	private Vector cached = new Vector();

	public ResourceRepo(ResourceMap map) {
		this.map = map;
	}

	// Off: bitmaps are not kept after use
	public void setCaching(boolean caching) {
		this.caching = caching;
	}

	// Progressive: each image is read on first use; otherwise every file is read now in the
	// background
	public void startLoading(boolean progressive) {
		// Starting again replaces loader, so an older thread stops at its next check.
		preload = !progressive;
		loader = new Thread(this, "ResourceRepo");
		loader.start();
	}

	// Full paths of the files for an id, in sequence order; null if the set has no such id
	String[] getFiles(String id) {
		Object entry = map.get(id);
		if (entry == null) {
			return null;
		}
		Vector names = new Vector();
		if (entry instanceof Vector) {
			// A Vector entry is a sequence and is used as is; a single path becomes a one-element
			// list.
			names = (Vector) entry;
		} else {
			names.addElement(entry);
		}
		String[] files = new String[names.size()];
		for (int i = 0; i < files.length; i++) {
			// Map paths are relative; with this prefix they match the keys of the bitmap cache.
			files[i] = AppConfig.RESOURCES_PATH + names.elementAt(i);
		}
		return files;
	}

	java.awt.Image getBitmap(String path) {
		java.awt.Image bitmap = ResourceManager.getInstance().getImage(path, caching);
		// Each path is recorded once so flush releases only what this set loaded; nothing is
		// recorded with caching off.
		if (caching && bitmap != null && !cached.contains(path)) {
			cached.addElement(path);
		}
		return bitmap;
	}

	public void run() {
		if (preload) {
			Vector paths = new Vector();
			for (Enumeration e = map.keys(); e.hasMoreElements();) {
				String[] files = getFiles((String) e.nextElement());
				for (int i = 0; i < files.length; i++) {
					paths.addElement(files[i]);
				}
			}
			// Paths are gathered first so progress is a fraction of the total: 4 files send 0.25,
			// 0.5, 0.75 and 1.
			for (int i = 0; i < paths.size() && loader == Thread.currentThread(); i++) {
				getBitmap((String) paths.elementAt(i));
				// n / n is exactly 1f, which the loader screen waits for
				AppNavigator.getInstance().sendEvent((Object) new Float((i + 1) / (float) paths.size()), "onResourceProgressUpdated");
			}
			// With no files the loop sends nothing, so 1 is sent here to finish the progress.
			if (paths.isEmpty()) {
				AppNavigator.getInstance().sendEvent((Object) new Float(1f), "onResourceProgressUpdated");
			}
		}
		notifyLoaded();
	}

	// The playback menu may not be registered yet during start-up: wait for it while the xlet runs
	private void notifyLoaded() {
		BaseScreen playbackMenu = AppNavigator.getInstance().getScreen(ConfigKeys.PLAYBACK_MENU);
		while (playbackMenu == null && XletRuntime.running && loader == Thread.currentThread()) {
			NavigationHelper.sleep(20);
			playbackMenu = AppNavigator.getInstance().getScreen(ConfigKeys.PLAYBACK_MENU);
		}
		if (playbackMenu != null && loader == Thread.currentThread()) {
			playbackMenu.sendEvent(playbackMenu, null, "onResourceLoadingComplete");
		}
	}

	// Stops a running preload and frees the bitmaps of this set
	public void flush() {
		// Clearing loader ends the preload loop and the wait in notifyLoaded, and suppresses the
		// completion event.
		loader = null;
		for (int i = 0; i < cached.size(); i++) {
			ResourceManager.getInstance().release((String) cached.elementAt(i));
		}
		cached.removeAllElements();
		// This clears the shared sequences of every set, not only this one.
		ResourcePool.destroy();
	}

	// Writes the id -> file index to persistent storage
	public void persistChanges() {
		try {
			FileUtil.writeMap(StorageKeys.RESOURCE_DATA_FILE, map, "=");
		} catch (Exception e) {
			Logger.log("resource index not saved: " + e, 100);
		}
	}
}
