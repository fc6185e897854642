package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bluray.system.RegisterAccess;
import org.junit.Test;

public class RegionCardTest {

	@Test
	public void regionADiscOnARegionBPlayerShowsTheRegionCardAndStops() throws Exception {
		// PSR 20 holds the player's region. It is set before start so the start-up region check
		// sees region B.
		RegisterAccess.getInstance().setPSR(20, AppConfig.REGION_B);
		DiscPlayer disc = DiscPlayer.start();
		disc.waitForState("REGION_CARD");
		// "Error Region Code"
		assertEquals(9, DiscPlayer.playlist());
		// the card (30 s) has ended; the program holds on it and never reaches the menu
		Thread.sleep(2000);
		// The card is completed, yet the state neither changes nor moves on.
		assertTrue(AppContext.getInstance().getCurrentState().isCompleted());
		assertEquals("REGION_CARD", DiscPlayer.state());
		assertEquals(9, DiscPlayer.playlist());
		assertTrue(DiscPlayer.topScreen(), !"firstTierMenu".equals(DiscPlayer.topScreen()));
		disc.launcher.destroy();
	}
}
