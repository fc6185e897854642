/*
 * BookmarkMessagesMenu subclass that keeps the inherited main container and generates no control
 * info.
 */
package unnamed;

public class SubMenuPage extends BookmarkMessagesMenu
{
	protected Container2 getMainContainer() {
		return super.getMainContainer();
	}
	protected void GenerateControlsInfo() {
	}
}
