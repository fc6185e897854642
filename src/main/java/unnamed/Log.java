package unnamed;

/**
 * Another name for Logger.
 */
public class Log extends Logger {
}
