/*
 * Setup menu controller that forwards init to AudioSubtitleMenu; OverrideNavigation and
 * GenerateControlsInfo have empty bodies here.
 */
package unnamed;

/**
 * Setup menu.
 */
public class SetupMenu extends  AudioSubtitleMenu
{

	public void setupMenu_onInit(Object sender, Object eventArgs)
	{
		super.setupMenu_onInit(sender, eventArgs);
	}
	
	protected Container2 getMainContainer() {
		return super.getMainContainer();
	}
	
	public void OverrideNavigation()
	{
		
	}
	
	protected void GenerateControlsInfo(){
	}
}
