package unnamed;

/**
 * Pause of the calling thread.
 */
public class ThreadUtil {

	/**
	 * Interrupts and timing are handled as NavigationHelper.sleep handles them.
	 */
	public static void sleep(long ms) {
		NavigationHelper.sleep(ms);
	}
}
