/*
 * Bridges the bookmarksMenu_ event handlers to the inherited BookmarksMenu lifecycle and key
 * methods. Each handler passes its sender and eventArgs straight to the matching on method, so the
 * behaviour lives in the base class. Unfocus events are received with an empty body, and the main
 * container comes from the superclass.
 */
package unnamed;

public class BookmarksMenu2 extends BookmarksMenu {
	public void bookmarksMenu_onInit(Object sender, Object eventArgs) {
		onInit(sender, eventArgs);
	}

	public void bookmarksMenu_onLoad(Object sender, Object eventArgs) {
		onLoad(sender, eventArgs);
	}

	public void bookmarksMenu_onActivate(Object sender, Object eventArgs) {
		onActivate(sender, eventArgs);
	}

	public void bookmarksMenu_onDeactivate(Object sender, Object eventArgs) {
		onDeactivate(sender, eventArgs);
	}

	public void bookmarksMenu_onKeyPressed(Object sender, Object eventArgs) {
		onKeyPressed(sender, eventArgs);
	}

	public void bookmarksMenu_onKeyReleased(Object sender, Object eventArgs) {
		onKeyReleased(sender, eventArgs);
	}

	public void bookmarksMenu_onUnload(Object sender, Object eventArgs) {
		onUnload(sender, eventArgs);
	}

	public void bookmarksMenu_onUserEvent(Object sender, Object eventArgs) {
		onUserEvent(sender, eventArgs);
	}
	
	public void bookmarksMenu_onUnfocus(Object sender, Object eventArgs)
	{
	}
	
	protected Container2 getMainContainer() {
		return super.getMainContainer();
	}
	
	/**
	 * Overrides the inherited method with an empty body, so no control info is generated for this
	 * menu.
	 */
	protected void GenerateControlsInfo() {
	}
}
