/*
 * Exercises the configuration parser, image loader, bookmark store, preferences, timer, BMP
 * writer, sound clip and audio/subtitle choice directly, without starting a program run. Parsed
 * values land in static fields of AppConfig and PlaybackSettings, so they persist from one test to
 * the next. The paths method must run first, because later loaders read the resource path,
 * persistent root and ids it sets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.bluray.system.RegisterAccess;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configuration file, images, bookmarks, preferences, timers and sound clips, through the
 * program's own classes as MenuXlet sets them up.
 */
public class ResourcesAndSettingsTest {

	/**
	 * Each run gets a new persistent directory named by nanoTime, with the org-id folder made
	 * inside it, so bookmark files from earlier runs cannot be read back.
	 */
	@BeforeClass
	public static void paths() {
		AppConfig.RESOURCES_PATH = new File("disc/BDMV/JAR/00001").getAbsolutePath() + File.separator;
		File persistent = new File("target/persistent-" + System.nanoTime());
		new File(persistent, "7fff5555").mkdirs();
		System.setProperty("dvb.persistent.root", persistent.getAbsolutePath());
		AppConfig.ORG_ID = "7fff5555";
		AppConfig.DISC_ID = "0123456789ABCDEF";
	}

	/**
	 * A fresh PlaybackSettings is passed each call, yet the values checked below live in static
	 * fields, so every parse builds on the state left by the ones before it.
	 */
	private static void parse(String xml) throws Exception {
		XmlParser.parse(new XmlReader(new StringReader(xml)), new PlaybackSettings(), "_attr_");
	}

	@Test
	public void configurationFileSetsTheSettings() throws Exception {
		XmlParser.parse(new XmlReader(new FileInputStream(AppConfig.RESOURCES_PATH + AppConfig.DEFAULT_CONFIGURATION_FILENAME)),
				new PlaybackSettings(), "_attr_");
		assertEquals(AppConfig.HAS_SUS, AppConfig.PROJECT_TYPE);
		assertTrue(PlaybackSettings.REGION_CHECK_REQUIRED);
		assertEquals(1, PlaybackSettings.REGION_TO_CHECK_FOR);
		assertEquals(5, AppConfig.SCENES_PER_PAGE);

		// a list from comma separated text, hex numbers, entities; root attributes take the prefix
		parse("<config FEATURE_PL=\"5\"><projectsLanguages>eng, fra,</projectsLanguages><EXIT_TITLE>0x10</EXIT_TITLE>"
				+ "<galleryPLName>A&amp;B</galleryPLName><HAS_SPLASH>yes</HAS_SPLASH></config>");
		ArrayList languages = new ArrayList();
		languages.add("eng");
		languages.add("fra");
		// The trailing comma and the spaces in "eng, fra," give exactly two entries, with no empty
		// third.
		assertEquals(languages, AppConfig.projectsLanguages);
		// The hex text 0x10 is read as 16.
		assertEquals(16, AppConfig.EXIT_TITLE);
		assertEquals("A&B", AppConfig.galleryPLName);
		assertTrue(AppConfig.HAS_SPLASH);
		// FEATURE_PL=5 on the root element is stored under the prefixed name, so FEATURE_PL keeps
		// its earlier value of 800.
		assertEquals(800, AppConfig.FEATURE_PL);
	}

	@Test
	public void malformedConfigurationIsRefusedAndChangesNothing() throws Exception {
		String[] bad = { "<config>\n<SCENES_PER_PAGE>7</SCENES_PAGE></config>", "<config a=b><SCENES_PER_PAGE>7</SCENES_PER_PAGE></config>",
				"<config><SCENES_PER_PAGE>7</SCENES_PER_PAGE>" };
		int before = AppConfig.SCENES_PER_PAGE;
		for (int i = 0; i < bad.length; i++) {
			try {
				parse(bad[i]);
				fail("accepted " + bad[i]);
			} catch (ResourceException e) {
				// the line of the fault is named
				assertTrue(e.getMessage(), e.getMessage().indexOf(i == 0 ? "line 2" : "line 1") >= 0);
			}
		}
		// SCENES_PER_PAGE must survive all three refusals, including the third, whose inner
		// element was read in full before the fault.
		assertEquals(before, AppConfig.SCENES_PER_PAGE);
	}

