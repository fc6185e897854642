/*
 * Maps each stored setting to a fixed general purpose register number and reads or writes it
 * through RegisterAccess. Booleans are packed as 0/1 and longs as two 32-bit halves. load() must
 * run first to bind the register interface; until then, or if binding fails, every value goes only
 * to an in-memory array. Each write updates that array before the register, and a read falls back
 * to the array when the register cannot be read, so the array holds what this class last wrote.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * Player-session state (resume points, chosen streams, disc and trailer progress, menu flags) kept
 * in the player's general purpose registers, so it lasts across titles and resets on disc insert.
 * Every setter writes through at once. Off a player the values live in memory.
 */
public class Preferences {

	// GPR numbers. A long takes two registers: high word, low word.
	private static final int RESUME_HI = 16, RESUME_LO = 18;
	private static final int RESUME_ENABLED = 20;
	private static final int FEATURE_PLAYED = 21;
	private static final int PLAYED_FEATURE_ID = 22;
	private static final int TITLE_ID = 23;
	private static final int AUDIO_STREAM = 24;
	private static final int COMMENTARY_AUDIO_STREAM = 25;
	private static final int SUBTITLE_STREAM = 26;
	private static final int COMMENTARY_SUBTITLE_STREAM = 27;
	private static final int SUBTITLE_FLAG = 28;
	private static final int COMMENTARY_SUBTITLE_FLAG = 29;
	private static final int SUBTITLE_SET = 30;
	private static final int AUDIO_SET = 31;
	private static final int SUBTITLE_TRACK = 32;
	private static final int AUDIO_MODE = 33;
	/**
	 * DISC_NUMBER through DISC_AUDIO_INDEX are contiguous, 34 to 44, because resetDisc() clears
	 * that range; a new disc register must stay inside it and an unrelated one outside it.
	 */
	private static final int DISC_NUMBER = 34;
	private static final int SOURCE_ID = 35;
	private static final int DISC_PLAYLIST_ID = 36;
	/**
	 * Each long uses a high and a low register, always passed to getLong and setLong in that
	 * order.
	 */
	private static final int DISC_TIME_HI = 37, DISC_TIME_LO = 38;
	private static final int DISC_STARTED = 39;
	private static final int DISC_PRESENTED = 40;
	private static final int DISC_SUBTITLE_SET = 41;
	private static final int DISC_SUBTITLE_FLAG = 42;
	private static final int DISC_AUDIO_SET = 43;
	private static final int DISC_AUDIO_INDEX = 44;
	private static final int PLAYLIST_TYPE = 45;
	private static final int PLAYLIST_ID = 46;
	private static final int SAVED_TIME_HI = 47, SAVED_TIME_LO = 48;
	private static final int COMPLETED = 49;
	private static final int TRAILER_INDEX = 50;
	private static final int TRAILER_TIME_HI = 51, TRAILER_TIME_LO = 52;
	private static final int MENU_VISITED = 53;
	private static final int MENU_PRESENTED = 54;
	private static final int OVERLAY_VISIBLE = 55;
	private static final int FEATURE_RETURNED = 56;
	private static final int MAIN_FEATURE_FLAG = 57;
	private static final int SKIP_SPLASH = 58;
	private static final int FBI_SHOWN = 59;
	private static final int LANGUAGE_CHOSEN = 60;
	private static final int LANGUAGE_MODE = 61;
	private static final int LAST_PLAYED = 62;
	private static final int SCENE_MENU_FLAGS = 63;
	private static final int SCENE_MENU_DIRTY = 64;

	/**
	 * Null until load() succeeds; while it is null, values are kept only in memory.
	 */
	private static RegisterAccess registers;

	// Copy of every value written, and the store when there are no registers
	private static int[] memory = new int[4096];

	/**
	 * Throwable is caught so that an Error, such as a missing class, also leads to memory-only
	 * storage instead of failing startup.
	 */
	public static void load() {
		try {
			registers = RegisterAccess.getInstance();
		} catch (Throwable t) {
			registers = null;
			Logger.log("No player registers, preferences kept in memory: " + t, 40);
		}
	}

	/**
	 * A failed register read is logged, and the in-memory copy is returned: the last value set()
	 * stored there, or 0 if none.
	 */
	private static int get(int gpr) {
		if (registers != null) {
			try {
				return registers.getGPR(gpr);
			} catch (Throwable t) {
				Logger.log("GPR " + gpr + " unreadable: " + t, 40);
			}
		}
		return memory[gpr];
	}

