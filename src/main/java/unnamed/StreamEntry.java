package unnamed;

import java.io.Serializable;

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
}
