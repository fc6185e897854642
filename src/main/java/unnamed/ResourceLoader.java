package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

/**
 * Images by resource id. The id is looked up in the current resource set (AppConfig.resourceRepo);
 * without an entry the file is RESOURCES_PATH + id + ".png", and a sequence is
 * id_00001.png, id_00002.png, ... A missing image gives a blank element.
 */
public class ResourceLoader {

	private static ResourceLoader instance = new ResourceLoader();

	// The set images come from; null means AppConfig.resourceRepo, else the files alone
	private ResourceRepo source;

	// Drawn for a missing image
	private static final BufferedImage BLANK = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	public static ResourceLoader getInstance() {
		return instance;
	}

	public void setSource(ResourceRepo src) {
		source = src;
		if (src == null) {
			// Files are read on first use, so loading is complete at once; the playback menu waits
			// for that notice
			new ResourceRepo(new ResourceMap()).startLoading(true);
		}
	}

	private static ResourceRepo repo() {
		ResourceRepo src = getInstance().source;
		// An explicit source wins; null falls back to the global set, which may itself be null,
		// and then plain files are read.
		return src != null ? src : AppConfig.resourceRepo;
	}

	// A new element on every call; the bitmap itself is shared. Never null.
	public static Image2 loadImage(String id) {
		Image2 image = findImage(id);
		if (image == null) {
			Logger.log("missing image: " + id, 100);
			// A 1x1 transparent bitmap keeps callers free of null checks; each miss is logged
			// again.
			image = new Image2(id, BLANK);
		}
		return image;
	}

	// The image, or null if there is none for this id
	public static Image2 findImage(String id) {
		if (id == null) {
			return null;
		}
		ResourceRepo repo = repo();
		String[] files = repo != null ? repo.getFiles(id) : null;
		// For an id listed as a sequence only the first file is used; an unlisted id is looked up
		// under RESOURCES_PATH.
		java.awt.Image bitmap = bitmap(repo, files != null ? files[0] : findFile(id));
		return bitmap != null ? new Image2(id, bitmap) : null;
	}

	// One shared array per id; callers clone the elements they place. Empty if there is none.
	public static Image2[] loadImages(String id) {
		// Arrays are kept even when empty, so an id with no frames is not searched for again.
		Image2[] images = ResourcePool.get(id);
		if (images != null) {
			return images;
		}
		ResourceRepo repo = repo();
		String[] files = repo != null ? repo.getFiles(id) : null;
		if (files == null) {
			Vector found = new Vector();
			String file;
			// Frames are probed from 1 upward and stop at the first gap: with _00001, _00002 and
			// _00004 only two frames load.
			while ((file = findFile(frameName(id, found.size() + 1))) != null) {
				found.addElement(file);
			}
			files = new String[found.size()];
			found.copyInto(files);
		}
		images = new Image2[files.length];
		for (int i = 0; i < files.length; i++) {
			java.awt.Image bitmap = bitmap(repo, files[i]);
			// A frame that cannot be decoded stays as a blank so later frames keep their indexes.
			images[i] = new Image2(id, bitmap != null ? bitmap : BLANK);
		}
		ResourcePool.put(id, images);
		return images;
	}

	// id_00001, id_00002, ...
	private static String frameName(String id, int number) {
		// Pads to five digits: 7 gives "00007", 123 gives "00123".
		String digits = "0000" + number;
		return id + "_" + digits.substring(digits.length() - 5);
	}

	private static java.awt.Image bitmap(ResourceRepo repo, String path) {
		if (path == null) {
			return null;
		}
		return repo != null ? repo.getBitmap(path) : ResourceManager.getInstance().getImage(path, true);
	}

	// RESOURCES_PATH + name + ".png", matched without regard to case if needed; null if missing
	private static String findFile(String name) {
		File file = new File(AppConfig.RESOURCES_PATH + name + ".png");
		if (file.exists()) {
			return file.getPath();
		}
		// The exact name is tried first; the listing is read only when it is missing, and list()
		// gives null for an unreadable directory.
		String[] names = new File(AppConfig.RESOURCES_PATH).list();
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].equalsIgnoreCase(name + ".png")) {
				return AppConfig.RESOURCES_PATH + names[i];
			}
		}
		return null;
	}
}
