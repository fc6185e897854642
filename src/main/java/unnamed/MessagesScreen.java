package unnamed;

/**
 * The messages shown over the feature, at its top right: "bookmarkAdded", the bookmark count and
 * time, and "tooManyBookmarks". Neither takes the focus, so the keys go on to the other screens.
 */
public class MessagesScreen extends BaseScreen {
	public void init() {
		try {
			// The counter text is the content of the bookmarkAdded layer and has the same 240x120
			// size.
			TextControl2 bookmarkText = new TextControl2("", FontLoader.loadFont("scanbarfont"), 240, 120);
			bookmarkText.setAlignment(TextControl2.CENTER, TextControl2.MIDDLE);
			ImageLayer bookmarkAdded = new ImageLayer("bookmarkAdded", 240, 120, bookmarkText);
			// The right edges line up: 1600+240 and 1360+480 both end at 1840.
			bookmarkAdded.setPosition(1600, 60);
			this.add(bookmarkAdded);
			ImageLayer tooManyBookmarks = new ImageLayer("tooManyBookmarks", 480, 120, ResourceLoader.loadImage("image_tooManyBookmarks"));
			tooManyBookmarks.setPosition(1360, 60);
			this.add(tooManyBookmarks);
		} catch (Exception e) {
			// A font or image that fails to load also leaves out every layer not yet added.
			e.printStackTrace();
		}
	}

	public String getId() {
		return ConfigKeys.MESSAGES_MENU;
	}
}
