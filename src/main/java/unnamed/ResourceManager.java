package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Decodes image files and keeps the decoded bitmaps by path.
 */
public class ResourceManager {

	private static ResourceManager instance = new ResourceManager();

	// path -> java.awt.Image
	private Hashtable cache = new Hashtable();

	public static ResourceManager getInstance() {
		return instance;
	}

	// The decoded image, or null if it cannot be read; kept for later calls if keep is set
	public Image getImage(String path, boolean keep) {
		Image image = (Image) cache.get(path);
		if (image != null) {
			return image;
		}
		// createImage only starts decoding; the tracker wait below blocks until the pixels are
		// ready or decoding fails.
		image = Toolkit.getDefaultToolkit().createImage(path);
		Component observer = XletRuntime.getContainer();
		// MediaTracker needs a component; a bare Container is used while the xlet has none.
		MediaTracker tracker = new MediaTracker(observer != null ? observer : new Container());
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			// Nothing is cached on interrupt, so the next call decodes again.
			return null;
		}
		if (tracker.isErrorID(0)) {
			Logger.log("image not readable: " + path, 100);
			return null;
		}
		if (keep) {
			cache.put(path, image);
		}
		return image;
	}

	// Drops one image from the cache and frees its pixels
	public void release(String path) {
		Image image = (Image) cache.remove(path);
		if (image != null) {
			image.flush();
		}
	}

	public void destroy() {
		for (Enumeration e = cache.elements(); e.hasMoreElements();) {
			((Image) e.nextElement()).flush();
		}
		cache.clear();
	}
}
