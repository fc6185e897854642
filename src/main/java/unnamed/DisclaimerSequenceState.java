/*
 * Plays the disclaimer titles that match the menu language and region, one title per entry, for
 * projects whose PROJECT_TYPE is not 1. isValid or getPlaylist builds a static list of title
 * names. sequenceIndex walks that list as completed titles exit, and once the index passes the end
 * isValid resets both so the list is rebuilt on the next check. start drives playback itself, from
 * a start mark, a clamped start time or the beginning.
 */
package unnamed;

import java.util.ArrayList;

public class DisclaimerSequenceState extends MediaInfo
{
	int sequenceIndex = -1;
	private static final long SECOND = 1000000000L;

	/**
	 * Static, so all instances share one list; null means it has to be rebuilt from the current
	 * menu settings.
	 */
	private static ArrayList playlistSequence;


	public DisclaimerSequenceState(final String _stateName)
	{
		super(_stateName);

		requiredTitle = 3;
	}

	protected PlayableTitle getPlaylist()
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}
		return MediaSelector.findTitleMedia((String) playlistSequence.get(sequenceIndex));
	}

	public boolean isValid()
	{
	  if (PlaybackSettings.PROJECT_TYPE == 1)
	     return false;

		if (playlistSequence == null)
		{
			buildSequence();
		}
		// An empty list gives 0 < 0, so when no disclaimer title exists the state is invalid at
		// once and resets.
		boolean result = sequenceIndex < playlistSequence.size();


		if (!result)
		{
			resetState();
		}
		return result;
	}

	protected void buildSequence()
	{
		playlistSequence = new ArrayList();

		// substring(1) drops the first character of the menu language value before it becomes the
		// name prefix.
		String menuLangStripped = PlaybackSettings.currentMenuLanguage.substring(1);
		String langRegion = PlaybackSettings.currentMenuRegion;
		String name1 = menuLangStripped + "_";
		String Age = PlaybackSettings.HAS_VAM_DISCLAIMER ? "Warning" : "ND";
		String name2;

		if (PlaybackSettings.IsFrenchBenelux)
			name2 = name1 + "Ben";
		else if (menuLangStripped.equals("fra") && langRegion.equals("CF") && PlaybackSettings.USE_EDV_WARNING)
			name2 = name1 + langRegion + "_EDV";
		else
			name2 = name1 + langRegion;

		// The region-specific name is tried first, e.g. fra, CF, USE_EDV_WARNING and a VAM
		// disclaimer give "fra_CF_EDV_Warning"; if it is missing, the fallback drops the region
		// and tries "fra_EDV_Warning".
		PlayableTitle pl = MediaSelector.findTitleMedia(name2 + "_" + Age);
		if ( pl == null )
		{
			name1 = menuLangStripped + "_";

			if (PlaybackSettings.IsFrenchBenelux)
				name1 = name1 + "Ben_";
			else if (menuLangStripped.equals("fra") && langRegion.equals("CF") && PlaybackSettings.USE_EDV_WARNING)
				name1 = name1 + "EDV_";

			pl = MediaSelector.findTitleMedia(name1 + Age);
		}

		addPLtoSequence(pl);

		if (menuLangStripped.equals("nld") && langRegion.equals("DUM"))
			addPLtoSequence(MediaSelector.findTitleMedia("nldAge"));

		if (menuLangStripped.equals("fra") && PlaybackSettings.IsFrenchBenelux)
			addPLtoSequence(MediaSelector.findTitleMedia("fraAge"));

		sequenceIndex = 0;
	}

	private boolean addPLtoSequence(PlayableTitle playlist)
	{
		if ( playlist != null )
		{
			playlistSequence.add( playlist.getName() );
			return true;
		}
		return false;
	}



	/**
	 * The index advances only after a completed title, so an interrupted title is chosen again on
	 * the next entry.
	 */
	protected void onExit()
	{
		if (isCompleted())
		{
			sequenceIndex ++;
		}
	}

	public void resetState()
	{
		sequenceIndex = -1;
		playlistSequence = null;
	}

	protected boolean onEntry()
	{
		// Needs the list built by isValid or getPlaylist beforehand.
		if ( sequenceIndex >= playlistSequence.size() ) return false;
		mediaTime = 0;
		AppContext.getInstance().putValue("mediaTime", new Long(mediaTime));
		return true;
	}

	public void start()
	{
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;
		if ( onEntry() && getPlaylist() != null )
		{
			addStateOverrides();

			getDefaultSubtitleNumber();
			subtitleFlagSet = AppContext.getInstance().getSubtitleFlag();
			AppContext.getInstance().prepareStreams();
			PlayableTitle title = getPlaylist();
			isCompleted = false;
			mediaTime = 0;

			AppNavigator.getInstance().invokeStateCallback(stateName, "onStateStart");

			Logger.trace("PlaybackState.start: " + title.getSource().name);
			listener.onStateStarted(this);

			if ( startMark <= 0 )
			{
				if ( startTime <= 0 )
				{
					LocalStorageCache.getInstance().startPlaylist(title);
				}
				else
				{
					// A start time later than getLength() - 2 * SECOND is pulled back to that
					// point and floored at zero; e.g. length 5,000,000,000 and startTime
					// 4,500,000,000 start at 3,000,000,000.
					final long dur = getLength() - (SECOND << 1L);

					if ( startTime > dur )
					{
						startTime = dur;
						if ( startTime < 0 )
							startTime = 0;
					}
					LocalStorageCache.getInstance().startPlaylistAtTime(title, startTime);
				}
			} // end if ( startMark <= 0 )
			else
			{
				LocalStorageCache.getInstance().startPlaylistAtMark(title, startMark);
			} // end else leg if ( startMark <= 0 )
		} // end if ( onEntry() && getPlaylist() != null )
		else if ( autoMoveToNextState )
			AppContext.getInstance().moveToNextState();
		else
			exitState();
	}

	public void setSubtitle(java.util.HashMap settings)
	{
		// noop
	}


	/**
	 * Returns null after resetState until the list is rebuilt.
	 */
	public static ArrayList getPlaylistSequence()
	{
		return playlistSequence;
	}



} // end class
