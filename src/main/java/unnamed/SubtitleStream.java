package unnamed;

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
		// readName may replace the default SDLG with a type token from the id, and sets the
		// setting through readToken.
		readName(name);
	}

	protected boolean readToken(String t) {
		// Only subtitle entries take NOR, SDH, TXT, DUB and FOR.
		if (StreamTypeChecker.getInstance().isSubtitleSetting(t)) {
			subtitleStreamSetting = t;
			return true;
		}
		return false;
	}
}
