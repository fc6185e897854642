/*
 * Stores each line's first field as a key and its second field as the value.
 */
package unnamed;

import java.util.Map;

class MapLineHandler implements LineHandler {

	private Map map;

	public MapLineHandler(Map map) {
		this.map = map;
	}

	public void handle(int index, String[] values) {
		map.put(values[0], values[1]);
	}
}
