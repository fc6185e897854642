package unnamed;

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
		readName(name);
	}

	/**
	 * A token that the checker knows as an audio codec replaces the AC3 default.
	 */
	protected boolean readToken(String t) {
		if (StreamTypeChecker.getInstance().isAudioCodec(t)) {
			audioCodecType = t;
			return true;
		}
		return false;
	}
}
