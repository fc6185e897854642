package unnamed;

/**
 * Console log; a message is printed when its level reaches the threshold.
 */
public class Logger {

	// Messages below this level are dropped
	public static int threshold = 0;

	public static void log(String message, int level) {
		// With threshold 0 everything prints. A threshold from 51 to 100 keeps only error(String),
		// which logs at 100.
		if (level >= threshold) {
			System.out.println(message);
		}
	}

	public static void log(String message) {
		// Level 50 is the default for every method except error(String).
		log(message, 50);
	}

	public static void debug(String message) {
		log(message, 50);
	}

	public static void debug(String message, int level) {
		log(message, level);
	}

	public static void error(String message) {
		log(message, 100);
	}

	public static void error(String message, int level) {
		log(message, level);
	}

	public static void info(String message) {
		log(message, 50);
	}

	public static void trace(String message) {
		log(message, 50);
	}

	public static void logMessage(String message) {
		log(message, 50);
	}

	public static void logPath(String path) {
		log("path: " + path, 50);
	}
}
