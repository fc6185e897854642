/*
 * Routes gallery menu init and load events to the ControlsScreen lifecycle methods.
 */
package unnamed;

public class GalleryMenu extends ControlsScreen
{
	public void galleryMenu_onInit(Object sender, Object eventArgs)
	{
		onInit(sender, eventArgs);
	}
	
	public void galleryMenu_onLoad(Object sender, Object eventArgs)
	{
		onLoad(sender, eventArgs);
	}
}
