package unnamed;

/**
 * A resource file that cannot be parsed.
 */
public class ResourceException extends Exception {

	public ResourceException(String message) {
		super(message);
	}

	/**
	 * Keeps the lower-level exception as the cause so its stack trace is not lost.
	 */
	public ResourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
