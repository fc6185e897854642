/*
 * Six menu type constants, 1 to 6, each named after its value.
 */
package unnamed;

public class MenuTypes {

	public static final int MENU_TYPE_1 = 1;
	public static final int MENU_TYPE_2 = 2;
	public static final int MENU_TYPE_3 = 3;
	public static final int MENU_TYPE_4 = 4;
	public static final int MENU_TYPE_5 = 5;
	public static final int MENU_TYPE_6 = 6;

}
