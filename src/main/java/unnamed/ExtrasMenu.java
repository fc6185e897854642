/*
 * Forwards extras menu init and load to ExtrasMenu2, with the main container and up-key handling
 * taken straight from the superclass.
 */
package unnamed;

/**
 * Extras Menu.
 */
public class ExtrasMenu extends ExtrasMenu2
{	
	
	public void extrasMenu_onInit(Object sender, Object eventArgs)
	{
		if(PlaybackSettings.HAS_BDLIVE)
		{
			if (!BDLiveManager.Instance().shouldBDLiveButtonDisplay())
			{
				if (PlaybackSettings.currentMenuLanguage.equals("_eng"))
				{
				}
			}
		}
		// Init runs whatever the BD-Live and language checks above find.
		onInit(sender, eventArgs);
	}

	public void extrasMenu_onLoad(Object sender, Object eventArgs)
	{
		onLoad(sender, eventArgs);
	}

	protected Container2 getMainContainer() {
		return super.getMainContainer();
	}
	
	protected void OpenMenuOnUpKey(Object sender, Object eventArgs)
	{
		super.OpenMenuOnUpKey(sender, eventArgs);
	}
}