	@Test
	public void imagesAreLoadedByIdAndMissingOnesAreBlank() {
		Image2 home = ResourceLoader.loadImage("en_menu_home_n");
		assertEquals(124, home.getImage().getWidth(null));
		// a new element each time, sharing the bitmap
		Image2 again = ResourceLoader.loadImage("en_menu_home_n");
		assertTrue(home != again);
		assertSame(home.getImage(), again.getImage());

		Image2 missing = ResourceLoader.loadImage("en_menu_nothing_n");
		assertNotNull(missing.getImage());
		// A missing id gives a 1-pixel placeholder image instead of null, while findImage reports
		// it as absent.
		assertEquals(1, missing.getImage().getWidth(null));
		assertNull(ResourceLoader.findImage("en_menu_nothing_n"));

		Image2[] loader = ResourceLoader.loadImages("Loader");
		// The frame array is cached: a second call returns the same array, and an unknown prefix
		// gives an empty array, not null.
		assertEquals(22, loader.length);
		assertTrue(loader[21].getImage().getWidth(null) > 1);
		assertSame(loader, ResourceLoader.loadImages("Loader"));
		assertEquals(0, ResourceLoader.loadImages("nothing").length);
	}

	@Test
	public void bookmarksAreLimitedSavedAndLoadedAgain() throws Exception {
		BookmarkStore store = BookmarkStore.getInstance();
		Byte version = new Byte((byte) 1);
		// Return codes as used here are 0 for added, 1 for duplicate and 2 for full. 5.0 s and 5.4
		// s fall in the same second 5, so the second add gives 1.
		assertEquals(0, store.add(new Long(5000000000L), version));
		// the same second again
		assertEquals(1, store.add(new Long(5400000000L), version));
		// The loop adds MAX_BOOKMARKS minus one more, at whole minutes, which fills the store
		// exactly.
		for (int i = 1; i < BookmarkStore.MAX_BOOKMARKS; i++) {
			assertEquals(0, store.add(new Long(i * 60000000000L), version));
		}
		assertEquals(2, store.add(new Long(9999000000000L), version));
		assertEquals(BookmarkStore.MAX_BOOKMARKS, store.getBookmarks(version).size());
		ArrayList saved = new ArrayList(store.getBookmarks(version));
		store.save();

		HashMap file = new HashMap();
		File stored = PersistentStorage.getInstance().resolveFile("bookmarks_0123456789abcdef", false);
		FileUtil.readDelimited(stored.getPath(), new MapLineHandler(file), "=", false);
		// Version 1's entry lists its times comma-separated in ascending order: 5 s first, then 60
		// s.
		assertTrue((String) file.get("1"), ((String) file.get("1")).startsWith("5000000000,60000000000,"));

		// an unsaved bookmark is dropped, an unreadable entry is skipped
		store.add(new Long(1L), new Byte((byte) 2));
		// Plants an unparsable entry for version 3, which load must skip.
		Registry.get("bookmarks_0123456789ABCDEF").put("3", "12,x");
		store.load();
		assertEquals(saved, store.getBookmarks(version));
		assertEquals(0, store.getBookmarks(new Byte((byte) 2)).size());
		assertEquals(0, store.getBookmarks(new Byte((byte) 3)).size());
	}

