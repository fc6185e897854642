/*
 * Enters and validates unconditionally, and plays the title found under "BDLiveBackground_CPS01".
 */
package unnamed;

public class BdLiveBackgroundState extends MediaInfo 
{
  public BdLiveBackgroundState(final String stateName) 
  {
    super(stateName);
  }

  protected boolean onEntry() 
  {
    return true;
  }

  @Override
  public boolean isValid() 
  {
    return true;
  }

  @Override
  protected PlayableTitle getPlaylist() 
  {
    return MediaSelector.findTitleMedia("BDLiveBackground_CPS01");
  }
}
