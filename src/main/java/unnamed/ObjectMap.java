package unnamed;

import java.util.Hashtable;

/**
 * Holds a Hashtable of generic "values" keyed by arbitrary objects.
 */
public class ObjectMap {
	
	/**
	 * Hashtable rejects null keys and null values, so put throws on either.
	 */
	private Hashtable map;
	
	public ObjectMap(){
		map = new Hashtable();
	}
	
	/**
	 * Adds a value to the map with a given key
	 * 
	 * @param key The key
	 * @param value The value
	 */
	public void put(Object key, Object value){
		map.put(key, value);
	}

	/**
	 * @return the map
	 */
	public Hashtable getMap() {
		return map;
	}
}
