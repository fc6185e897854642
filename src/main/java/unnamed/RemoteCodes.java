/*
 * Two remote codes named by value. Each instance keeps its EventCodes.
 */
package unnamed;

public class RemoteCodes {

	public static final int REMOTE_920 = 920;
	public static final int REMOTE_921 = 921;

	final EventCodes eventCodes;

	public RemoteCodes(EventCodes eventCodes) {
		this.eventCodes = eventCodes;
	}
}
