/*
 * Main feature playback state that plays the disc named by the store's episode key, or the
 * registry's current disc when that name finds none, and may swap in a "_recap" title when the
 * playlist type is 3. On entry it resumes from the saved disc time when this disc matches the
 * saved disc number; otherwise it records the new disc and starts at zero. On exit it saves or
 * clears progress. After completion, getPreferredNextState picks a dub card or the next on-disc
 * episode.
 */
package unnamed;

public class MainFeatureState extends FeatureState
{
    public MainFeatureState(final String stateName)
    {
        super(stateName);
        requiredTitle = 1;
    }

	@Override
	protected PlayableTitle getPlaylist()
	{
		// Use the disc named in the store if the registry has it, else the current disc
		String lookupDisc = (String) AppContext.getStore().get(PlaybackItem.EPISODE_NAME_KEY);
		PlaybackItem namedDisc = PlaylistRegistry.getInstance().getDiscByName(lookupDisc);
		PlayableTitle title;
		if(namedDisc == null) title = PlaylistRegistry.getInstance().getCurrentDisc().getPlaylist();
		else title = namedDisc.getPlaylist();
		
		// For playlist type 3 a sibling title named after the chosen one plus "_recap" is
		// preferred, e.g. "Ep1" looks up "Ep1_recap"; if that disc or its playlist is missing, the
		// original title is returned.
		if ((Preferences.getPlaylistType() == 3))
		{
			PlaybackItem disc = PlaylistRegistry.getInstance().getDiscByName(title.getName() + "_recap");
			if (disc != null)
			{
				PlayableTitle recapTitle = disc.getPlaylist();
				if(recapTitle != null)
				{
					System.err.println(recapTitle.getName());
					return recapTitle;
				}
			}
		}
		System.err.println(title.getName());
		return title;
	}

	public boolean isValid()
	{
		 return true;
	}

	@Override
	protected boolean onEntry()
	{
		PlaybackItem disc = PlaylistRegistry.getInstance().getDiscByName((String)AppContext.getStore().get(PlaybackItem.EPISODE_NAME_KEY));
		if(disc == null) disc = PlaylistRegistry.getInstance().getCurrentDisc();
		// Resume applies only when this disc's type equals the saved disc number, and a saved time
		// of 0 leaves mediaTime untouched.
		if(disc.getType() == Preferences.getDiscNumber())
		{
			long resumeTime = Preferences.getSavedDiscTime();
	        if (resumeTime > 0) AppContext.getStore().put("mediaTime", new Long(resumeTime));
		}
		else startMediaTimeFromBeginning(disc);
        // Runs on both branches, so every entry clears the started flag and refreshes startMark.
        Preferences.setDiscStarted(false);
        setChapterPoint();
		return true;
	}
	
	/**
	 * Records this disc's source, playlist id and type as the saved disc and zeroes both saved and
	 * current media time, so a later entry with the same disc number takes the resume branch.
	 */
	private void startMediaTimeFromBeginning(PlaybackItem disc)
	{
		Preferences.setSourceId(disc.getSourceId());
		Preferences.setDiscPlaylistId((short) disc.getPlaylist().getId());
		Preferences.setDiscIndex(disc.getType());
		Preferences.setDiscSavedTime(0);
	    AppContext.getStore().put("mediaTime", new Long(0));
	}

	private void setChapterPoint()
	{
		// The raw store value is parsed as an integer, e.g. "12" gives startMark 12; absence gives
		// 0, and a non-numeric value makes parseInt throw NumberFormatException.
		Object startMarkConst = AppContext.getStore().getRaw("startMark");
        
        if (startMarkConst != null)
        {
        	startMark =  Integer.parseInt(startMarkConst.toString());
        }
        else
        {
        	startMark = 0;
        }
	}

    protected void onMarkReached(int markId)
    {
    }

    protected void onPresented()
    {
        // Stores the id of the title getPlaylist picks at this moment, which may be the recap
        // title.
        Preferences.setDiscPresented(true);
        Preferences.setDiscPlaylistId((short)getPlaylist().getId());
    }

    protected void onExit()
    {
        // Completing the last disc of a multi-disc set resets the disc record to index 0 and turns
        // on auto-advance; completing any other disc only clears the saved time, and a single-disc
        // set also marks the scene menu active.
        if (isCompleted)
        {
            byte currentDiscNum = Preferences.getDiscNumber();
            
			if(Preferences.isMultiDisc() && currentDiscNum == PlaylistRegistry.getInstance().getLastNumber())
            {
                Preferences.resetDisc();
                Preferences.setDiscIndex((byte) 0);
                NavigationHelper.setAutoAdvance(true);
            }
            else
            {
            	Preferences.setDiscSavedTime(0);
            	if(!Preferences.isMultiDisc()) SceneMenuState.sceneMenuActive = true;
            }
        }
        else
        {
			// Unfinished playback keeps the reached media time so onEntry can resume from it.
			Preferences.setDiscSavedTime(this.mediaTime);
        }
    }

    protected void onSubtitleChanged(int subtitle)
    {
        // The subtitle set is saved on every change; the track itself is saved only when the
        // store's subType is "ACOM".
        Preferences.setDiscSubtitleSet(subtitleSet);
        if ("ACOM".equals(AppContext.getStore().get("subType")))
        {
            Preferences.setSubtitleTrack(subtitle);
        }
    }
    
    /**
	 * onSubtitleFlagChanged - Store the disc subtitle flag, and the commentary flag when the subtitle type is ACOM
	 * 
	 * @param newFlag subtitle flag
	 */
	protected void onSubtitleFlagChanged(boolean newFlag)
	{
		Preferences.setDiscSubtitleFlag(AppContext.getStore().getSubtitleFlag());
		if ("ACOM".equals(AppContext.getStore().get("subType")))
		{
			Preferences.setCommentarySubtitleFlag(newFlag);
		}
	}

    protected void onPrimaryAudioChanged(int audio)
    {
        // Same pattern as subtitles: the audio set is always saved, while the track index,
        // narrowed to a byte, is saved only for "ACOM".
        Preferences.setDiscAudioSet((byte)audioSet);
        if ("ACOM".equals(AppContext.getStore().get("subType")))
		{
        	Preferences.setDiscAudioIndex((byte) audio);
		}
    }

    public String getPreferredNextState()
    {
        // Only a completed multi-disc feature moves on: DUB_CARD wins when valid; otherwise the
        // disc numbered one above the saved number is played if it exists and is on disc, e.g.
        // saved 2 looks up 3, by storing its name under the episode key and re-entering
        // MAIN_FEATURE. Every other case returns null.
        if (isCompleted && Preferences.isMultiDisc())
        {
        	if(((DubbedPlaylistState)AppContext.getStore().getState("DUB_CARD")).isValid())
    		{
				return "DUB_CARD";
    		}
        	else
        	{
        		int nextDiscNum = Preferences.getDiscNumber() + 1;
                PlaybackItem nextDisc = PlaylistRegistry.getInstance().getDiscByNumber(nextDiscNum);
                if (nextDisc != null && nextDisc.isOnDisc())
                {
                	System.err.println(nextDisc.getName());
                	AppContext.getStore().put(PlaybackItem.EPISODE_NAME_KEY,nextDisc.getName());
                    return "MAIN_FEATURE";
                }
        	}
        }
        return null;
    }
}
