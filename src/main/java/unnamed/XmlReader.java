package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The characters of an XML document, read whole and closed at once, with the position and line
 * the parser works from.
 */
public class XmlReader {

	private String text;

	private int pos;

	private int line = 1;

	// The stream is UTF-8
	public XmlReader(InputStream in) throws IOException {
		this(new InputStreamReader(in, "UTF-8"));
	}

	public XmlReader(Reader in) throws IOException {
		StringBuffer all = new StringBuffer();
		try {
			char[] buffer = new char[4096];
			for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
				all.append(buffer, 0, n);
			}
		} finally {
			// The stream is closed even when reading fails.
			in.close();
		}
		text = all.toString();
		// byte order mark
		if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
			// The byte order mark is skipped by position and never reaches the parser.
			pos = 1;
		}
	}

	// The next character without taking it, -1 at the end
	int peek() {
		// A char never equals -1, so -1 only marks the end.
		return pos < text.length() ? text.charAt(pos) : -1;
	}

	// Takes the next character, -1 at the end
	int next() {
		if (pos >= text.length()) {
			return -1;
		}
		char c = text.charAt(pos++);
		if (c == '\n') {
			// Only '\n' counts, so error lines hold for \n and \r\n endings.
			line++;
		}
		return c;
	}

	boolean startsWith(String s) {
		return text.startsWith(s, pos);
	}

	// Takes s, which must come next
	void expect(String s) throws ResourceException {
		if (!startsWith(s)) {
			throw error("'" + s + "' expected");
		}
		skip(s.length());
	}

	void skip(int count) {
		for (int i = 0; i < count; i++) {
			next();
		}
	}

	void skipSpace() {
		while (peek() != -1 && Character.isWhitespace((char) peek())) {
			next();
		}
	}

	// The text up to end; end itself is taken too
	String readUntil(String end) throws ResourceException {
		int found = text.indexOf(end, pos);
		if (found < 0) {
			throw error("'" + end + "' missing");
		}
		String part = text.substring(pos, found);
		// Goes through next() so newlines in the skipped text still count for error lines.
		skip(found - pos + end.length());
		return part;
	}

	ResourceException error(String message) {
		return new ResourceException(message + " at line " + line);
	}
}
