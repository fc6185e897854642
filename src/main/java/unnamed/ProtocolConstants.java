/*
 * Numeric limits and parameter values, each a literal with a type chosen to fit its range: byte,
 * short, int or long. Nothing is derived, so constants with equal values, such as MAX_INT64 and
 * PARAM_38, are independent, and changing one leaves the other as it is. PARAM_39 to PARAM_49
 * repeat, in order, the values of PARAM_21 to PARAM_31.
 */
package unnamed;

public class ProtocolConstants {

	/**
	 * 2^32 − 1, the largest unsigned 32-bit value. It is above Integer.MAX_VALUE, so it needs a
	 * long.
	 */
	public static final long MAX_UINT32 = 4294967295L;

	public static final byte PARAM_05 = 4;

	/**
	 * 2^24 − 1.
	 */
	public static final int MAX_UINT24 = 16777215;

	/**
	 * 2^16 − 1. PARAM_51 holds the same value.
	 */
	public static final int MAX_UINT16 = 65535;

	public static final byte PARAM_09 = 1;

	public static final byte PARAM_10 = 1;

	public static final byte PARAM_11 = 1;

	public static final byte PARAM_12 = 1;

	public static final byte PARAM_13 = 1;

	public static final byte PARAM_14 = 1;

	public static final byte PARAM_15 = 1;

	public static final byte PARAM_16 = 3;

	public static final byte PARAM_17 = 1;

	public static final byte PARAM_18 = 63;

	/**
	 * 1999 is beyond the byte range of −128 to 127, so this is a short. PARAM_37 holds the same
	 * value as an int.
	 */
	public static final short PARAM_19 = 1999;

	/**
	 * Equal to Long.MAX_VALUE, 2^63 − 1.
	 */
	public static final long MAX_INT64 = 9223372036854775807L;

	public static final byte PARAM_21 = 1;

	public static final byte PARAM_22 = 1;

	public static final byte PARAM_23 = 31;

	public static final byte PARAM_24 = 31;

	public static final byte PARAM_25 = 1;

	public static final byte PARAM_26 = 31;

	public static final byte PARAM_27 = 1;

	/**
	 * 254 is above the byte maximum of 127, so this and the other 254 values are int.
	 */
	public static final int PARAM_28 = 254;

	public static final byte PARAM_29 = 1;

	public static final int PARAM_30 = 254;

	public static final byte PARAM_31 = 8;

	public static final byte PARAM_32 = 31;

	public static final byte PARAM_33 = 1;

	public static final int PARAM_34 = 254;

	public static final byte PARAM_35 = 1;

	public static final int PARAM_36 = 254;

	public static final int PARAM_37 = 1999;

	public static final long PARAM_38 = 9223372036854775807L;

	public static final byte PARAM_39 = 1;

	public static final byte PARAM_40 = 1;

	public static final byte PARAM_41 = 31;

	public static final byte PARAM_42 = 31;

	public static final byte PARAM_43 = 1;

	public static final byte PARAM_44 = 31;

	public static final byte PARAM_45 = 1;

	public static final int PARAM_46 = 254;

	public static final byte PARAM_47 = 1;

	public static final int PARAM_48 = 254;

	public static final byte PARAM_49 = 8;

	public static final byte PARAM_50 = 1;

	public static final int PARAM_51 = 65535;

	public static final byte PARAM_52 = 3;

	public static final byte PARAM_53 = 3;

	public static final int PARAM_54 = 999;

	public static final int PARAM_55 = 52;

	public static final int PARAM_56 = 500;

	public static final byte PARAM_57 = 0;

	public static final byte PARAM_58 = 1;

	public static final byte PARAM_59 = 2;

	public static final byte PARAM_60 = 3;

}
