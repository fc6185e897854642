package unnamed;

/**
 * Menu sound default. Read from AppConfig's static initialiser, so it touches no storage.
 */
public class AudioUtil {

	// MenuHelper keeps the current state, starting from this value
	public static boolean isMenuSoundOn() {
		// A constant, so menu sound always starts on.
		return true;
	}
}
