/*
 * Forwards messages menu init to BookmarkMessageScreen, reporting no main container and generating
 * no control info.
 */
package unnamed;

public class MessagesMenu2 extends BookmarkMessageScreen
{
	public void messagesMenu_onInit(Object sender, Object eventArgs)
	{
	    onInit(sender, eventArgs);
	}
	
	protected Container2 getMainContainer() {
		return null;
	}
	
	protected void GenerateControlsInfo() {
	}	
}
