package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class StartUpTest {

	@Test
	public void startUpSequencePlaysEachCardInTurnToTheTopMenu() throws Exception {
		DiscPlayer disc = DiscPlayer.start();
		// Recording starts before the waits, so every playlist played on the way to the top menu
		// is in the list checked below.
		Vector played = DiscPlayer.recordPlaylists();
		disc.waitForState("MAIN_MENU");
		disc.waitForScreen("firstTierMenu");
		// AssetLoader, Logo, SUS_BKG (language selector), eng_Warning, SF_ForcedTrailers_0 and _1,
		// TMPL Main Menu; a region A disc on a region A player shows no region card
		assertEquals("[12, 3, 13, 10, 7, 8, 1]", played.toString());
		BufferedImage plane = disc.launcher.getPlane();
		// the bar at (108,908): the play button's placeholder is drawn on the plane
		assertTrue(Integer.toHexString(plane.getRGB(150, 930)), (plane.getRGB(150, 930) & 0xFFFFFF) != 0);
		// This test started its own player and tears it down here.
		disc.launcher.destroy();
	}
}
