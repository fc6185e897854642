package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class StartUpTest {

	@Test
	public void startUpSequenceReachesTheTopMenu() throws Exception {
		DiscPlayer disc = DiscPlayer.start();
		disc.waitForState("MAIN_MENU");
		disc.waitForScreen("firstTierMenu");
		assertEquals(1, DiscPlayer.playlist());
		BufferedImage plane = disc.launcher.getPlane();
		// the bar at (108,908): the play button's placeholder is drawn on the plane
		assertTrue(Integer.toHexString(plane.getRGB(150, 930)), (plane.getRGB(150, 930) & 0xFFFFFF) != 0);
		disc.launcher.destroy();
	}
}
