package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.bluray.ui.event.HRcEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The feature from the top menu: play, the pop-up menu, the scan bar and resume. One program run
 * for the class; each test starts in MAIN_MENU and leaves the program there. The first play
 * starts from position 0, so the tests run in name order. Keys are handled on the sending
 * thread, so a key's menu work is done when press returns.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FeaturePlaybackTest {

	private static final int POPUP = HRcEvent.VK_POPUP_MENU;
	private static final int OK = KeyEvent.VK_ENTER;

	private static DiscPlayer disc;

	// the player's media time when the feature last became presented
	private static long startedAt;

	@BeforeClass
	public static void startUp() throws Exception {
		// Set before the program starts so the start-up cards, trailers and feature run faster.
		// The media times asserted below are still in the disc's own nanoseconds.
		System.setProperty("player.timescale", "100");
		disc = DiscPlayer.startAtTopMenu();
	}

	@AfterClass
	public static void shutDown() {
		disc.launcher.destroy();
	}

	private static void press(int key) {
		disc.launcher.sendKey(key);
	}

	private static String focused() {
		Control active = AppNavigator.getInstance().getCurrentScreen().getActiveControl();
		if (active instanceof Container2) {
			active = ((Container2) active).getFocusedControl();
		}
		return active == null ? null : active.getId();
	}

	private static boolean popUpOpen() {
		return AppNavigator.getInstance().getScreenStack().contains(AppNavigator.getInstance().getScreen("firstTierMenu"));
	}

	private static float rate() {
		return LocalStorageCache.getInstance().getRate();
	}

	private static long mediaTime() {
		return LocalStorageCache.getInstance().getMediaTime();
	}

	/** OK on the top menu's Play button; returns the "state:playlist" steps passed until the feature plays. */
	private static List play() throws Exception {
		// Precondition: whatever ran before left the top menu with its Play button focused.
		assertEquals("tm_PlayButton", focused());
		List passed = new ArrayList();
		press(OK);
		long end = System.currentTimeMillis() + DiscPlayer.TIMEOUT;
		while (System.currentTimeMillis() < end) {
			MediaInfo s = AppContext.getInstance().getCurrentState();
			String step = s.getStateName() + ":" + DiscPlayer.playlist();
			// A step is recorded only when it changes, so each state and playlist pair appears
			// once for each run of it, polled every 2 ms.
			if (passed.isEmpty() || !step.equals(passed.get(passed.size() - 1))) {
				passed.add(step);
			}
			// startedAt is taken at the first poll where the feature is presented, so it is the
			// position play started from: 0 or the resume point.
			if ("MAIN_FEATURE".equals(s.getStateName()) && s.stateMediaPresented) {
				startedAt = mediaTime();
				break;
			}
			Thread.sleep(2);
		}
		// This is reached even when the loop ran out of time without seeing the feature.
		disc.waitForState("MAIN_FEATURE");
		return passed;
	}

	private static void popUpTo(String button) {
		press(POPUP);
		assertTrue(popUpOpen());
		// At most five Right presses. If the button is not reached by then, the assert below
		// fails.
		for (int i = 0; i < 5 && !button.equals(focused()); i++) {
			press(KeyEvent.VK_RIGHT);
		}
		assertEquals(button, focused());
	}

	private static void topMenu() throws Exception {
		// This leaves the program in MAIN_MENU with firstTierMenu shown, the state every test must
		// end in.
		popUpTo("fpu_TopMenuButton");
		press(OK);
		disc.waitForState("MAIN_MENU");
		disc.waitForScreen("firstTierMenu");
	}

	@Test
	public void a_playFromPositionZeroGoesThroughTheWarningToTheFeature() throws Exception {
		List passed = play();
		assertTrue(passed.toString(), passed.contains("FBI:5"));
		assertEquals(2, DiscPlayer.playlist());
		topMenu();
	}

	@Test
	public void b_popUpMenuPausesResumesAndCloses() throws Exception {
		// ignored in the top menu
		press(POPUP);
		assertEquals("MAIN_MENU", DiscPlayer.state());
		assertFalse(AppNavigator.getInstance().getScreen("firstTierMenu").findControl("PopupContainer").isVisible());
		assertEquals("tm_PlayButton", focused());
		play();
		assertFalse(popUpOpen());

		popUpTo("fpu_PauseButton");
		assertTrue(AppNavigator.getInstance().getScreen("firstTierMenu").findControl("PopupContainer").isVisible());
		press(OK);
		assertEquals(0f, rate(), 0f);
		assertEquals("fpu_ResumeButton", focused());
		press(OK);
		assertEquals(1f, rate(), 0f);
		press(POPUP);
		assertFalse(popUpOpen());

		popUpTo("fpu_SetupButton");
		// Down from the bar closes it without leaving the feature.
		press(KeyEvent.VK_DOWN);
		assertFalse(popUpOpen());
		assertEquals("MAIN_FEATURE", DiscPlayer.state());

		// the key closes a menu opened from the bar together with the bar, and only them
		popUpTo("fpu_SetupButton");
		press(OK);
		assertEquals("setupMenu", DiscPlayer.topScreen());
		press(POPUP);
		assertEquals("timeline", DiscPlayer.topScreen());
		// under it the messages screen of the feature and the root
		assertEquals(3, AppNavigator.getInstance().getScreenStack().size());
		topMenu();
	}

	/** The scan bar's panel (at 157,916 on the plane, 1595x53) is drawn. */
	private static boolean scanBarDrawn() {
		// The shift keeps the pixel's alpha byte, and nonzero means something is painted there.
		// (900,925) lies inside the panel's 157..1752 by 916..969.
		return (disc.launcher.getPlane().getRGB(900, 925) >>> 24) != 0;
	}

	@Test
	public void c_fastForwardShowsTheScanBarUntilNormalRate() throws Exception {
		play();
		BaseScreen scanBar = AppNavigator.getInstance().getScreen("timeline");
		assertTrue(AppNavigator.getInstance().getScreenStack().contains(scanBar));
		assertFalse(scanBar.isVisible());
		assertFalse(scanBarDrawn());
		LocalStorageCache.getInstance().setRate(2);
		// The scan bar reacts to the rate change on its own, so give it time.
		Thread.sleep(200);
		assertTrue(scanBar.isVisible());
		assertTrue(scanBarDrawn());
		// the pop-up menu hides it while it is open
		press(POPUP);
		assertTrue(popUpOpen());
		assertFalse(scanBar.isVisible());
		press(POPUP);
		assertFalse(popUpOpen());
		// Closing the pop-up brings the bar back while the rate is still 2.
		assertTrue(scanBarDrawn());
		LocalStorageCache.getInstance().setRate(1);
		Thread.sleep(200);
		assertFalse(scanBar.isVisible());
		assertFalse(scanBarDrawn());
		topMenu();
	}

	@Test
	public void d_playAgainResumesUnlessTheFeatureEnded() throws Exception {
		play();
		topMenu();
		long saved = Preferences.getResumeTime();
		// Compared with media nanoseconds: more than 30 s into the feature.
		assertTrue(String.valueOf(saved), saved > 30000000000L);
		List passed = play();
		assertFalse(passed.toString(), passed.contains("FBI:5"));
		// Resume starts at or after the saved time, not from 0.
		assertTrue(startedAt + " < " + saved, startedAt >= saved);

		// to the end: the post-feature warning, the top menu, and the next play starts over
		LocalStorageCache.getInstance().setMediaTime(6899000000000L);
		disc.waitForState("MAIN_MENU");
		disc.waitForScreen("firstTierMenu");
		// The end of the feature clears the resume time, so the next play goes through the warning
		// again.
		assertEquals(0, Preferences.getResumeTime());
		passed = play();
		assertTrue(passed.toString(), passed.contains("FBI:5"));
		// 10 s: play started over from the beginning.
		assertTrue(String.valueOf(startedAt), startedAt < 10000000000L);
		topMenu();
	}
}
