/*
 * Three mode constants named by value. Each instance keeps the AppConstants it was built with.
 */
package unnamed;

public class ModeCodes {

	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_100021200 = 100021200;

	final AppConstants appConstants;

	public ModeCodes(AppConstants appConstants) {
		this.appConstants = appConstants;
	}
}
