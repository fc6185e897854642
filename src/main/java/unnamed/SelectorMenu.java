/*
 * Language selector that forwards load, unload and key events to LanguageMenuScreen. Its
 * updateProjectLoadedMenus hook rebuilds every menu group through MenuSetup on the singleton
 * navigator, so the groups follow the current language suffix.
 */
package unnamed;

/**
 * Language selector menu.
 */
public class SelectorMenu extends LanguageMenuScreen
{
	public void selectorMenu_onLoad(Object sender, Object eventArgs) 
	{	
		onLoad(sender, eventArgs);
	}

	public void selectorMenu_onUnload(Object sender, Object eventArgs) 
	{
		onUnload(sender, eventArgs);
	}
	
	public void selectorMenu_onKeyPressed(Object sender, Object eventArgs)
	{
		onKeyPressed(sender, eventArgs);
	}
	
	protected void updateProjectLoadedMenus()
	{
		MenuSetup.buildMenus(AppNavigator.getInstance());
	}
	
	protected void GenerateControlsInfo() {
	}
	
	protected Container2 getMainContainer() {
		return super.getMainContainer();
	}
}
