package unnamed;

/**
 * Media time texts.
 */
public class DelayUtil {

	// Nothing to prepare: the formatting needs no state
	public static void init() {
	}

	// Media time in nanoseconds as "HH:MM:SS"; null gives "00:00:00"
	public static String format(Long ns, boolean flag) {
		// Whole seconds, truncated. Example: 3,725,000,000,000 ns is 3725 s, giving "01:02:05".
		// Hours do not wrap.
		long seconds = ns == null ? 0 : ns.longValue() / 1000000000L;
		StringBuffer text = new StringBuffer();
		append(text, seconds / 3600).append(':');
		append(text, seconds / 60 % 60).append(':');
		return append(text, seconds % 60).toString();
	}

	public static String formatTime(Long ns, boolean flag) {
		return format(ns, flag);
	}

	private static StringBuffer append(StringBuffer text, long value) {
		// One leading zero for 0..9.
		if (value < 10) {
			text.append('0');
		}
		return text.append(value);
	}
}
