/*
 * Named string key-value stores, each backed by a file resolved through PersistentStorage. get
 * lower-cases the name, returns a cached Registry if one exists, and otherwise loads the file into
 * a new Registry with MapLineHandler and caches it. Each change rewrites the whole file, and load
 * and save errors are logged rather than thrown.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Registry {

	private String name;
	private Map values;
	/**
	 * Shared by every caller and keyed by lower-cased name, so "Prefs" and "prefs" give the same
	 * object.
	 */
	private static HashMap cache = new HashMap();

	private Registry(String name) {
		this.name = name;
		this.values = new HashMap();
	}

	public int size() {
		return values.size();
	}

	public static Registry get(String name) {
		final String cacheName = name.toLowerCase();

		if (cache.containsKey(cacheName)) {
			return (Registry) cache.get(cacheName);
		}

		final Registry registry = new Registry(cacheName);
		registry.load();

		cache.put(cacheName, registry);

		return registry;
	}

	public String getValue(String key) {
		return (String) values.get(key);
	}

	public void put(String key, String value) {
		values.put(key, value);
		this.save();
	}

	public void putAll(Map map) {
		values.putAll(map);
		this.save();
	}

	public void remove(String key) {
		values.remove(key);
		this.save();
	}

	public void removeAll(List list) {
		for (int i = 0; i < list.size(); i++) {
			values.remove(list.get(i));
		}

		this.save();
	}

	public void clear() {
		values.clear();
		this.save();
	}

	/**
	 * Drops the cache entry and the file but not the in-memory values. A later get builds a new,
	 * empty Registry.
	 */
	public void delete() {
		cache.remove(name);

		try {
			final File file = PersistentStorage.getInstance().resolveFile(name, false);

			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.error("Error deleting registry file");
		}
	}

	private void load() {
		try {
			FileUtil.readDelimited(PersistentStorage.getInstance().resolveFile(name, false).getPath(), new MapLineHandler(values), "=", false);
		} catch (Exception e) {
			e.printStackTrace();
			Log.error("error loading " + name);
		}

	}

	private void save() {
		try {
			FileUtil.writeMap(name, values, "=");
		} catch (Exception e) {
			e.printStackTrace();
			Log.error("error saving " + name);
		}

	}
}
