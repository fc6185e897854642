package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The drawing toolkit as the menus use it: button views, focus along a container, the scene
 * list's page turn, fades with their end event, and the refresher's copy to the graphics plane.
 * The scenes menu, opened last, replaces the top menu (tests run in name order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UiToolkitTest {

	/**
	 * The player is started once at the top menu and shared, and the tests move its focus, so the
	 * name order set above matters.
	 */
	private static DiscPlayer disc;

	@BeforeClass
	public static void startProgram() throws Exception {
		disc = DiscPlayer.startAtTopMenu();
	}

	@AfterClass
	public static void stopProgram() {
		disc.launcher.destroy();
	}

	private static Image2 solid(int rgb) {
		// java.awt.Color(int) is opaque, so every pixel has alpha 255, as the opacity check relies
		// on.
		BufferedImage b = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = b.createGraphics();
		g.setColor(new java.awt.Color(rgb));
		g.fillRect(0, 0, 10, 10);
		g.dispose();
		return new Image2("solid", b);
	}

	/** Paints the container into a fresh image and gives the colour at its first button. */
	private static int look(Container2 bar) {
		BufferedImage out = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		bar.paint(g, 0, 0, 1f);
		g.dispose();
		// (25, 5) falls inside a button placed at x 20 that is 10 wide, and the alpha byte is
		// masked off.
		return out.getRGB(25, 5) & 0xFFFFFF;
	}

	private static Container2 bar() {
		return (Container2) AppNavigator.getInstance().findScreen("firstTierMenu").findControl("MainMenuContainer");
	}

	@Test
	public void buttonDrawsTheViewOfItsState() {
		// built as the group buttons of the scenes screen: normal, selected, pressed, activated
		Container2 row = new Container2("row", 40, 20);
		Button b = new Button("group_1", 10, 10, solid(0xFF0000), solid(0x00FF00), solid(0x0000FF), solid(0xFFFF00));
		b.setPosition(20, 0);
		row.add(b);
		assertEquals("normal", 0xFF0000, look(row));
		row.setSelectedState(true);
		assertEquals("selected", 0x00FF00, look(row));
		b.setHighlighted(true);
		assertEquals("pressed", 0x0000FF, look(row));
		b.setHighlighted(false);
		row.setSelectionVisible(false);
		assertEquals("selection hidden", 0xFF0000, look(row));
		row.setSelectionVisible(true);
		row.setSelectedState(false);
		b.setSkin("activateSkin");
		assertEquals("activated", 0xFFFF00, look(row));
		// a faded row fades its buttons with it
		row.setOpacity(0.5f);
		BufferedImage out = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
		row.paint(out.createGraphics(), 0, 0, 1f);
		// Opacity 0.5 over an opaque button gives an alpha of about 0x80 (0.5 * 255 = 127.5),
		// hence the tolerance of 1.
		assertEquals(0x80, out.getRGB(25, 5) >>> 24, 1);
	}

	@Test
	public void focusMovesAlongTheTopMenuBarAndStopsAtItsEnds() throws Exception {
		Container2 bar = bar();
		String[] right = new String[3];
		for (int i = 0; i < right.length; i++) {
			disc.key(KeyEvent.VK_RIGHT);
			right[i] = bar.getSelectedControl().getId();
		}
		// the disabled background after tm_scenes takes no focus, and the bar does not wrap
		assertEquals("[tm_SetupButton, tm_scenes, tm_scenes]", Arrays.asList(right).toString());
		// Only the focused button is selected, and the first one has lost its selection.
		assertTrue(((Button) bar.getSelectedControl()).isSelected());
		assertFalse(((Button) bar.getChild(0)).isSelected());
		// Three lefts from tm_scenes go to tm_SetupButton, then tm_PlayButton, then nowhere
		// because the bar does not wrap.
		for (int i = 0; i < 3; i++) {
			disc.key(KeyEvent.VK_LEFT);
		}
		assertEquals("tm_PlayButton", bar.getSelectedControl().getId());
	}

	@Test
	public void fadeEndsAtItsAlphaAndHandsTheKeysBack() throws Exception {
		LinkedList items = new LinkedList(bar().getControls());
		// the start event takes the keys away, the end event gives them back
		NavigationHelper.detachKeyListener();
		MenuAnimations.animateList(items, false);
		for (int i = 0; i < items.size(); i++) {
			assertEquals(0f, ((Control) items.get(i)).getAlpha(), 0f);
		}
		assertTrue(Arrays.asList(XletRuntime.getContainer().getKeyListeners()).contains(AppNavigator.getInstance()));
		// Faded back in so that the later tests see the bar.
		MenuAnimations.animateList(items, true);
		for (int i = 0; i < items.size(); i++) {
			assertEquals(1f, ((Control) items.get(i)).getAlpha(), 0f);
		}
	}

	@Test
	public void fadeOfASwappedButtonKeepsTheGroup() {
		LinkedList items = new LinkedList(bar().getControls());
		int size = items.size();
		MenuAnimations.animateSwapButton(items, true, true, null, 0);
		MenuAnimations.animateSwapButton(items, true, true, new Container2("other", 10, 10), 0);
		assertEquals(size, items.size());
	}

	@Test
	public void refresherCopiesTheScreensToThePlane() {
		BufferedImage plane = disc.launcher.getPlane();
		Container2 bar = bar();
		ScreenRefresher r = ScreenRefresher.getInstance();
		r.refresh();
		// (150, 930) lies in the play button's bar at (108, 908), as in the start-up test.
		assertTrue((plane.getRGB(150, 930) >>> 24) != 0);
		bar.setVisible(false);
		r.refresh();
		assertEquals(0, plane.getRGB(150, 930) >>> 24);
		// in an animation region only that area is redrawn and copied
		bar.setVisible(true);
		// The region (0, 0, 100, 100) leaves out (150, 930), so the refresh does not redraw the
		// bar there even though it is visible again.
		r.startAnimation(true, null, 0, new java.awt.Rectangle(0, 0, 100, 100));
		r.refresh();
		assertEquals(0, plane.getRGB(150, 930) >>> 24);
		// Ending the animation brings back the full redraw, which shows the bar.
		r.update(false, null, 0, null);
		assertTrue((plane.getRGB(150, 930) >>> 24) != 0);
		// a batch shows its changes at its end, in one frame
		r.beginUpdate();
		bar.setVisible(false);
		r.refresh();
		assertTrue((plane.getRGB(150, 930) >>> 24) != 0);
		r.endUpdate();
		assertEquals(0, plane.getRGB(150, 930) >>> 24);
		// Restores the bar on the plane for the scenes test that follows.
		bar.setVisible(true);
		r.refresh();
	}

	@Test
	public void scenesListTurnsAPageEachWayAndWrapsAtItsEnds() throws Exception {
		// The focus test left focus on tm_PlayButton, so two rights reach tm_scenes.
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_RIGHT);
		disc.key(KeyEvent.VK_ENTER);
		disc.waitForScreen(MenuSetup.scenesTimelineId);
		BaseScreen screen = AppNavigator.getInstance().getActiveScreen();
		ScrollList list = (ScrollList) screen.findControl("scenesList");
		Container2 groups = (Container2) screen.findControl("episodeGroups");
		// Five scenes go to a page, 314 pixels apart, so 23 scenes make the pages 0-4, 5-9, 10-14,
		// 15-19 and 20-22.
		String firstPage = "[0@0, 1@314, 2@628, 3@942, 4@1256]";
		String lastPage = "[20@0, 21@314, 22@628]";
		assertEquals(firstPage, shown(list));
		// from the first scene to the last page (a short one), and the group row goes along
		disc.key(KeyEvent.VK_LEFT);
		// Left from scene 0 wraps to the last scene, 22.
		assertEquals(22, list.getSelectedIndex());
		assertEquals(lastPage, shown(list));
		// The group row follows, and scene 22 is in the fifth and last group.
		assertEquals(4, groups.getSelectedIndex());
		// Three lefts go to 21, then 20, then 19, which turns the page back to 15-19.
		keys(KeyEvent.VK_LEFT, 3);
		assertEquals(19, list.getSelectedIndex());
		assertEquals("[15@0, 16@314, 17@628, 18@942, 19@1256]", shown(list));
		// One right from 19 goes to 20 and turns to the last page again.
		disc.key(KeyEvent.VK_RIGHT);
		assertEquals(lastPage, shown(list));
		// Three rights go to 21, then 22, then wrap to 0 and the first page.
		keys(KeyEvent.VK_RIGHT, 3);
		assertEquals(0, list.getSelectedIndex());
		assertEquals(firstPage, shown(list));
		assertEquals(0, groups.getSelectedIndex());
	}

	@Test
	public void slideFromTheRightPacksControlsOfDifferentWidths() {
		ButtonRowLayout layout = new ButtonRowLayout(10);
		Control[] c = { new Container2("c0", 100, 50), new Container2("c1", 50, 50), new Container2("c2", 200, 50), new Container2("c3", 30, 50) };
		for (int i = 0; i < c.length; i++) {
			layout.addControl(c[i]);
		}
		java.awt.Rectangle pane = new java.awt.Rectangle(0, 0, 300, 50);
		layout.layoutAround(pane, c[0]);
		new SlideTransition(0, false).applyTransition(pane, c[1], c[2], layout);
		// the target at 0 and the next control one gap past the target's width
		assertEquals(0, c[2].getX());
		// 210 is c2's width of 200 plus the gap of 10.
		assertEquals(210, c[3].getX());
	}

	private static void keys(int keyCode, int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			disc.key(keyCode);
		}
	}

	/** The list's children drawn inside its pane: index@x. */
	private static String shown(ScrollList list) {
		LinkedList out = new LinkedList();
		for (int i = 0; i < list.getControls().size(); i++) {
			Control c = list.getChild(i);
			// A child that is fully transparent, or that lies outside the pane, counts as not
			// shown.
			if (c.getAlpha() > 0 && list.getContentPane().intersects(c.getBounds())) {
				out.add(i + "@" + c.getX());
			}
		}
		return out.toString();
	}
}