	private static void set(int gpr, int value) {
		// Memory is written before the register, so it holds the value even when the register
		// write then fails.
		memory[gpr] = value;
		if (registers != null) {
			try {
				registers.setGPR(gpr, value);
			} catch (Throwable t) {
				Logger.log("GPR " + gpr + " unwritable: " + t, 40);
			}
		}
	}

	/**
	 * Any nonzero register value reads as true, not just 1.
	 */
	private static boolean getFlag(int gpr) {
		return get(gpr) != 0;
	}

	private static void setFlag(int gpr, boolean value) {
		set(gpr, value ? 1 : 0);
	}

	private static long getLong(int hi, int lo) {
		// The low half is masked to stop sign extension. Example: 5,000,000,000 ns is stored as hi
		// 1 and lo 705,032,704, and reading gives (1 << 32) + 705,032,704 = 5,000,000,000. A low
		// half of -1 becomes 4,294,967,295 before the OR.
		return ((long) get(hi)) << 32 | (get(lo) & 0xFFFFFFFFL);
	}

	/**
	 * The arithmetic shift keeps the sign in the high word, so negative longs survive the round
	 * trip; the int cast keeps only the low 32 bits.
	 */
	private static void setLong(int hi, int lo, long value) {
		set(hi, (int) (value >> 32));
		set(lo, (int) value);
	}

	// feature resume

	public static void setResumeTime(long ns) {
		setLong(RESUME_HI, RESUME_LO, ns);
	}

	public static long getResumeTime() {
		return getLong(RESUME_HI, RESUME_LO);
	}

	// The last position and the playing offset are the feature resume time
	public static long getLastPosition() {
		// Both aliases read the same two registers, so one setResumeTime() call shows up in all
		// three getters.
		return getResumeTime();
	}

	public static long getPlayingOffset() {
		return getResumeTime();
	}

	public static void setResumeEnabled(boolean enabled) {
		setFlag(RESUME_ENABLED, enabled);
	}

	public static void setFeaturePlayed(boolean played) {
		setFlag(FEATURE_PLAYED, played);
	}

	/**
	 * The short widens with its sign, so a negative id is stored as a negative int.
	 */
	public static void setPlayedFeatureId(short playlistId) {
		set(PLAYED_FEATURE_ID, playlistId);
	}

	public static void setTitleId(short playlistId) {
		set(TITLE_ID, playlistId);
	}

	/**
	 * The cast keeps the low 16 bits; a register holding 70,000 reads back as 4,464.
	 */
	public static short getPlayingTitleId() {
		return (short) get(TITLE_ID);
	}

	// streams

	public static void setAudioStream(byte stream) {
		set(AUDIO_STREAM, stream);
	}

	public static void setCommentaryAudioStream(byte stream) {
		set(COMMENTARY_AUDIO_STREAM, stream);
	}

	public static void setSubtitleStream(int stream) {
		set(SUBTITLE_STREAM, stream);
	}

	public static void setCommentarySubtitleStream(int stream) {
		set(COMMENTARY_SUBTITLE_STREAM, stream);
	}

	public static void setSubtitleFlag(boolean on) {
		setFlag(SUBTITLE_FLAG, on);
	}

	public static void setCommentarySubtitleFlag(boolean on) {
		setFlag(COMMENTARY_SUBTITLE_FLAG, on);
	}

	public static void setSubtitleSet(int set) {
		set(SUBTITLE_SET, set);
	}

	public static void setAudioSet(byte set) {
		set(AUDIO_SET, set);
	}

	public static void setSubtitleTrack(int track) {
		set(SUBTITLE_TRACK, track);
	}

	public static byte getAudioMode() {
		return (byte) get(AUDIO_MODE);
	}

	public static void setAudioMode(byte mode) {
		set(AUDIO_MODE, mode);
	}

	// multi-part disc progress

	public static byte getDiscNumber() {
		// The cast keeps the low 8 bits, so a register holding 300 reads as 44; values written by
		// setDiscIndex always fit, since it takes a byte.
		return (byte) get(DISC_NUMBER);
	}

	public static void setDiscIndex(byte number) {
		set(DISC_NUMBER, number);
	}

	public static void setSourceId(byte sourceId) {
		set(SOURCE_ID, sourceId);
	}

	public static void setDiscPlaylistId(short playlistId) {
		set(DISC_PLAYLIST_ID, playlistId);
	}

	public static void setDiscSavedTime(long ns) {
		setLong(DISC_TIME_HI, DISC_TIME_LO, ns);
	}

