package unnamed;

/**
 * Pause of the calling thread.
 */
public class SimpleTimer {

	/**
	 * Same as NavigationHelper.sleep; ms is in milliseconds.
	 */
	public static void sleeps(int ms) {
		NavigationHelper.sleep(ms);
	}
}
