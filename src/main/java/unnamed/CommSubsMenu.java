/*
 * Forwards init and load events to the NavigableMenuBase lifecycle and reports the control with id
 * commSubList as this menu's main container.
 */
package unnamed;

public class CommSubsMenu extends NavigableMenuBase {
	String activatedButtonID;
	
	public void commSubsMenu_onInit(Object sender, Object eventArgs) {
		onInit(sender, eventArgs);
	}

	public void commSubsMenu_onLoad(Object sender, Object eventArgs) {
		onLoad(sender, eventArgs);
	}

	protected Container2 getMainContainer() {
		return (Container2)presentation.findControl("commSubList");
	}	
}
