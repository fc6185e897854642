package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class BookmarkTest {

	@Test
	public void bookmarkKeyDuringTheFeatureIsSavedWhenTheProgramCloses() throws Exception {
		DiscPlayer disc = DiscPlayer.startAtTopMenu();
		// Bookmarks are kept per version, so every check reads this version's list.
		Byte version = MediaSelector.versionID;
		// on the menu the key stores nothing
		disc.key(KeyCodes2.BOOKMARK_KEY);
		assertEquals(0, BookmarkStore.getInstance().getBookmarks(version).size());

		disc.key(KeyEvent.VK_ENTER);
		disc.waitForState("MAIN_FEATURE");
		assertEquals(2, DiscPlayer.playlist());
		LocalStorageCache player = LocalStorageCache.getInstance();
		// Rate 0 pauses playback so the media times set below hold.
		player.setRate(0);
		// Media time is in nanoseconds: 100 s, shown as 00:01:40.
		player.setMediaTime(100000000000L);
		disc.key(KeyCodes2.BOOKMARK_KEY);
		// the message over the feature: the count in two digits and the time
		BaseScreen messages = AppNavigator.getInstance().getScreen(ConfigKeys.MESSAGES_MENU);
		ImageLayer added = (ImageLayer) messages.getControl("bookmarkAdded");
		assertEquals("01\n00:01:40", added.getText());
		assertEquals(1f, added.getOpacity(), 0);
		// the last 2 seconds of the feature (6900 s) take no bookmark
		player.setMediaTime(6899000000000L);
		disc.key(KeyCodes2.BOOKMARK_KEY);
		ArrayList marks = BookmarkStore.getInstance().getBookmarks(version);
		assertEquals(1, marks.size());
		// Stored in nanoseconds; dividing by 10^9 gives seconds.
		assertEquals(100, ((Long) marks.get(0)).longValue() / 1000000000L);
		// nine more fill the version's ten; the eleventh shows the limit message instead
		for (int i = 2; i <= 11; i++) {
			// Marks at 200 s to 1100 s; the tenth one is 1000 s, shown as 00:16:40.
			player.setMediaTime(i * 100000000000L);
			disc.key(KeyCodes2.BOOKMARK_KEY);
		}
		assertEquals(10, marks.size());
		assertEquals("10\n00:16:40", added.getText());
		assertEquals(0f, added.getOpacity(), 0);
		assertEquals(1f, messages.getControl("tooManyBookmarks").getOpacity(), 0);
		// the controller's messages: one shown while the other's close timer runs replaces it
		BookmarkMessageScreen controller = (BookmarkMessageScreen) messages.getController();
		controller.showMaxBKMessage();
		controller.showBkAddedMessage();
		// Gives the message switch time to happen before it is checked.
		Thread.sleep(500);
		assertEquals(1f, added.getOpacity(), 0);

		disc.launcher.destroy();
		// the registry file of this disc in the org's persistent folder
		File file = new File(System.getProperty("dvb.persistent.root"), "7fff5555/bookmarks_0123456789abcdef0123456789abcdef");
		HashMap stored = new HashMap();
		FileUtil.readDelimited(file.getPath(), new MapLineHandler(stored), "=", false);
		// Stored as a comma list without spaces, e.g. [100, 200] as 100,200, under the version.
		assertEquals(marks.toString().replaceAll("[\\[\\] ]", ""), stored.get(version.toString()));
		// A reload must give back the same list.
		BookmarkStore.getInstance().load();
		assertEquals(marks, BookmarkStore.getInstance().getBookmarks(version));
	}
}
