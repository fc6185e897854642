package unnamed;

/**
 * The settings object the configuration file is parsed into; its fields are AppConfig's statics.
 */
public class PlaybackSettings extends AppConfig {

	/**
	 * Static, so MenuEntryDirections and NavigationSettings see the same value.
	 */
	public static boolean AUTO_RESET = false;

	public static boolean isAutoReset() {
		return AUTO_RESET;
	}
}
