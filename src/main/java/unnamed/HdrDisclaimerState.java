/*
 * Plays an HDR disclaimer on UHD discs when the display lacks HDR or UHD capability, choosing the
 * "dom" or "int" title by USE_DOM_HDRDISCLAIMER. start drives playback itself. It resets the state
 * flags, announces the start through the onStateStart callback and the listener, and then starts
 * the title at the start mark, at a clamped start time or from the beginning.
 */
package unnamed;

public class HdrDisclaimerState extends MediaInfo
{

   private static final long SECOND = 1000000000L;


   public HdrDisclaimerState(final String _stateName)
   {
      super(_stateName);

      requiredTitle = 3;
   }

   protected PlayableTitle getPlaylist()
   {
      return MediaSelector.findTitleMedia("HDR Disclaimer_" + (PlaybackSettings.USE_DOM_HDRDISCLAIMER ? "dom" : "int") );
   }

   public boolean isValid()
   {
      if( AppConfig.IS_UHD_DISC && (!UHDCapabilities.Instance().isDisplayHDRCapable() || !UHDCapabilities.Instance().isDisplayUHDCapable()) )
      {
         return true;
      }
      return false;
   }

   protected boolean onEntry()
   {
      return true;
   }

   public void start()
   {
      stateStarted = true;
      stateMediaStarted = false;
      stateMediaPresented = false;
      // When onEntry or the title lookup fails, the state moves to the next state or exits,
      // according to autoMoveToNextState.
      if( onEntry() && getPlaylist() != null )
      {
         getPlaylist();

         subtitleFlagSet = AppContext.getInstance().getSubtitleFlag();
         AppContext.getInstance().prepareStreams();
         PlayableTitle title = getPlaylist();
         isCompleted = false;
         mediaTime = 0;

         AppNavigator.getInstance().invokeStateCallback(stateName, "onStateStart");

         listener.onStateStarted(this);
         Logger.trace("PlaybackState.start: " + title.getSource().name);

         // A positive start mark wins over startTime; a start time past getLength() - 2 * SECOND
         // is pulled back to that point and floored at zero.
         if( startMark <= 0 )
         {
            if( startTime <= 0 )
            {
               LocalStorageCache.getInstance().startPlaylist(title);
            }
            else
            {
               long dur = getLength() - (SECOND << 1L);
               if( startTime > dur )
               {
                  startTime = dur;
                  if( startTime < 0 )
                     startTime = 0;
               }
               LocalStorageCache.getInstance().startPlaylistAtTime(title, startTime);
            }
         }
         else
         {
            LocalStorageCache.getInstance().startPlaylistAtMark(title, startMark);
         }
      }
      else if( autoMoveToNextState )
         AppContext.getInstance().moveToNextState();
      else
         exitState();
   }

   public void setSubtitle(java.util.HashMap settings){}
}
