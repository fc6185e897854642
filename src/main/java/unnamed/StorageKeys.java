package unnamed;

public class StorageKeys {

	/**
	 * File name for resource data; the other keys identify stored values and must stay stable for
	 * existing saved data to be found.
	 */
	public static final String RESOURCE_DATA_FILE = "res_dta.txt";

	// key for the menu silent state
	public static final String MENU_SILENT_KEY = "menu-silent";

	// key for storing feature time
	public static final String FEATURE_TIME_KEY = "feature-time";

	public static final String SAVED_STATE_KEY = "saved-state";

	public static final String SPLASH_PLAYED_KEY = "splash_played";

}
