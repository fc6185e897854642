/*
 * Result codes named by value, plus the AppConstants each instance is built with.
 */
package unnamed;

public class ResultCodes {

	public static final int RESULT_NEG_1 = -1;
	public static final int RESULT_NEG_2 = -2;

	public static final int RESULT_NEG_10 = -10;
	public static final int RESULT_NEG_4 = -4;
	public static final int RESULT_NEG_14 = -14;

	public static final int RESULT_303 = 303;
	public static final int RESULT_100021200 = 100021200;
	public static final int RESULT_0 = 0;
	/**
	 * Same value as RESULT_NEG_10, and RESULT_100021200 equals ModeCodes.MODE_100021200, so an int
	 * comparison cannot tell these apart.
	 */
	public static final int RESULT_NEG_10_ALT = -10;

	final AppConstants appConstants;

	public ResultCodes(AppConstants appConstants) {
		this.appConstants = appConstants;
	}
}
