/*
 * Six source type constants, 1 to 6, each named after its value.
 */
package unnamed;

public class SourceTypes {

	public static final int SOURCE_1 = 1;
	public static final int SOURCE_2 = 2;
	public static final int SOURCE_3 = 3;
	public static final int SOURCE_4 = 4;
	public static final int SOURCE_5 = 5;
	public static final int SOURCE_6 = 6;

}
