/*
 * Plays a dub card picked from the main feature's current audio stream. buildSequence fills a
 * static list of title names and sets sequenceIndex to 0. getPlaylist and isValid build that list
 * lazily. onExit advances the index, and resetState clears both so the next pass rebuilds from the
 * current audio. start runs the entry checks, then begins playback at a chapter mark, at a clamped
 * start time, or from the beginning.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;
import java.util.ArrayList;
import java.util.HashMap;

public class DubbedPlaylistState extends SubtitleSelector 
{
	/**
	 * -1 means nothing is built yet. buildSequence sets it to 0, and onExit adds one after each
	 * visit.
	 */
	int sequenceIndex = -1;
	/**
	 * Static, so every instance shares one list. Setting it to null forces the next caller to
	 * rebuild it.
	 */
	private static ArrayList playlistSequence;
	private final static long SECOND = 1000000000L;
 	public DubbedPlaylistState(final String stateName) 
 	{
		super(stateName);
		requiredTitle = 0;
	}

	@Override
	protected PlayableTitle getPlaylist() 
	{
		if(playlistSequence == null)
		{
			buildSequence();
		}
		// Reads the name at sequenceIndex, so the index must lie below the list size. start
		// ensures this by checking onEntry first.
		return MediaSelector.findTitleMedia((String)playlistSequence.get(sequenceIndex));
	}
	
	public void setSubtitle(final HashMap settings) 
	{
	}
	
	public boolean isValid() 
	{
		if(playlistSequence == null)
		{
			buildSequence();
		}
		// True while unplayed cards remain. Example: with one card, one exit makes the index 1 and
		// the size is 1, so the result is false and the state resets.
		boolean valid = sequenceIndex < playlistSequence.size();
		if (!valid)
			resetState();
		return valid;
	}

	/**
	 * Tries the most specific name first, e.g. language fra and region PF give Dub_fra_PF_<codec>.
	 * It then tries Dub_fra_PF, then Dub_fra_<codec>, then Dub_fra. A null region or codec skips
	 * the names that use it.
	 */
	protected PlayableTitle getDubCardForLanguage(final String language, final String region, final String codec, final String header)
	{
		String dubCardName = "Dub_" + language;
		if(region != null)
		{
			PlayableTitle candidateTitle = null;
			if(codec != null)
			{
				candidateTitle = MediaSelector.findTitleMedia(dubCardName + "_" + region + "_" + codec);
				if(candidateTitle != null) return candidateTitle;	
			}
			
			candidateTitle = MediaSelector.findTitleMedia(dubCardName + "_" + region);
			if(candidateTitle != null) return candidateTitle;			
		}
		if (codec!=null)
		{
			PlayableTitle candidateTitle = MediaSelector.findTitleMedia(dubCardName + "_" + codec);
			if(candidateTitle != null) return candidateTitle;			
		}
		
		return MediaSelector.findTitleMedia(dubCardName);
	}
	
	protected void buildSequence()
	{
		playlistSequence = new ArrayList();
		
		AudioStream audio = MediaInfo.getCurrentAudioStream(
				(FeatureState) AppContext.getInstance().getState(
						"MAIN_FEATURE"));

		String language = audio.language;
		String countryCode = audio.streamLanguageRegion;
		String codec = audio.audioCodecType;
		String header = MediaSelector.getCurrentTitle();
		boolean addedCard = false;
		
		PlayableTitle dubCard = getDubCardForLanguage(language, countryCode, codec, header);
		addedCard = addPLtoSequence(dubCard);
		
		// For region "DM" with no direct match, both regions from getLanguageRegion are tried. A
		// card is added only if exactly one of them exists, so two matches or none leave the list
		// empty.
		if(!addedCard && "DM".equals(countryCode))
		{
			PlayableTitle plLeft = getDubCardForLanguage(
					language, NavigationHelper.getLanguageRegion(language, true),
					codec, header);

			PlayableTitle plRight = getDubCardForLanguage(language, NavigationHelper
					.getLanguageRegion(language, false), codec, header);
				if(plLeft == null && plRight != null)
				{
					addPLtoSequence(plRight);
				}
				else if(plRight == null && plLeft != null)
				{
					addPLtoSequence(plLeft);
				}
		}
		
		
		sequenceIndex = 0;
	}
	
	private boolean addPLtoSequence(final PlayableTitle pl)
	{
		if(pl != null)
		{
			playlistSequence.add(pl.getName());
			return true;
		}
		return false;
	}
	
	@Override
	protected void onExit() {
		// Moves past the card just visited. An incomplete visit resets everything, so the next
		// entry rebuilds the list.
		sequenceIndex++;
		if(!isCompleted) {
			resetState();
		}
	}
	
	public void resetState() {
		sequenceIndex = -1;
		playlistSequence = null;
	}
	
	@Override
	protected boolean onEntry() 
	{
		// Fails if nothing is built or every card has been played, which makes start skip this
		// state.
		if(playlistSequence == null || sequenceIndex >= playlistSequence.size()) return false; 
		
		return true;
	}
	
	public static ArrayList getPlaylistSequence()
	{
		return playlistSequence;
	}
	
	public void start()
	{
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;
		PlayableTitle playlist;
		// On a failed entry or a missing title, the app either advances to the next state or
		// simply exits this one.
		if(!onEntry() || getPlaylist() == null)
		{
			if(autoMoveToNextState)
			{
				AppContext.getInstance().advanceState();
			}
			else
			{
				exitState();
			}
			return;
		}
		playlist = getPlaylist();
		subtitleFlagSet = AppContext.getInstance().getSubtitleFlag();

        AppContext.getInstance().resetPlayback();
        playlist = getPlaylist();
        
        isCompleted = false;
        mediaTime = 0;
        
        AppNavigator.getRouter().dispatch(stateName, "onStateStart");
        listener.onStart(this);
        Logger.log("PlaybackState.start: " + playlist.getSource().name);
        
        
        // A positive startMark wins over startTime. With neither set, the playlist starts from the
        // beginning.
        if(startMark>0)
        {
        	LocalStorageCache.getInstance().startPlaylistAtMark(playlist, startMark);
        }
        else if(startTime>0)
        {
        	long titleLength = getLength();
        	// keep the start at least two seconds before the end of the title
        	long maxTimeThreshold = titleLength-2*SECOND;
        	// Example: a 10 s title gives an 8 s threshold, so a 9 s start becomes 8 s. A 1 s
        	// title gives -1 s, which is raised to 0.
        	if(startTime>maxTimeThreshold)
        	{
        		startTime = maxTimeThreshold;
        		if(startTime<0)
        		{
        			startTime = 0;
        		}
        	}
        	LocalStorageCache.getInstance().startPlaylistAtTime(playlist, startTime);
        }
        else
        {
          LocalStorageCache.getInstance().startPlaylist(playlist);
        }  
	}
}
