package unnamed;

import java.util.Hashtable;

/**
 * The image sequences handed out by ResourceLoader.loadImages, shared by id.
 */
public class ResourcePool {

	// id -> Image2[]
	private static Hashtable sequences = new Hashtable();

	static Image2[] get(String id) {
		return (Image2[]) sequences.get(id);
	}

	static void put(String id, Image2[] images) {
		sequences.put(id, images);
	}

	/**
	 * After this, loadImages reads each sequence from its files again.
	 */
	public static void destroy() {
		sequences.clear();
	}
}