	@Test
	public void preferencesAreKeptInThePlayerRegisters() {
		long resume = 0x123456789AL;
		// Reloading between set and get proves the value is read back from the registers.
		Preferences.load();
		Preferences.setResumeTime(resume);
		Preferences.load();
		assertEquals(resume, Preferences.getResumeTime());
		// the feature resume time is GPR16 (high word) and GPR18 (low word)
		assertEquals(0x12, RegisterAccess.getInstance().getGPR(16));
		// 0x123456789A splits as 0x12 in the high word and 0x3456789A in the low 32 bits.
		assertEquals(0x3456789A, RegisterAccess.getInstance().getGPR(18));
	}

	public static class TickCounter implements EventController {
		public Vector ticks = new Vector();

		/**
		 * The data collected here are the tick numbers, counted from 0, so three ticks end with 2.
		 */
		public void tick_onTimerTick(Object sender, Object data) {
			ticks.addElement(data);
		}
	}

	@Test
	public void timerDeliversItsTicksToTheScreensController() throws Exception {
		XletRuntime.running = true;
		HoldTimer2.setup();
		BaseScreen screen = new BaseScreen() {
			public void init() {
			}

			public String getId() {
				return "screen";
			}
		};
		TickCounter counter = new TickCounter();
		screen.setController(counter);
		// With three ticks expected at 30 ms, the 400 ms sleep leaves ample margin for all to
		// arrive and for the timer to stop.
		HoldTimer2 timer = new HoldTimer2("tick", 30, 3, false);
		timer.start(screen);
		Thread.sleep(400);
		assertEquals(3, counter.ticks.size());
		assertEquals(new Integer(2), counter.ticks.lastElement());
		assertTrue(!timer.isRunning());
	}

	@Test
	public void bmpRowsArePaddedToFourBytes() throws Exception {
		// Each row holds 5 pixels × 3 bytes = 15 bytes, padded to 16. With the 54-byte header, the
		// file is 54 + 2 × 16 = 86 bytes.
		BufferedImage image = new BufferedImage(5, 2, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0x0000FF);
		File file = new File("target/padded-" + System.nanoTime() + ".bmp");
		new BmpWriter().save(file.getPath(), image, 5, 2);
		byte[] bmp = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		in.read(bmp);
		in.close();
		// two rows of 15 bytes and one pad byte each; the top row is stored last
		assertEquals(54 + 32, bmp.length);
		// Pixel (0,0) sits in the top row, stored second at offset 54 + 16; its first byte is
		// blue, 0xFF.
		assertEquals((byte) 0xFF, bmp[54 + 16]);
	}

	@Test
	public void loopedClipPlaysAgainFromItsStart() throws Exception {
		System.setProperty("bluray.vfs.root", new File("disc").getAbsolutePath());
		// At timescale 10, the 5 s playlist takes half a second, so after 700 ms it has reached
		// its end at least once.
		System.setProperty("player.timescale", "10");
		player.Playback.install();
		// the asset loader's playlist, 5 seconds: half a second at this speed
		SoundClip clip = new SoundClip("bd://PLAYLIST:00012", true);
		clip.start();
		Thread.sleep(700);
		long t = 5000000000L;
		// A clip that stayed at its end would hold media time at 5 s; polling for up to a second
		// waits for a time back below it.
		for (int i = 0; i < 50 && t >= 5000000000L; i++) {
			Thread.sleep(20);
			t = SoundClip.getPlayer(clip).getMediaNanoseconds();
		}
		clip.close();
		assertTrue("media time " + t, t < 5000000000L);
	}

	@Test
	public void audioAndSubtitleChoiceWithoutTheFeatureStateIsEnglish() {
		// the disc's playlists, but no playback states yet
		DiscData.loadProject(AppConfig.RESOURCES_PATH + "bluray_project.bin");
		HashMap params = new HashMap();
		// INIT_DUMMY stands in before any feature state exists; both language parameters must
		// still come out as English.
		new AudioSubtitleState("INIT_DUMMY").updateState(params);
		assertEquals("eng", params.get("ADLG"));
		assertEquals("eng", params.get("SDLG"));
	}
}
