package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.bluray.ui.event.HRcEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The scenes menu (23 scenes, 5 a page, page buttons group_1..5), first from the top menu, then
 * during the feature it started. The tests share one program run and go in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScenesMenuTest {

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

	private static SceneSelectMenu menu() {
		return (SceneSelectMenu) AppNavigator.getInstance().getCurrentScreen().getController();
	}

	// the scene is on the page the list shows
	private static boolean shown(int scene) {
		ScrollList list = menu().scenesList;
		// A scene counts as shown only when its item lies wholly inside the list's visible pane.
		return list.getContentPane().contains(list.getItemAt(scene).getBounds());
	}

	private static long mediaSeconds() {
		return LocalStorageCache.getInstance().getMediaTime() / 1000000000L;
	}

	@Test
	public void a_topMenuPagesThroughTheScenesAndStartsTheFeatureAtTheChosenOne() throws Exception {
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_ENTER); // tm_scenes
		disc.waitForScreen("scenesTimeline");
		assertEquals(0, menu().scenesList.getSelectedIndex());

		disc.key(KeyEvent.VK_LEFT); // left of the first scene: the last one, on page 5
		assertEquals(22, menu().scenesList.getSelectedIndex());
		// 23 scenes at 5 a page make pages 0..4, and scene index 22 is on index 4.
		assertEquals(4, menu().episodeGroups.getSelectedIndex());
		assertTrue(shown(22));
		disc.key(KeyEvent.VK_RIGHT); // and back to page 1
		assertEquals(0, menu().episodeGroups.getSelectedIndex());
		assertTrue(shown(0) && !shown(22));

		disc.key(KeyEvent.VK_UP); // up to the page buttons, group_3, OK
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_ENTER);
		// group_3 opens at its first scene, index 10 (2 pages of 5 before it).
		assertEquals(10, menu().scenesList.getSelectedIndex());
		assertTrue(shown(10) && shown(14) && !shown(9));
		disc.key(KeyEvent.VK_DOWN); // down to the scenes, scene 12
		disc.key(KeyEvent.VK_RIGHT);
		assertEquals("scenesList", AppNavigator.getInstance().getCurrentScreen().getActiveControl().getId());
		// Index 11 is scene 12.
		assertEquals(11, menu().scenesList.getSelectedIndex());

		disc.key(KeyEvent.VK_ENTER);
		disc.waitForState("MAIN_FEATURE");
		assertEquals(2, DiscPlayer.playlist());
		long t = mediaSeconds();
		// Scenes are 300 s apart here: index 11 starts at 3300 s, before 3600.
		assertTrue("media time " + t, t >= 11 * 300 && t < 12 * 300);
	}

	@Test
	public void b_duringTheFeatureTheCurrentSceneIsPreselectedAndOkSkipsToTheChosenOne() throws Exception {
		disc.waitForState("MAIN_FEATURE");
		// Mark 16 is scene index 16, on page index 3 (scenes 15..19).
		LocalStorageCache.getInstance().skipToMark(16); // the player's own chapter skip
		Thread.sleep(300);
		disc.key(HRcEvent.VK_POPUP_MENU);
		disc.waitForScreen("firstTierMenu");
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_ENTER); // fpu_Scenes
		disc.waitForScreen("scenesTimeline");
		assertEquals(16, menu().scenesList.getSelectedIndex());
		assertEquals(3, menu().episodeGroups.getSelectedIndex());
		assertTrue(shown(16));

		disc.key(KeyEvent.VK_LEFT);
		disc.key(KeyEvent.VK_ENTER);
		// The skip is carried out by the player after the key, so wait for it.
		Thread.sleep(1000);
		assertEquals("MAIN_FEATURE", DiscPlayer.state());
		assertEquals(2, DiscPlayer.playlist());
		long t = mediaSeconds();
		// Index 15 starts at 4500 s, before 4800.
		assertTrue("media time " + t, t >= 15 * 300 && t < 16 * 300);
	}
}
