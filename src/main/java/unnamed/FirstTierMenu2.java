/*
 * Extends FirstTierMenu so that, when BD-Live is enabled, shouldBDLiveButtonDisplay is called
 * before the inherited first-tier init runs.
 */
package unnamed;

public class FirstTierMenu2 extends FirstTierMenu{
	
	public void firstTierMenu_onInit(Object sender, Object eventArgs)
	{
		if(PlaybackSettings.HAS_BDLIVE)
		{
			BDLiveManager.Instance().shouldBDLiveButtonDisplay();
		}
		super.firstTierMenu_onInit(sender, eventArgs);
	}
	
	protected void GenerateControlsInfo() {
	}

	public Container2 getMainContainer() {
		return super.getMainContainer();
	}
}
