/*
 * Shows the top menu, using the 3D title when the player can play 3D, and records in Preferences
 * that the menu was presented and visited.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;

public class MainMenuState extends SubtitleSelector
{

	public MainMenuState(String name)
	{
		super(name);
		requiredTitle = 0;
	}

	public boolean isValid()
	{
		return true;
	}

	protected PlayableTitle getPlaylist()
	{
		if (PlaybackSettings.CAN_PLAY_3D)
		{
			return MediaSelector.findTitleMedia(PlaybackSettings.TOPMENU_NAME_3D);
		}
		return MediaSelector.findTitleMedia(PlaybackSettings.TOPMENU_NAME_DEFAULT);
	}

	protected void onExit()
	{
		Preferences.setMenuVisited(true);
	}

	protected void onPresented()
	{
		Preferences.setMenuPresented(true);
	}

	protected boolean onEntry()
	{
		if (PlaybackSettings.CAN_PLAY_3D)
		{
			try
			{
				Display3D.getInstance().prepare();
			}
			catch (Throwable e)
			{
			}
		}

		// With a splash, a revisit starts at mark 1 and a first visit at mark 0; only onExit sets
		// the visited flag, so it is still false during the first entry.
		if (PlaybackSettings.HAS_SPLASH)
		{
			if (Preferences.wasMenuVisited())
			{
				startMark = 1;
			}
			else
			{
				startMark = 0;
			}
		}

		PlaybackSettings.PREVIOUS_STATE_IS_FEATURE = false;
		// Runs before the first exit from the menu, and again after SuspendBackgroundState clears
		// the visited flag.
		if (!Preferences.wasMenuVisited())
		{
			MediaSelector.initialize();
		}
		return true;
	}

	public void setStartMark(int mark)
	{
		startMark = mark;
		System.err.println("MainMenu startMark> " + startMark);
	}

	public int getStartMark()
	{
		return startMark;
	}

} // end class
