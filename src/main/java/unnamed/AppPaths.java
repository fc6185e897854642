package unnamed;

/**
 * Paths, ids and platform flags that AppConfig inherits; set by MenuXlet or the configuration file.
 */
public class AppPaths {

	// <bluray.vfs.root>/BDMV/JAR/00001/, set first thing in initXlet
	public static String RESOURCES_PATH;

	// The settings file under RESOURCES_PATH
	public static String DEFAULT_CONFIGURATION_FILENAME = "config.xml";

	/**
	 * BookmarkStore names its registry file after AppConfig.DISC_ID, so a different id reads and
	 * writes a different bookmark file.
	 */
	public static String DEFAULT_FONT_NAME;

	public static String ORG_ID;

	public static String APP_ID;

	public static String DISC_ID;

	public static boolean isOnPC = false;

	public static boolean isNetworkingSupported = false;

	public static ResourceRepo resourceRepo;

	public static boolean DEBUG_BUILD = false;

	public static boolean IS_UHD_DISC = false;

	public static boolean USE_LARGE_DRAWMODE = false;

	public static boolean enableUpscaling = false;

	// Region bits as reported in PSR20: A = 1, B = 2, C = 4
	public static final int REGION_A = 1;

	/**
	 * Each region is its own bit, so a set of regions is their OR; A and C together give 5.
	 */
	public static final int REGION_B = 2;

	public static final int REGION_C = 4;
}
