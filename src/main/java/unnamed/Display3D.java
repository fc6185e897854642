package unnamed;

import com.vpf.wtk;

public class Display3D {

	protected static Display3D instance = null;

	public void release() {
	}

	public static Display3D getInstance() {
		if (instance == null)
			instance = new Display3D();
		return instance;
	}

	public void setEnabled(boolean enabled) {
	}

	public void init() {
	}

	public boolean supports(int capability) {
		return true;
	}

	public int getMode() {
		return -1;
	}

	/**
	 * On a PC run 3D is forced on and the profile and display flags are left unchanged.
	 */
	public static void detect3DSupport() {
		if (AppPaths.isOnPC) {
			AppConfig.CAN_PLAY_3D = true;
			return;
		}

		AppConfig.IS_PROFILE_5 = checkProfile5();
		AppConfig.IS_CONNECTED_TO3D_DISPLAY = checkDisplayConnected();

		// Both the profile and the display check must pass for 3D playback.
		AppConfig.CAN_PLAY_3D = AppConfig.IS_PROFILE_5 && AppConfig.IS_CONNECTED_TO3D_DISPLAY;
	}

	private static boolean checkProfile5() {
		boolean hasProfile5 = false;

		try {
			final PlayerCapabilities playerCapabilities = Locales.getCapabilities();
			final long capabilityRegister = playerCapabilities.getRegister(31);
			// Bit 20 of register 31 is taken as the profile flag; a system property of "yes" in
			// any case also turns it on.
			final long profile5 = (capabilityRegister >> 20) & 1L;

			hasProfile5 = (profile5 == 1L) ||
					(System.getProperty("bluray.profile.5") != null &&
							System.getProperty("bluray.profile.5").toLowerCase().equals("yes"));
		} catch (Throwable e) {
			// Any failure, including a missing capabilities object, leaves the result false.
			e.printStackTrace();
		}

		return hasProfile5;
	}

	private static boolean checkDisplayConnected() {
		boolean hasDisplay3D = false;

		try {
			// Only bit 0 of PSR 23 is read.
			hasDisplay3D = (wtk.getInstance().getPSR(23) & 0x1) == 1;
		} catch (Exception e) {
			hasDisplay3D = false;
		}

		return hasDisplay3D;
	}

	public void onStop() {
	}

	public boolean isActive() {
		return false;
	}

	// The player has no stereoscopic output, so the 3D calls below only keep the requested settings.
	private boolean started3D;
	private boolean overlay3D;
	private boolean stereo = true;
	private int sequenceOffset = -1;

	// Before a 3D playlist starts: back to plain 2D settings
	public void prepare() {
		started3D = false;
		overlay3D = false;
		stereo = true;
		sequenceOffset = -1;
	}

	public void start3D() {
		started3D = true;
	}

	public void stop3D() {
		started3D = false;
	}

	// Whether the graphics overlay is shown in 3D
	public void setOverlay(boolean on) {
		overlay3D = on;
	}

	// The offset sequence of the video that places the graphics in depth
	public void setSequenceOffset(int sequenceId) {
		sequenceOffset = sequenceId;
	}

	// false shows the video in 2D, for example under the scan bar
	public void setStereo(boolean on) {
		stereo = on;
	}

	// Ends setStereo(false): the video is stereoscopic again
	public void stopStereo() {
		stereo = true;
	}
}
