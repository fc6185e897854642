/*
 * For projects with PROJECT_TYPE 1, plays audio-commentary titles, plus optional disclaimer
 * titles, chosen from the current audio and subtitle streams of the MAIN_FEATURE state. The list
 * and the index are static and shared. buildSequence fills the list and each onExit advances the
 * index. Once the index passes the end, isValid discards both, so the next check rebuilds them.
 * getPlaylist resolves the name at the current index.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;
import java.util.ArrayList;

public class PlaylistSequenceState extends SubtitleSelector
{
	/**
	 * Starts at -1; buildSequence raises a negative value to 0, while setSequenceIndex sets it
	 * directly.
	 */
	static int sequenceIndex = -1;
	private static ArrayList playlistSequence;

	public static int getSequenceIndex()
	{
		return sequenceIndex;
	}

	public static void setSequenceIndex(int sequenceIndex)
	{
		PlaylistSequenceState.sequenceIndex = sequenceIndex;
	}


	public PlaylistSequenceState(String name)
	{
		super(name);
		requiredTitle = 3;
	} // end constructor

	public boolean isValid()
	{
    if(PlaybackSettings.PROJECT_TYPE != 1)
      return false;

		if (playlistSequence == null)
		{
			buildSequence();
		}
		// Past the end the list and index are discarded and the state is invalid; an empty list
		// with index 0 takes this path too.
		if (sequenceIndex >= playlistSequence.size())
		{
		  playlistSequence.clear();
      playlistSequence = null;
      sequenceIndex = -1;
			return false;
		}
		else if (playlistSequence.size() > 0 && sequenceIndex < playlistSequence.size()) return true;
		else return false;
	}


	protected PlayableTitle getPlaylist()
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}
		return MediaSelector.findTitleMedia((String) playlistSequence.get(sequenceIndex));
	}

	/**
	 * Tries three names in order, e.g. for fra, CF, AC: "fra_CF_AC", then "fra_BP_AC", then
	 * "fra_AC"; null when none exists.
	 */
	private PlayableTitle getPlaylist_IMPL(String audioTypeAlt, String language, String equipmentId)
	{
        PlayableTitle playableTitleWithLang = MediaSelector.findTitleMedia(audioTypeAlt  + "_" + language  + "_" + equipmentId );
        if (playableTitleWithLang != null) return playableTitleWithLang;
        PlayableTitle playableTitleWithBpPrefix = MediaSelector.findTitleMedia(audioTypeAlt  + "_BP_" + equipmentId );
        if (playableTitleWithBpPrefix != null) return playableTitleWithBpPrefix;
        return MediaSelector.findTitleMedia(audioTypeAlt  + "_" + equipmentId );
	}

	protected PlayableTitle getPlaylist(String audioTypeAlt, String language, String equipmentId)
	{
		// For fra with region CF or DM and the EDV warning on, the same three names with equipment
		// "AC_EDV" come first, before the plain names.
		if (PlaybackSettings.USE_EDV_WARNING && audioTypeAlt.equals("fra") && (language.equals("CF") || language.equals("DM")))
		{
			PlayableTitle playableTitleEdv = getPlaylist_IMPL(audioTypeAlt, language, equipmentId + "_EDV");
			if (playableTitleEdv != null) return playableTitleEdv;
		}

		return getPlaylist_IMPL(audioTypeAlt, language, equipmentId);
	}


	protected void buildSequence()
	{
		playlistSequence = new ArrayList();
		String unknownLangSelected = LanguageManager.getInstance().getLanguageForCode(0xFFFFFF);

		// Requires the MAIN_FEATURE state to have current audio and subtitle stream objects.
		String primaryAudioLang = AppContext.getInstance().getState("MAIN_FEATURE").getCurrentAudioStreamObject().language;
		String primaryLangRegion = AppContext.getInstance().getState("MAIN_FEATURE").getCurrentAudioStreamObject().streamLanguageRegion;

		if (primaryAudioLang.equals(unknownLangSelected)) primaryAudioLang = "eng";

		String bestSubtitleLang = AppContext.getInstance().getState("MAIN_FEATURE").getCurrentSubtitleObject().language;
		SubtitleStream currentSubtitleStream = AppContext.getInstance().getState("MAIN_FEATURE").getCurrentSubtitleObject();
		String subtitleLangRegion = currentSubtitleStream.streamLanguageRegion;

		if (bestSubtitleLang.equals(unknownLangSelected)) bestSubtitleLang = "eng";

		addPLtoSequence(getPlaylist(primaryAudioLang, primaryLangRegion, "AC"));// always add the audio comment
		if(PlaybackSettings.HAS_VAM_DISCLAIMER)
    	addPLtoSequence(getPlaylist("disclaimer_" + primaryAudioLang, primaryLangRegion, "AC"));

		// Subtitle titles are added only when the subtitle language or region differs from the
		// audio's, e.g. fra CF audio with fra DM subtitles. A "TXT" subtitle setting skips the
		// subtitle title but not its disclaimer.
		if (!primaryAudioLang.equals(bestSubtitleLang)
				|| primaryAudioLang.equals(bestSubtitleLang) && !primaryLangRegion.equals(subtitleLangRegion))
		{
			if(!currentSubtitleStream.subtitleStreamSetting.equals("TXT"))
				addPLtoSequence(getPlaylist(bestSubtitleLang, subtitleLangRegion, "AC"));
			if(PlaybackSettings.HAS_VAM_DISCLAIMER)
				addPLtoSequence(getPlaylist("disclaimer_" + bestSubtitleLang, subtitleLangRegion, "AC"));
		}

		if (sequenceIndex < 0) sequenceIndex = 0;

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
	 * Advances on every exit, whether or not the title completed.
	 */
	protected void onExit()
	{
		sequenceIndex ++;
	}

  public void resetState()
  {
    // Unlike isValid, keeps the built list.
    sequenceIndex = 0;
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
		if ( sequenceIndex >= playlistSequence.size() )
		{
			return false;
		}
		return true;
	}


	public static ArrayList getPlaylistSequence()
	{
		return playlistSequence;
	}



} // end class
