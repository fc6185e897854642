package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.bluray.system.RegisterAccess;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The state machine on the player stand-in: successors at the end of a playlist, the feature's
 * resume time, and the audio and subtitle streams chosen from the menu language.
 */
public class StateMachineTest {

	/**
	 * Media times are in nanoseconds, so 1000 * SEC is 1000 s.
	 */
	private static final long SEC = 1000000000L;

	/**
	 * One player serves the whole class and the tests share its state, so each test sets the
	 * resume time or state it relies on.
	 */
	private static DiscPlayer disc;

	@BeforeClass
	public static void start() throws Exception {
		disc = DiscPlayer.start();
		disc.waitForState("MAIN_MENU");
	}

	@AfterClass
	public static void stop() {
		disc.launcher.destroy();
	}

	private static MediaInfo feature() {
		return AppContext.getInstance().getState("MAIN_FEATURE");
	}

	private static void playFeature() throws Exception {
		AppContext.getInstance().goToState("MAIN_FEATURE");
		disc.waitForState("MAIN_FEATURE");
		assertEquals(2, DiscPlayer.playlist());
	}

	@Test
	public void resumeTimeIsKeptOnExitAndUsedOnReentry() throws Exception {
		playFeature();
		LocalStorageCache.getInstance().setMediaTime(1000 * SEC);
		AppContext.getInstance().goToState("MAIN_MENU");
		disc.waitForState("MAIN_MENU");
		long resume = Preferences.getResumeTime();
		// Playback runs on between setting the media time and leaving, so up to 100 s past 1000 s
		// is accepted.
		assertTrue("resume " + resume, resume >= 1000 * SEC && resume < 1100 * SEC);

		playFeature();
		assertEquals(resume, feature().startTime);
		long now = LocalStorageCache.getInstance().getMediaTime();
		assertTrue("media time " + now, now >= resume && now < resume + 100 * SEC);
	}

	@Test
	public void featureResumedPastItsEndStartsTwoSecondsBeforeAndMovesOn() throws Exception {
		AppContext.getInstance().goToState("MAIN_MENU");
		disc.waitForState("MAIN_MENU");
		// This resume point is 60 s past the end, so the feature has to start 2 s before its end
		// instead and soon finish.
		Preferences.setResumeTime(feature().getLength() + 60 * SEC);
		Vector played = DiscPlayer.recordPlaylists();
		AppContext.getInstance().goToState("MAIN_FEATURE");
		assertEquals(feature().getLength() - 2 * SEC, feature().startTime);

		// the end of the feature: FBI_AFTER_FEATURE (FBI_02), then back to the menu
		disc.waitForState("MAIN_MENU");
		// the player's listeners get the menu's start after the menu handled it
		for (int i = 0; i < 100 && played.size() < 4; i++) {
			Thread.sleep(20);
		}
		assertEquals("[1, 2, 6, 1]", played.toString());
		assertTrue(feature().isCompleted());
		// Finishing the feature clears the resume point.
		assertEquals(0, Preferences.getResumeTime());
	}

	// the menu language as the language selector leaves it, then the first menu visit
	private static void chooseMenuLanguage(String lang) throws Exception {
		playFeature();
		PlaybackSettings.currentMenuLanguage = "_" + lang;
		AppContext.getInstance().set("SELECT_LANG", lang);
		// Marked unvisited so that the menu entry below counts as the first visit.
		Preferences.setMenuVisited(false);
		AppContext.getInstance().goToState("MAIN_MENU");
		disc.waitForState("MAIN_MENU");
	}

	@Test
	public void streamsFollowTheMenuLanguageOrFallBackToEnglish() throws Exception {
		// Clears any resume point left by the other tests.
		Preferences.setResumeTime(0);
		chooseMenuLanguage("fra");
		playFeature();
		assertEquals(2, feature().getAudioSet());
		assertEquals(2, RegisterAccess.getInstance().getPSR(1));
		assertEquals("fra", AppContext.getInstance().getSubtitleLanguage());
		// The low 12 bits of PSR2 hold the subtitle stream number, and the French subtitles are
		// stream 3.
		assertEquals(3, RegisterAccess.getInstance().getPSR(2) & 0xFFF);

		// no Spanish audio nor subtitles on the feature: English audio, subtitles off
		chooseMenuLanguage("spa");
		playFeature();
		assertEquals(1, feature().getAudioSet());
		assertEquals(1, RegisterAccess.getInstance().getPSR(1));
		assertEquals("eng", AppContext.getInstance().getSubtitleLanguage());
		assertEquals("false", AppContext.getInstance().get("subFlag"));
	}
}
