/*
 * Forwards loader load and resource-progress events to ResourceLoaderScreen; it reports no main
 * container and generates no control info.
 */
package unnamed;

/**
 * Loader menu.
 */

public class LoaderMenu extends ResourceLoaderScreen
{
	public void loader_onLoad(Object sender, Object eventArgs) {
		onLoad(sender, eventArgs);
	}
	
	public void loader_onResourceProgressUpdated(Object sender, Object eventArgs) {
		onResourceProgressUpdated(sender, eventArgs);
	}
	
	protected ScrollList getMainContainer() {
		return null;
	}
	
	protected void GenerateControlsInfo() {
	}
}
