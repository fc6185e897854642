/*
 * Reports player and display UHD and HDR abilities by testing single bits or 4-bit fields of
 * player status registers. A lazily created shared instance is returned by Instance(), and the
 * profile 6 result is cached in static fields once init has run. The four HDR register getters
 * return 0, so every HDR bit test yields false and every preference level is 0. Only the profile
 * and version reads go to a real register, PSR 31, through wtk.
 */
package unnamed;

import com.vpf.wtk;

public class UHDCapabilities {
	private static boolean isProfile6 = false;
	private static boolean isinit = false;
	protected static UHDCapabilities _instance = null;

	public UHDCapabilities() {}

	public static UHDCapabilities Instance() {
		if (_instance == null)
			_instance = new UHDCapabilities();

		return _instance;
	}

	public void initUHDProperties() {
		this.init();
	}

	/**
	 * True if bit 20 of capability register 31 is set, or if the system property bluray.profile.6
	 * equals "yes" in any case. Any Throwable is printed and the result is false.
	 */
	private static boolean checkProfile6() {
		boolean hasProfile6 = false;
		try {
			PlayerCapabilities playerCapabilities = Locales.getCapabilities();
			long capabilityRegister = playerCapabilities.getRegister(31);
			long profile6 = (capabilityRegister >> 20) & 1L;

			hasProfile6 = (profile6 == 1L) ||
					(System.getProperty("bluray.profile.6") != null &&
							System.getProperty("bluray.profile.6").toLowerCase().equals("yes"));
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return hasProfile6;
	}

	public void init() {
		isinit = true;
		isProfile6 = checkProfile6();
	}

	/**
	 * Until init has run, each call repeats the register check. After init, the stored result is
	 * returned.
	 */
	public boolean isProfile6() {
		if (!isinit) {
			isProfile6 = checkProfile6();
		}

		return isProfile6;
	}

	/**
	 * Needs both the player bit and the display bit. Logs the first missing one at level 50 and
	 * returns false. Both queries go through Instance(), not this.
	 */
	public boolean isDolbyVisionCapable() {
		if (!Instance().isPlayerDolbyVisionCapable()) {
			Log.log("Profile6Util.isDolbyVisionCapable(): Player is not Dolby Vision capable", 50);
			return false;
		}
		if (!Instance().isDisplayDolbyVisionCapable()) {
			Log.log("Profile6Util.isDolbyVisionCapable(): Display is not Dolby Vision capable", 50);
			return false;
		}
		return true;
	}

	public boolean isHDR10PlusCapable() {
		if (!Instance().isPlayerHDR10PlusCapable()) {
			Log.log("Profile6Util.isHDR10PlusCapable(): Player is not HDR10+ capable", 50);
			return false;
		}
		if (!Instance().isDisplayHDR10PlusCapable()) {
			Log.log("Profile6Util.isHDR10PlusCapable(): Display is not HDR10+ capable", 50);
			return false;
		}
		return true;
	}

	/**
	 * Shift binds tighter than &, so this is bits 16 to 19. For PSR 31 = 0x00030300 the profile is
	 * 3 and the version is 0x0300.
	 */
	public int getPlayerProfile() {
		return this.getPSR_PlayerProfile() >> 16 & 15;
	}

	public int getPlayerVersion() {
		return this.getPSR_PlayerProfile() & '\uffff';
	}

	public boolean isVersion30() {
		return this.getPlayerVersion() == 768;
	}

	public boolean isPlayerBDJGfxHDRConvCapable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() & 1) == 1;
	}

	public boolean isPlayerDolbyVisionCapable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 1 & 1) == 1;
	}

	public boolean isPlayerSLHDR2Capable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 2 & 1) == 1;
	}

	public boolean isPlayerSLHDR2ConvCapable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 3 & 1) == 1;
	}

	public boolean isPlayerCRIConvCapable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 4 & 1) == 1;
	}

	public boolean isPlayerHDR10PlusCapable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 5 & 1) == 1;
	}

	public boolean isPlayerSmoothTransitionDolbyVisionCapable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 25 & 1) == 1;
	}

	public boolean isPlayerSmoothTransitionSLHDR2Capable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 26 & 1) == 1;
	}

	public boolean isPlayerSmoothTransitionHDR10PlusCapable() {
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 29 & 1) == 1;
	}

	public boolean isPlayerToneMappingControlCapable() {
		// On an int, >> 31 gives −1 or 0, and & 1 reduces that to 1 or 0, so the test still works.
		return (this.getPSR_PlayerUHD_HDR_Capability() >> 31 & 1) == 1;
	}

	public boolean isDisplayUHDCapable() {
		return (this.getPSR_DisplayUHD_HDR_Capability() & 1) == 1;
	}

	public boolean isDisplayHDRCapable() {
		return (this.getPSR_DisplayUHD_HDR_Capability() >> 1 & 1) == 1;
	}

	public boolean isDisplayDolbyVisionCapable() {
		return (this.getPSR_DisplayUHD_HDR_Capability() >> 2 & 1) == 1;
	}

	public boolean isDisplaySLHDR2Capable() {
		return (this.getPSR_DisplayUHD_HDR_Capability() >> 3 & 1) == 1;
	}

	public boolean isDisplayHDR10PlusCapable() {
		return (this.getPSR_DisplayUHD_HDR_Capability() >> 4 & 1) == 1;
	}

	public int getDolbyVisionPrefLevel() {
		// The three levels are 4-bit fields: bits 0 to 3, 4 to 7 and 8 to 11. For 0x321 they are
		// 1, 2 and 3.
		return this.getPSR_HDR_OutputPref() & 15;
	}

	public int getSLHDR2PrefLevel() {
		return this.getPSR_HDR_OutputPref() >> 4 & 15;
	}

	public int getHDR10PlusPrefLevel() {
		return this.getPSR_HDR_OutputPref() >> 8 & 15;
	}

	public int getDolbyVisionHDR_to_SDR_ConvPrefLevel() {
		return this.getPSR_HDR_to_SDR_ConversionPref() & 15;
	}

	public int getSLHDR2_to_SDR_ConvPrefLevel() {
		return this.getPSR_HDR_to_SDR_ConversionPref() >> 4 & 15;
	}

	public int getCRI_HDR_to_SDR_ConvPrefLevel() {
		return this.getPSR_HDR_to_SDR_ConversionPref() >> 8 & 15;
	}

	/**
	 * Returns 0 whatever the arguments.
	 */
	public int dynamicallyGetRegister(String propertyName, String caller) {
		return 0;
	}

	public int getPSR_PlayerUHD_HDR_Capability() {
		return 0;
	}

	public int getPSR_DisplayUHD_HDR_Capability() {
		return 0;
	}

	public int getPSR_HDR_OutputPref() {
		return 0;
	}

	public int getPSR_HDR_to_SDR_ConversionPref() {
		return 0;
	}

	public int getPSR_PlayerProfile() {
		return getPSR(31);
	}

	protected static int getPSR(int psr) {
		return wtk.getInstance().getPSR(psr);
	}
}
