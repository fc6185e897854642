/*
 * Holds the organisation id and name used to bind and find the IXC messenger; with the defaults
 * the lookup path is /7fff5555/4001/Messenger.
 */
package com.garsatec.radius;

public class MessengerLookup {

	// this is set from the xlet's properties
	public static String orgId = "7fff5555";
	private static final String messengerName = "Messenger";
	public static final String messengerAppId = "4001";

	public static String getMessengerName() {
		return messengerName;
	}

	public static String buildLookupPath(String appId) {
		// Every built path is logged through DVBTest before it is returned.
		String value = new StringBuffer().append('/').append(orgId).append('/').append(appId).append('/').append(messengerName).toString();
		MessengerSupport.log(new StringBuffer("lookup value is: ").append(value).toString());
		return value;
	}

}
