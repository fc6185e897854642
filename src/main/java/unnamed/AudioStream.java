package unnamed;

import java.util.StringTokenizer;

// An audio stream; a menu entry is built from its button id ("eng_ACOM_DIR").
public class AudioStream extends StreamEntry {
	private static final long serialVersionUID = 1L;

	public String audioCodecType = "AC3";

	public AudioStream() {
		streamType = "ADLG";
	}

	public AudioStream(String name, String language) {
		super(name, language);
		streamType = "ADLG";
		StringTokenizer st = new StringTokenizer(name, "_", false);
		if (st.hasMoreTokens()) {
			st.nextToken(); // language
		}
		StreamTypeChecker c = StreamTypeChecker.getInstance();
		while (st.hasMoreTokens()) {
			String t = st.nextToken();
			if (c.isStreamType(t)) {
				streamType = t;
			} else if (c.isAudioCodec(t)) {
				audioCodecType = t;
			} else if (c.isRegionCode(t)) {
				streamLanguageRegion = t;
			} else if (c.isCommentaryType(t)) {
				commentaryType = t;
			}
		}
	}
}
