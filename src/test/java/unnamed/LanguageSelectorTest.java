package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.Test;

public class LanguageSelectorTest {

	@Test
	public void choosingFrenchInTheSelectorGivesTheFrenchWarningAndMenus() throws Exception {
		DiscPlayer disc = DiscPlayer.start();
		// Recording starts before the wait, so the list holds every playlist from start-up.
		Vector played = DiscPlayer.recordPlaylists();
		// the selector shows while SUS_BKG plays (120 s, 3 s here): choose at once
		long end = System.currentTimeMillis() + DiscPlayer.TIMEOUT;
		while (!"selectorMenu".equals(DiscPlayer.topScreen()) && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		assertEquals("MENU_SELECTOR_STATE", DiscPlayer.state());
		assertEquals(13, DiscPlayer.playlist());
		// Right moves from the first language to French. The assert right after relies on keys
		// being handled before sendKey returns.
		disc.launcher.sendKey(KeyEvent.VK_RIGHT);
		disc.launcher.sendKey(KeyEvent.VK_ENTER);
		assertEquals("_fra", PlaybackSettings.currentMenuLanguage);
		// the selector is closed; the French menu groups are registered
		assertTrue(DiscPlayer.topScreen(), !"selectorMenu".equals(DiscPlayer.topScreen()));
		assertTrue(AppNavigator.getInstance().getScreen("firstTierMenu") instanceof MainMenuScreenFr);
		disc.waitForState("MAIN_MENU");
		disc.waitForScreen("firstTierMenu");
		// SUS_BKG plays out, then fra_Warning, the trailers and the menu
		assertEquals("[12, 3, 13, 11, 7, 8, 1]", played.toString());
		assertTrue(AppNavigator.getInstance().getCurrentScreen() instanceof MainMenuScreenFr);
		// the French bar (fr_image_panelmm at 108,908) is drawn on the plane
		assertTrue((disc.launcher.getPlane().getRGB(150, 930) & 0xFFFFFF) != 0);
		disc.launcher.destroy();
	}
}
