package unnamed;

import java.util.Vector;

/**
 * Map kept in insertion order that also takes a null key.
 */
public class IndexedMap {

	private Vector keys = new Vector();

	private Vector values = new Vector();

	// An existing key keeps its place and gets the new value
	public void putEntry(Object key, Object value) {
		// Vector.indexOf matches by equals and accepts null, which allows a null key. Lookup is
		// linear.
		int i = keys.indexOf(key);
		if (i < 0) {
			keys.addElement(key);
			values.addElement(value);
		} else {
			values.setElementAt(value, i);
		}
	}

	public Object getValue(Object key) {
		int i = keys.indexOf(key);
		// null both for a missing key and for a key mapped to null.
		return i < 0 ? null : values.elementAt(i);
	}

	public Object keyAt(int index) {
		// index must be 0..size-1, or Vector throws.
		return keys.elementAt(index);
	}

	public Object valueAt(int index) {
		return values.elementAt(index);
	}

	public int size() {
		return keys.size();
	}

	public void clear() {
		keys.removeAllElements();
		values.removeAllElements();
	}
}
