/*
 * Integer codes for title start and end messages sent over IXC.
 */
package com.garsatec.radius;

public abstract class MessageCodes {
	public static final int TITLE_START = 0;
	public static final int TITLE_END = 1;
}
