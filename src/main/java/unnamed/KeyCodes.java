/*
 * Four key codes named by value. Each instance keeps the EventCodes it was built with.
 */
package unnamed;

public class KeyCodes {

	public static final int KEY_56 = 56;
	public static final int KEY_55 = 55;
	public static final int KEY_53 = 53;
	public static final int KEY_52 = 52;

	final EventCodes eventCodes;

	public KeyCodes(EventCodes eventCodes) {
		this.eventCodes = eventCodes;
	}
}
