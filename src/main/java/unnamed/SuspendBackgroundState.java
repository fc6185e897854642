/*
 * Plays the SUS_BKG title for PROJECT_TYPE 2 projects with more than one language. On entry it
 * clears the menu-visited flag, so the next MainMenuState entry is handled as a first visit.
 */
package unnamed;

public class SuspendBackgroundState extends MediaInfo
{

	public SuspendBackgroundState(String name)
	{
		super(name);
		requiredTitle = 3;
	}

	protected boolean onEntry()
	{
		Preferences.setMenuVisited(false);
		return true;
	}

	protected PlayableTitle getPlaylist()
	{
		return MediaSelector.findTitleMedia("SUS_BKG");
	}

  public boolean isValid()
  {
  	NavigationHelper.loadProjectLanguages();
    if (PlaybackSettings.projectsLanguages.size() > 1 && PlaybackSettings.PROJECT_TYPE == 2)
      return true;
    else return false;
  }



} // end class
