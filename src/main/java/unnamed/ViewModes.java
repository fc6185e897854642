/*
 * Four view mode constants, 1 to 4, named by value.
 */
package unnamed;

public class ViewModes {

	public static final int VIEW_1 = 1;
	public static final int VIEW_2 = 2;
	public static final int VIEW_3 = 3;
	public static final int VIEW_4 = 4;

}
