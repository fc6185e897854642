package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Takes a screen capture and writes a .bmp image
 */
public class ScreenCapture {
	/**
	 * Used only when the constructor gets a null or empty folder name.
	 */
	String folder = "K:\\_Screenshots";
	String prefix = "capture";

	/**
	 * ScreenCapture constructor
	 */
	public ScreenCapture(String output, String pre) {
		if (output != null && !output.equals("")) {
			folder = output;
		}
		if (pre != null && !pre.equals("")) {
			prefix = pre;
		}
		ensureFolder();
	}
	
	/**
	 * Takes the screen capture and writes the image
	 */
	public void capture() {
		File dir;
		if ((dir = ensureFolder()) == null) {
			return;
		}
		try {
			// The file name is built as folder/prefix - NNN.bmp, with the index zero-padded to at
			// least 3 digits.
			String filepath = dir.getCanonicalPath() + File.separator + prefix;
			int index = nextIndex(dir, filepath);
			String indexStr = String.valueOf(index);
			for (;indexStr.length()<3;) {
				indexStr = "0" + indexStr;
			}
			String filename = filepath + " - " + indexStr + ".bmp";
			// Always written at 1920x1080 regardless of the real buffer size.
			new BmpWriter().save(filename, XletRuntime.bufferImage, 1920, 1080);
			// This increment has no effect; the next index is recomputed from the directory on
			// each capture.
			index++;
			System.out.println("Screenshot written to: " + filename);
		} catch (Exception ex) {
			Logger.error("Could not create screen capture: " + ex.getMessage(), 100);
		}
	}

	/**
	 * Get the directory which exists or must be created
	 */
	private File ensureFolder() {
		try {
			File folderfile = new File(folder);
			// Only the last path element is created; a missing parent makes mkdir fail silently.
			if (!folderfile.exists()) {
				folderfile.mkdir();
			}
			return folderfile;
		} catch (Exception ex) {
			Logger.error("Error creating screen capture folder: " + ex.getMessage(), 100);
			return null;
		}
	}

	/**
	 * Searches the folder for the next index integer used to differentiate files
	 * of the same title
	 * @param folderfile the folder
	 * @param filepath the canonical path to the file (without an index)
	 * @return the next unused index
	 */
	private int nextIndex(File folderfile, String filepath) throws IOException {
		int max = 0;
		// listFiles returns null if the path is not a readable directory, which throws here; that
		// is caught and logged by capture.
		File[] files = folderfile.listFiles();
		for (int i=0; i<files.length; i++) {
			String path = files[i].getCanonicalPath();
			if (path.startsWith(filepath)) {
				//check the characters between " - " and the '.bmp' extension
				String idx = path.substring(Math.min(filepath.length() + 3, path.length() - 4), path.length() - 4);
				try {
					int val = Integer.parseInt(idx);
					if (val > max) {
						max = val;
					}
				} catch (NumberFormatException nfe){}
			}
		}
		return max+1;
	}
}
