/*
 * Holds two ints and a HashMap of PlaybackItem entries keyed by Byte.
 */
package unnamed;

import java.util.HashMap;

public class ValueStore {

	private int first;
	private int second;
	private HashMap map;

	public void setMap(HashMap map) {
		this.map = map;
	}

	protected ValueStore() {
		this.map = new HashMap();
	}

	public void setFirst(int v1) {
		this.first = v1;
	}

	public void setSecond(int v2) {
		this.second = v2;
	}

	public int getFirst() {
		return first;
	}

	public int getSecond() {
		return second;
	}

	protected PlaybackItem getItem(byte id) {
		// Boxes id as a Byte so it equals keys that were stored as Byte.
		return (PlaybackItem) map.get(new Byte(id));
	}

}
