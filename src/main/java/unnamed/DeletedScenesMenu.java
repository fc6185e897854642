/*
 * Connects the deleted-scenes event handlers to the inherited CommentaryMenu3 lifecycle: init and
 * load forward directly, and two differently named unload handlers both call the same onUnload.
 */
package unnamed;

/**
 * Deleted scenes menu.
 */
public class DeletedScenesMenu extends CommentaryMenu3
{
	public void extrasmenu_Deletedscenes_onInit(Object sender, Object eventArgs)
	{
		onInit(sender, eventArgs);
	}
	
	public void extrasmenu_Deletedscenes_onLoad(Object sender, Object eventArgs)
	{
		onLoad(sender, eventArgs);
	}
	
	public void deletedScenesMenu_onUnload(Object sender, Object eventArgs)
	{
		onUnload(sender, eventArgs);
	}
	
	public void extrasmenu_Deletedscenes_onUnload(Object sender, Object eventArgs)
	{
		onUnload(sender, eventArgs);
	}
	
	protected Container2 getMainContainer() {
		return super.getMainContainer();
	}
	
}
