/*
 * Event codes named after their own values. EVENT_550 is a short, and EVENT_1000 is the only one
 * that is not final.
 */
package unnamed;

public class EventCodes {

	public static final short EVENT_550 = 550;
	public static final int EVENT_850 = 850;
	public static final int EVENT_851 = 851;
	public static final int EVENT_902 = 902;
	public static final int EVENT_950 = 950;

	public static int EVENT_1000 = 1000;

	public static final int EVENT_809 = 809;

	public EventCodes() {
	}
}
