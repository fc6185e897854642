package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Vector;

import org.junit.Test;

public class TitleChangeTest {

	// The top menu title (0) during the forced trailers: the title-bound xlet ends with the old
	// title and starts with the new one, telling the menu xlet over IXC; the trailers are cut
	// short and the menu follows.
	@Test
	public void topMenuTitleDuringTheTrailersGoesToTheMenu() throws Exception {
		DiscPlayer disc = DiscPlayer.start();
		Vector played = DiscPlayer.recordPlaylists();
		disc.waitForState("FORCED_TRAILER");
		PlaybackManager.getInstance().jumpToTitle(0);
		disc.waitForState("MAIN_MENU");
		// Playlist 1 is the top menu's, as at the end of the start-up sequence.
		assertEquals(1, DiscPlayer.playlist());
		// SF_ForcedTrailers_1 is never played
		assertFalse(played.toString(), played.contains(new Integer(8)));
		disc.launcher.destroy();
	}
}
