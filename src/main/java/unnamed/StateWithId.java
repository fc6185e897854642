/*
 * Screen whose id is the playback-menu config key; init does nothing.
 */
package unnamed;

public class StateWithId extends BaseScreen
{	
    public StateWithId(){}
    
	public String getId()
	{
		return ConfigKeys.PLAYBACK_MENU;
	}

	@Override
	public void init()
	{
	}
}
