/*
 * Reads and writes UTF-8 text line by line. readDelimited splits each data line into fields and
 * passes them to a LineHandler. writeMap writes a map as key, delimiter, value lines under a
 * header line, which readDelimited drops as its first line, so Registry can round-trip a map
 * through the two. readAllLines, writeLines and writeMap resolve names through PersistentStorage,
 * readDelimited takes a path, and readResource reads under AppPaths.RESOURCES_PATH.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.StringTokenizer;

public class FileUtil {

	/**
	 * Returns false without reading when handler is null or the file is missing or unreadable, and
	 * true once the file has been read. Data lines are counted from 0 after the dropped first
	 * line, and blank or # lines do not advance the count.
	 */
	public static boolean readDelimited(final String fileName, final LineHandler handler, final String dellimiter, final boolean stripQuotes) throws IOException {
		if (handler == null) {
			return false;
		}

		final File file = new File(fileName);

		if (file == null || !file.exists() || !file.canRead()) {
			return false;
		}

		final FileInputStream fis = new FileInputStream(file);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));

		String line = "";

		int lineIndex = 0;

		// the first line is a header and is skipped
		line = reader.readLine();

		for (line = reader.readLine(); line != null; line = reader.readLine()) {
			line = line.trim();

			if (line.trim().equals("") || line.trim().startsWith("#")) {
				continue;
			}

			final String[] fields = split(line, dellimiter);

			if (stripQuotes) {
				unquoteAll(fields);
			}

			// StringTokenizer drops empty tokens, so "key=" yields only ["key"], and this branch
			// passes ["key", ""]. The delimiter must appear after position 0, so "=value" is
			// passed as the single field ["value"].
			if (fields.length == 1 && line.indexOf(dellimiter) > 0) {
				handler.handle(lineIndex, new String[] { fields[0], "" });
			} else {
				handler.handle(lineIndex, fields);
			}

			lineIndex++;
		}

		reader.close();

		return true;
	}

	/**
	 * Each character of the delimiter string is a separator, and a run of separators counts as
	 * one. So "a==b" gives ["a", "b"], and an empty string gives an empty array.
	 */
	public static String[] split(String str, String dilimiter) {
		final StringTokenizer stringTokenizer = new StringTokenizer(str, dilimiter);
		final String[] returnArray = new String[stringTokenizer.countTokens()];

		for (int i = 0; stringTokenizer.hasMoreTokens(); i++) {
			returnArray[i] = stringTokenizer.nextToken();
		}
		return returnArray;
	}

	private static void unquoteAll(String[] arreglo) {
		for (int i = 0; i < arreglo.length; i++) {
			arreglo[i] = unquote(arreglo[i]);
		}
	}

	/**
	 * Strips the outer quotes, then deletes the last quote of each pair, working from the end.
	 * Going right to left keeps the positions in buffer equal to those in delstr. Example: "say
	 * ""hi""" becomes say ""hi"", then loses the quotes at positions 9 and 5, giving say "hi".
	 */
	private static String unquote(String str) {
		int index = 0;

		if (str.startsWith("\"") && str.endsWith("\"")) {
			final StringBuffer buffer = new StringBuffer(str);
			buffer.deleteCharAt(str.length() - 1);
			buffer.deleteCharAt(0);

			final String delstr = buffer.toString();

			// drop one quote of each doubled pair
			for (index = delstr.lastIndexOf('\"'); index > 0; index = delstr.lastIndexOf('\"', index - 2)) {
				buffer.deleteCharAt(index);
			}

			return buffer.toString();
		} else {
			return str;
		}
	}

	/**
	 * Returns an empty list, not null, when the file is missing. Line terminators are dropped.
	 */
	public static ArrayList readAllLines(String filename) throws IOException {
		final File file = PersistentStorage.getInstance().resolveFile(filename, false);
		final ArrayList al = new ArrayList();

		if (file == null || !file.exists()) {
			return al;
		}

		final FileInputStream fis = new FileInputStream(file);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));

		String line = "";

		for (line = reader.readLine(); line != null; line = reader.readLine()) {
			al.add(line);
		}

		reader.close();

		return al;
	}

	public static void writeLines(String filename, ArrayList lines) throws IOException {
		final File file = PersistentStorage.getInstance().resolveFile(filename, false);

		if (!file.exists()) {
			file.createNewFile();
		}

		final FileOutputStream fos = new FileOutputStream(file);
		final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

		try {
			for (int i = 0; i < lines.size(); i++) {
				writer.write(lines.get(i).toString() + "\n");
			}
		} finally {
			writer.close();
		}
	}

	public static void writeMap(String filename, Map map, String delimiter) throws IOException {
		final File file = PersistentStorage.getInstance().resolveFile(filename, false);

		if (!file.exists()) {
			file.createNewFile();
		}

		final FileOutputStream fos = new FileOutputStream(file);
		final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

		try {
			// readDelimited always discards the first line, so this header is skipped and every
			// pair below it is read back.
			writer.write("#Registry File:" + new Date() + "\n");

			for (final Object key : map.keySet()) {
				writer.write(key.toString() + delimiter + map.get(key).toString() + "\n");
			}
		} finally {
			writer.close();
		}
	}

	/**
	 * Returns "" for a missing resource. On a read error the trace is printed and the text read so
	 * far is returned. Every line, the last one included, gets a trailing newline.
	 */
	public static String readResource(String resource) {
		final File file = new File(AppPaths.RESOURCES_PATH + resource);

		if (!file.exists()) {
			return "";
		}

		final StringBuffer buffer = new StringBuffer();

		try {
			final FileInputStream fis = new FileInputStream(file);
			final BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
			String line = "";

			for (line = reader.readLine(); line != null; line = reader.readLine()) {
				buffer.append(line);
				buffer.append("\n");
			}

			reader.close();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return buffer.toString();
	}
}
