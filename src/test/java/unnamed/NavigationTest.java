package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu framework as MenuXlet joins it: the top menu group registered by MenuSetup, opened by
 * the navigator, driven with remote keys; a second menu opened over it and closed again.
 */
public class NavigationTest {

	private static DiscPlayer disc;

	@BeforeClass
	public static void start() throws Exception {
		disc = DiscPlayer.startAtTopMenu();
	}

	@AfterClass
	public static void stop() {
		disc.launcher.destroy();
	}

	private static BaseScreen top() {
		// The last screen in the stack is the one shown above the others.
		return (BaseScreen) AppNavigator.getInstance().getScreenStack().getLast();
	}

	private static String focusedId(BaseScreen s) {
		// This assumes the active control is a Container2 and throws ClassCastException otherwise.
		Control c = ((Container2) s.getActiveControl()).getFocusedControl();
		return c == null ? null : c.getId();
	}

	// the top menu bar back on top with the setup button focused, whatever the test left open
	private static BaseScreen topMenuOnSetupButton() throws Exception {
		// Down past a menu's last entry closes it, so up to six presses get back to the top menu.
		for (int i = 0; i < 6 && !"firstTierMenu".equals(DiscPlayer.topScreen()); i++) {
			disc.key(KeyEvent.VK_DOWN);
		}
		disc.waitForScreen("firstTierMenu");
		BaseScreen menu = top();
		while (!"tm_SetupButton".equals(focusedId(menu))) {
			// Play is at the left end, so move right from it and left from anything else.
			disc.key("tm_PlayButton".equals(focusedId(menu)) ? KeyEvent.VK_RIGHT : KeyEvent.VK_LEFT);
		}
		return menu;
	}

	@Test
	public void topMenuIsOpenedWithItsEventsAndArrowsMoveItsFocus() throws Exception {
		BaseScreen menu = topMenuOnSetupButton();
		FirstTierMenu controller = (FirstTierMenu) menu.getController();
		// onInit chose the main bar (not the pop-up bar) and onLoad was delivered
		assertTrue(controller.isOnLoadReceived);
		assertEquals("MainMenuContainer", menu.getActiveControl().getId());
		assertFalse(menu.findControl("PopupContainer").isVisible());
		assertTrue(menu.isActive());
		assertSame(menu, AppNavigator.getInstance().getCurrentScreen());

		disc.key(KeyEvent.VK_RIGHT);
		assertEquals("tm_scenes", focusedId(menu));
		disc.key(KeyEvent.VK_LEFT);
		assertEquals("tm_SetupButton", focusedId(menu));
	}

	@Test
	public void okOpensTheButtonsMenuAndClosingItRefocusesTheTopMenu() throws Exception {
		BaseScreen menu = topMenuOnSetupButton();
		Control button = menu.findControl("tm_SetupButton");

		disc.key(KeyEvent.VK_ENTER);
		disc.waitForScreen("setupMenu");
		BaseScreen setup = top();
		LinkedList stack = AppNavigator.getInstance().getScreenStack();
		// The top menu stays in the stack, just below the setup menu.
		assertSame(menu, stack.get(stack.size() - 2));
		assertSame(menu, setup.getParentScreen());
		assertFalse(menu.isActive());
		// tm_SetupButton_onOK marked the button as the one that opened the menu
		assertTrue(button.highlighted);

		// keys now move the setup menu's focus, not the top menu's
		disc.key(KeyEvent.VK_RIGHT);
		// The top menu's focus has not moved.
		assertEquals("tm_SetupButton", focusedId(menu));

		// down past the last entry closes the setup menu
		for (int i = 0; i < 6 && DiscPlayer.topScreen().equals("setupMenu"); i++) {
			disc.key(KeyEvent.VK_DOWN);
		}
		assertSame(menu, top());
		assertFalse(stack.contains(setup));
		assertTrue(menu.isActive());
		// firstTierMenu_onFocus gave the button its focused look back
		assertTrue(button.focused);
		assertFalse(button.highlighted);
		// The top menu takes the arrow keys again.
		disc.key(KeyEvent.VK_RIGHT);
		assertEquals("tm_scenes", focusedId(menu));
	}

	@Test
	public void upOnAFocusedButtonOpensItsMenu() throws Exception {
		BaseScreen menu = topMenuOnSetupButton();
		// tm_SetupButton_onKeyPressed
		disc.key(KeyEvent.VK_UP);
		disc.waitForScreen("setupMenu");
		assertSame(menu, top().getParentScreen());
	}
}
