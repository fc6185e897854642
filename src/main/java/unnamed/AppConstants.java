/*
 * Shared constants, with the durations given as long nanosecond counts.
 */
package unnamed;

/**
 * common constants used throughout the template
 */

public class AppConstants {

	public static final int DEFAULT_RETRY_LIMIT = 11;

	public static final String DELETED_SCENES_COMMENTARY = "DELETED_SCENES_COMMENTARY";

	public static final int MAX_PLAYLIST_SIZE = 99;

	public static final String DISC_ID = "HeiseiS0213";

	public static final long SECOND = 1000L * 1000 * 1000;

	public static final long TIMECODE_OFFSET_NANOS = 5005000192L; // nanoseconds

	public static final long FIFTEEN_SECONDS = 15000L * 1000 * 1000;

	/**
	 * The L suffix makes each product a long, because 60000 * 1000 * 1000 is 60,000,000,000, which
	 * would overflow an int.
	 */
	public static final long ONE_MINUTE = 60000L * 1000 * 1000;

	// play all action keyword
	public static final String PLAY_ALL_ACTION = "playall";

}
