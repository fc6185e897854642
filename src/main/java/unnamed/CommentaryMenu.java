/*
 * Maps the extrasmenu_Commentary init, load and unload handlers onto the inherited
 * CommentarySubtitlesMenu lifecycle, which does the stream selection and list navigation; the main
 * container is whatever the superclass returns.
 */
package unnamed;

/**
 * Commentary Menu.
 */
public class CommentaryMenu extends CommentarySubtitlesMenu
{
	public void extrasmenu_Commentary_onInit(Object sender, Object eventArgs)
	{
		onInit(sender, eventArgs);
	}

	public void extrasmenu_Commentary_onLoad(Object sender, Object eventArgs)
	{
		onLoad(sender, eventArgs);
	}
	
	public void extrasmenu_Commentary_onUnload(Object sender, Object eventArgs)
	{
		onUnload(sender, eventArgs);
	}
	
	protected Container2 getMainContainer() {
		return super. getMainContainer();
	}
}
