package unnamed;

/**
 * Notes titles that are asked for but live on another disc of the set.
 */
public class Tracker {

	public static void trackMissing(String titleName, int discIndex) {
		// Only logs; discIndex is printed as given.
		Logger.log("title " + titleName + " is on disc " + discIndex, 50);
	}
}
