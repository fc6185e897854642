package unnamed;

/**
 * Holds the start-up title and the BD-Live mask chosen at the end of the start-up sequence.
 */
public class SettingsHolder {

	/**
	 * Created when the class loads, so every caller gets the same holder.
	 */
	private static SettingsHolder instance = new SettingsHolder();

	private int startTitle;

	private int mask;

	public static SettingsHolder getInstance() {
		return instance;
	}

	/**
	 * Returns the same object as getInstance.
	 */
	public static SettingsHolder getSettings() {
		return getInstance();
	}

	public void setStartTitle(int titleNumber) {
		startTitle = titleNumber;
	}

	public void setMask(int mask) {
		this.mask = mask;
	}
}
