package unnamed;

import java.util.StringTokenizer;

// A subtitle (PG/text) stream; a menu entry is built from its button id ("eng_SDLG_SDH").
public class SubtitleStream extends StreamEntry {
	private static final long serialVersionUID = 1L;

	// NOR, SDH, TXT, DUB or FOR
	public String subtitleStreamSetting = "NOR";
	public boolean isForcedOnly;
	public boolean has_forced_pgevent;
	public boolean all_forced_pgevent;

	public SubtitleStream() {
		streamType = "SDLG";
	}

	public SubtitleStream(String name, String language) {
		super(name, language);
		streamType = "SDLG";
		StringTokenizer st = new StringTokenizer(name, "_", false);
		if (st.hasMoreTokens()) {
			st.nextToken(); // language
		}
		StreamTypeChecker c = StreamTypeChecker.getInstance();
		while (st.hasMoreTokens()) {
			String t = st.nextToken();
			if (c.isStreamType(t)) {
				streamType = t;
			} else if (c.isSubtitleSetting(t)) {
				subtitleStreamSetting = t;
			} else if (c.isRegionCode(t)) {
				streamLanguageRegion = t;
			} else if (c.isCommentaryType(t)) {
				commentaryType = t;
			}
		}
	}
}
