/*
 * Sorts id tokens into fixed categories by exact, case-sensitive membership in constant tables.
 * isRegion and isAudioVariant only forward to other checks. A token can match only one table,
 * because no string appears in more than one of them.
 */
package unnamed;

/**
 * Classifies the tokens of stream and menu ids ("eng_ACOM_DIR_US").
 */
public class StreamTypeChecker {
	private static final String[] AUDIO_TYPES = { "ADLG", "ACOM", "ATRI", "ADES" };
	private static final String[] SUBTITLE_TYPES = { "SDLG", "SCOM", "STRI" };
	private static final String[] SUBTITLE_SETTINGS = { "NOR", "SDH", "TXT", "DUB", "FOR" };
	private static final String[] REGIONS = { "DM", "US", "UK", "BP", "PP", "LS", "CS", "CF", "PF", "TM", "SM", "CAN", "FLE", "DUM" };
	private static final String[] COMMENTARY_TYPES = { "PRO", "DIR", "WRI", "ACT" };
	private static final String[] AUDIO_CODECS = { "AC3", "DTS" };

	private static StreamTypeChecker instance;

	private StreamTypeChecker() {
	}

	public static StreamTypeChecker getInstance() {
		if (instance == null) {
			instance = new StreamTypeChecker();
		}
		return instance;
	}

	/**
	 * A linear scan with equals, so a null s or a lower-case "eng" matches nothing and gives
	 * false.
	 */
	private static boolean in(String[] set, String s) {
		for (int i = 0; i < set.length; i++) {
			if (set[i].equals(s)) {
				return true;
			}
		}
		return false;
	}

	public boolean isStreamType(String s) {
		// "ACOM" gives true, but "SDH" gives false, because it is a subtitle setting and not a
		// stream type.
		return isAudioType(s) || isSubtitleType(s);
	}

	public boolean isAudioType(String s) {
		return in(AUDIO_TYPES, s);
	}

	public boolean isSubtitleType(String s) {
		return in(SUBTITLE_TYPES, s);
	}

	public boolean isSubtitleSetting(String s) {
		return in(SUBTITLE_SETTINGS, s);
	}

	public boolean isRegionCode(String s) {
		return in(REGIONS, s);
	}

	public boolean isRegion(String s) {
		return isRegionCode(s);
	}

	public boolean isCommentaryType(String s) {
		return in(COMMENTARY_TYPES, s);
	}

	public boolean isAudioCodec(String s) {
		return in(AUDIO_CODECS, s);
	}

	// an audio variant is a commentary kind (PRO, DIR, WRI, ACT)
	public boolean isAudioVariant(String s) {
		return isCommentaryType(s);
	}
}
