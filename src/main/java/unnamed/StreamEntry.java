package unnamed;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * An audio or subtitle stream of a playlist, or a stream named by a menu button id.
 * Entries are compared by identity.
 */
public class StreamEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String language;
	public String streamType;
	public String streamLanguageRegion = "DM";
	public String commentaryType;
	// 1-based stream number; -1 = no stream
	public int number = -1;

	public StreamEntry() {
	}

	public StreamEntry(String name, String language) {
		this.name = name;
		this.language = language;
	}

	// reads the tokens after the language of a button id ("eng_ADLG_DIR"); readToken takes the
	// tokens only one kind of stream has
	protected void readName(String name) {
		StringTokenizer st = new StringTokenizer(name, "_", false);
		if (st.hasMoreTokens()) {
			// The first token is skipped as the language, whatever it holds; "eng_ADLG_DIR" gives
			// ADLG and DIR.
			st.nextToken(); // language
		}
		StreamTypeChecker c = StreamTypeChecker.getInstance();
		while (st.hasMoreTokens()) {
			String t = st.nextToken();
			// Order matters: stream types win, then subclass tokens, then regions, then
			// commentary; unknown tokens are ignored.
			if (c.isStreamType(t)) {
				streamType = t;
			} else if (readToken(t)) {
				continue;
			} else if (c.isRegionCode(t)) {
				streamLanguageRegion = t;
			} else if (c.isCommentaryType(t)) {
				commentaryType = t;
			}
		}
	}

	protected boolean readToken(String t) {
		return false;
	}
}
