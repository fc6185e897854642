package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.bluray.system.RegisterAccess;
import org.bluray.ui.event.HRcEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The audio/subtitle setup menu, first from the top menu (a choice there starts the feature), then
 * from the pop-up bar during the feature. The tests share one program run and go in name order.
 * The player keeps the audio stream in PSR1 and the subtitle stream in PSR2 (bit 31: shown).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SetupMenuTest {

	/**
	 * Bit 31 of PSR2; the low bits hold the stream number.
	 */
	private static final int SHOWN = 0x80000000;

	private static DiscPlayer disc;

	@BeforeClass
	public static void startDisc() throws Exception {
		System.setProperty("player.timescale", "100"); // through the start-up cards and trailers faster
		disc = DiscPlayer.startAtTopMenu();
	}

	@AfterClass
	public static void stopDisc() {
		disc.launcher.destroy();
	}

	private static int psr(int n) {
		return RegisterAccess.getInstance().getPSR(n);
	}

	// the radio indicator of the setup menu's button
	private static boolean indicated(String id) {
		return NavigationHelper.hasIndicator((Button) AppNavigator.getInstance().getCurrentScreen().findControl(id));
	}

	@Test
	public void a_frenchSubtitlesChosenInTheTopMenuShowWhenTheFeaturePlays() throws Exception {
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_ENTER); // tm_SetupButton
		disc.waitForScreen("setupMenu");
		// The defaults are English audio and no subtitles.
		assertTrue(indicated("eng_AudioStream1") && indicated("none"));
		assertFalse(indicated("fra_AudioStream2") || indicated("fra_PGStream2"));

		disc.key(KeyEvent.VK_RIGHT); // right to the subtitles (English), right to French
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_ENTER);
		disc.waitForState("MAIN_FEATURE");
		assertEquals(2, DiscPlayer.playlist());
		// French subtitles are stream 3, with the shown bit set. The audio stays on stream 1,
		// English.
		assertEquals(SHOWN | 3, psr(2));
		assertEquals(1, psr(1));
		assertEquals("fra", AppContext.getInstance().getSubtitleLanguage());
		assertTrue(AppContext.getInstance().getSubtitleFlag());
	}

	@Test
	public void b_duringTheFeatureFrenchAudioAndNoSubtitlesApplyToThePlayer() throws Exception {
		disc.waitForState("MAIN_FEATURE");
		disc.key(HRcEvent.VK_POPUP_MENU);
		disc.waitForScreen("firstTierMenu");
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_ENTER); // fpu_SetupButton
		disc.waitForScreen("setupMenu");
		assertTrue(indicated("eng_AudioStream1") && indicated("fra_PGStream2"));
		assertFalse(indicated("none"));

		disc.key(KeyEvent.VK_LEFT); // left of the audio list: nothing there, English audio keeps the focus
		Container2 audio = (Container2) AppNavigator.getInstance().getCurrentScreen().findControl("audioList");
		assertEquals("eng_AudioStream1", audio.getCurrentControl().getId());
		disc.key(KeyEvent.VK_DOWN); // French audio
		disc.key(KeyEvent.VK_ENTER);
		// The player applies the choice after the key, so wait. An audio choice keeps the setup
		// menu open.
		Thread.sleep(500);
		assertEquals("setupMenu", DiscPlayer.topScreen());
		assertEquals(2, psr(1));
		assertEquals("fra", AppContext.getInstance().getAudioLanguage());
		assertTrue(indicated("fra_AudioStream2"));
		assertFalse(indicated("eng_AudioStream1"));
		assertEquals(SHOWN | 3, psr(2)); // the French subtitles stay

		disc.key(KeyEvent.VK_DOWN); // from the indicated French subtitles down to "none"
		disc.key(KeyEvent.VK_ENTER);
		Thread.sleep(500);
		// Only the shown bit is checked; the stream number may stay.
		assertEquals(0, psr(2) & SHOWN);
		assertFalse(AppContext.getInstance().getSubtitleFlag());
		assertEquals("MAIN_FEATURE", DiscPlayer.state());
		assertEquals(2, DiscPlayer.playlist());
		assertEquals("firstTierMenu", DiscPlayer.topScreen()); // a subtitle choice closes the setup menu
	}

	@Test
	public void c_theChoicesStayWhenTheFeatureIsPlayedAgainFromTheTopMenu() throws Exception {
		// This relies on the previous test leaving the pop-up bar focused on fpu_SetupButton.
		disc.key(KeyEvent.VK_RIGHT); // from fpu_SetupButton on the pop-up bar
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_ENTER); // fpu_TopMenuButton
		disc.waitForState("MAIN_MENU");
		disc.waitForScreen("firstTierMenu");
		disc.key(KeyEvent.VK_ENTER); // tm_PlayButton: the feature resumes
		disc.waitForState("MAIN_FEATURE");
		assertEquals(2, DiscPlayer.playlist());
		// The choices survive going to the top menu and resuming.
		assertEquals(2, psr(1));
		assertEquals(0, psr(2) & SHOWN);
	}
}
