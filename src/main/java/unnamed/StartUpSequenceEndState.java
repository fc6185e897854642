/*
 * Plays nothing. onEntry checks that the menu language is set and a SELECTOR_MENU action exists;
 * if so, it passes the start-up sequence end title from BDLiveManager to SettingsHolder. It then
 * returns false.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;

public class StartUpSequenceEndState extends SubtitleSelector {


  public StartUpSequenceEndState(String name) {
    super(name);
  }

  protected boolean onEntry() {
    if (LanguageManager.getInstance().isMenuLanguageSet() && AppNavigator.getInstance().findAction(ActionIds.SELECTOR_MENU) != null)
    {
      // -1 means no start-up sequence end title is configured
      int st = BDLiveManager.Instance().getStartUpSequenceEndTitle();
      if (st != -1)
      {
        SettingsHolder.getInstance().setStartTitle(st);
      }
    }

    return false;
  }

  public boolean isValid()
  {
    return true;
  }

  protected PlayableTitle getPlaylist()
  {
    return null;
  }
}
