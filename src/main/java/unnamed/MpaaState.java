/*
 * Plays the MPAA title when the project has one and the current title does not end in "_EXT", and
 * clears the saved resume time on exit.
 */
package unnamed;

public class MpaaState extends MediaInfo
{

   public MpaaState(String name)
   {
      super(name);
      requiredTitle = 0;
   }

   public boolean isValid()
   {
      if (PlaybackSettings.HAS_MPAA && !MediaSelector.getCurrentTitle().endsWith("_EXT")) return true;
      else return false;
   }

   protected PlayableTitle getPlaylist()
   {
      return MediaSelector.findTitleMedia("MPAA");
   }

   protected void onExit()
   {
      super.onExit();
      Preferences.setResumeTime(0);
   }

} // end class