	public static long getSavedDiscTime() {
		return getLong(DISC_TIME_HI, DISC_TIME_LO);
	}

	public static void setDiscStarted(boolean started) {
		setFlag(DISC_STARTED, started);
	}

	public static void setDiscPresented(boolean presented) {
		setFlag(DISC_PRESENTED, presented);
	}

	public static void setDiscSubtitleSet(int set) {
		set(DISC_SUBTITLE_SET, set);
	}

	public static void setDiscSubtitleFlag(boolean on) {
		setFlag(DISC_SUBTITLE_FLAG, on);
	}

	public static void setDiscAudioSet(byte set) {
		set(DISC_AUDIO_SET, set);
	}

	public static void setDiscAudioIndex(byte index) {
		set(DISC_AUDIO_INDEX, index);
	}

	public static boolean isMultiDisc() {
		// Read from the configuration statics, not from a register.
		return AppConfig.DISC_HAS_MANY_PARTS;
	}

	// Clears the whole disc progress
	public static void resetDisc() {
		// Zeroes the 11 registers from 34 to 44, relying on the constant ordering; set() zeroes
		// the in-memory copies too.
		for (int gpr = DISC_NUMBER; gpr <= DISC_AUDIO_INDEX; gpr++) {
			set(gpr, 0);
		}
	}

	public static int getPlaylistType() {
		return get(PLAYLIST_TYPE);
	}

	// VAM and custom playlist progress

	public static void setPlaylistId(short playlistId) {
		set(PLAYLIST_ID, playlistId);
	}

	public static short getPlaylistId() {
		return (short) get(PLAYLIST_ID);
	}

	public static void setSavedMediaTime(long ns) {
		setLong(SAVED_TIME_HI, SAVED_TIME_LO, ns);
	}

	public static long getSavedMediaTime() {
		return getLong(SAVED_TIME_HI, SAVED_TIME_LO);
	}

	public static void setCompleted(boolean completed) {
		setFlag(COMPLETED, completed);
	}

	// trailers

	public static void setTrailerIndex(int index) {
		set(TRAILER_INDEX, index);
	}

	public static int getTrailerIndex() {
		return get(TRAILER_INDEX);
	}

	public static void setTrailerTime(long ns) {
		setLong(TRAILER_TIME_HI, TRAILER_TIME_LO, ns);
	}

	// menu and flow flags

	public static void setMenuVisited(boolean visited) {
		setFlag(MENU_VISITED, visited);
	}

	public static boolean wasMenuVisited() {
		return getFlag(MENU_VISITED);
	}

	public static void setMenuPresented(boolean presented) {
		setFlag(MENU_PRESENTED, presented);
	}

	public static void setOverlayVisible(boolean visible) {
		setFlag(OVERLAY_VISIBLE, visible);
	}

	public static boolean isFeatureReturned() {
		return getFlag(FEATURE_RETURNED);
	}

	public static void setMainFeatureFlag(boolean on) {
		setFlag(MAIN_FEATURE_FLAG, on);
	}

	public static boolean isSkipSplash() {
		return getFlag(SKIP_SPLASH);
	}

	// The FBI warning was shown
	public static void setFbiShown(boolean shown) {
		setFlag(FBI_SHOWN, shown);
	}

	// A menu language was chosen
	public static void setFlag(boolean chosen) {
		// This public one-argument overload of the private setFlag(int, boolean) always targets
		// LANGUAGE_CHOSEN; writing a given register needs the two-argument form.
		setFlag(LANGUAGE_CHOSEN, chosen);
	}

	public static int getLanguageMode() {
		return get(LANGUAGE_MODE);
	}

	public static void setLastPlayed(int playlistId) {
		set(LAST_PLAYED, playlistId);
	}

	public static int getLastPlayed() {
		return get(LAST_PLAYED);
	}

	// scene menu snapshot

	public static byte getSceneMenuFlags() {
		// A byte is stored sign-extended and cast back here, so bit 7 of the flags survives the
		// round trip.
		return (byte) get(SCENE_MENU_FLAGS);
	}

	public static void setSceneMenuFlags(byte value) {
		set(SCENE_MENU_FLAGS, value);
	}

	public static boolean getSceneMenuDirty() {
		// Kept in its own register, apart from SCENE_MENU_FLAGS, as a 0/1 flag.
		return getFlag(SCENE_MENU_DIRTY);
	}

	public static void setSceneMenuDirty(boolean value) {
		setFlag(SCENE_MENU_DIRTY, value);
	}
}
