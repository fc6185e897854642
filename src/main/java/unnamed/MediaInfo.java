/*
 * Runs one stage of playback. start() lets the subclass read the store and decide through onEntry
 * whether there is anything to play. It then writes the state's overrides into the store and
 * starts the playlist on the shared playlist player, at a mark, at a time or from the beginning.
 * The player's events return through the playlist_ handlers: these record progress, apply the
 * stored audio choice once media starts, and write stream changes made on the player back into the
 * store. exitState saves the position, runs onExit and restores the overridden store values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A playback state: a named stage that plays one playlist (or none), the base of every state.
 * The player sends its events (source id "playlist") to the current state.
 */
public abstract class MediaInfo implements EventController
{
	// serialises state changes and stream changes
	public static final Object lock = new Object();

	/**
	 * Nanoseconds in one second, used for the end margin in start().
	 */
	private static final long SECOND = 1000000000L;

	/**
	 * Passed to AppNavigator.invokeStateCallback together with each callback name, such as
	 * onStateStart.
	 */
	protected String stateName;
	protected int requiredTitle;
	/**
	 * When false, stream changes made on the player still update audioSet, subtitleSet and
	 * subtitleFlagSet, but nothing is written to the store.
	 */
	protected boolean persistPlayerChanges = true;
	/**
	 * Read in two places: when start() finds nothing to play and when the media ends. When false,
	 * the state exits at start, or stays current at the end, instead of moving on.
	 */
	protected boolean autoMoveToNextState = true;
	/**
	 * True from start() until exitState. getPlaylistMediaTime asks the player only while this and
	 * stateMediaStarted are both true.
	 */
	protected boolean stateStarted;
	protected boolean stateMediaStarted;
	protected boolean stateMediaPresented;
	/**
	 * Cleared when a playlist starts and set on media end. A state skipped at start keeps its
	 * previous value.
	 */
	protected boolean isCompleted;
	protected boolean subtitleFlagSet;
	protected boolean isAllowingStateOverride;
	// nanoseconds
	protected long mediaTime;
	/**
	 * Start position in nanoseconds, used only when startMark is not positive. start() may lower
	 * it so playback begins at least two seconds before the end.
	 */
	protected long startTime;
	protected int startMark;
	// 1-based stream numbers
	protected int audioSet = 1;
	protected int subtitleSet = 1;
	protected int defaultSubtitles = 1;
	/**
	 * Store values that overrides replaced, kept by key so that removeStateOverrides can put them
	 * back.
	 */
	protected HashMap stateSpecificOverridesOriginalValues = new HashMap();
	protected AppContext listener;

	private HashMap stateSpecificOverrides = new HashMap();

	public MediaInfo(String stateName)
	{
		this.stateName = stateName;
		listener = AppContext.getInstance();
	}

	protected abstract MediaItem getPlaylist();

	public abstract boolean isValid();

	// ---- life cycle

	public void start()
	{
		// Set before updateState and onEntry run, so a subclass already counts as started while it
		// decides.
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;
		// Runs before onEntry and before getPlaylist is asked, so the choice of playlist can
		// depend on stored settings.
		updateState(AppContext.getInstance().getMap());
		if (onEntry() && getPlaylist() != null)
		{
			addStateOverrides();
			// Remembered so that playlist_onSubtitleFlagChange can ignore a report of the flag the
			// state already has.
			subtitleFlagSet = AppContext.getInstance().getSubtitleFlag();
			AppContext.getInstance().prepareStreams();
			MediaItem playlist = getPlaylist();
			isCompleted = false;
			// Reset so that getPlaylistMediaTime reads 0 until the new media has started.
			mediaTime = 0;

			AppNavigator.getInstance().invokeStateCallback(stateName, "onStateStart");
			listener.onStateStarted(this);
			Logger.log("PlaybackState.start: " + stateName, 50);

			// A mark takes precedence over a time. With neither, playback begins at the start.
			if (startMark > 0)
			{
				LocalStorageCache.getInstance().startPlaylistAtMark(playlist, startMark);
			}
			else if (startTime > 0)
			{
				// keep the start at least two seconds before the end
				long max = getLength() - 2 * SECOND;
				// Example: a 100 s playlist gives max 98 s, so a startTime of 99 s becomes 98 s.
				// With a 1 s playlist, or no title (length 0), max is negative and the start falls
				// back to 0.
				if (startTime > max)
				{
					startTime = max;
					if (startTime < 0)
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
		else if (autoMoveToNextState)
		{
			// Reached when onEntry refused or getPlaylist returned null.
			AppContext.getInstance().moveToNextState();
		}
		else
		{
			exitState();
		}
	}

	// false = nothing to play, the state is skipped
	protected boolean onEntry()
	{
		return true;
	}

	public void exitState()
	{
		// Read before stateStarted is cleared, because getPlaylistMediaTime asks the player only
		// while the state is started. This keeps the live position.
		mediaTime = getPlaylistMediaTime();
		onExit();
		// Runs after onExit, so a subclass's exit code still sees the overridden store values.
		removeStateOverrides();
		AppNavigator.getInstance().invokeStateCallback(stateName, "onStateEnd");
		stateStarted = false;
	}

	public void setAutoMoveToNextState(boolean b)
	{
		autoMoveToNextState = b;
	}

	public void resetState()
	{
	}

	// null = the graph's successor
	public String getPreferredNextState()
	{
		return null;
	}

	protected void onExit()
	{
	}

	protected void onPresented()
	{
	}

	protected void onMarkReached(int mark)
	{
	}

	protected void onSubtitleChanged(int previous)
	{
	}

	protected void onSubtitleFlagChanged(boolean flag)
	{
	}

	protected void onPrimaryAudioChanged(int previous)
	{
	}

	/**
	 * Hook called at the top of start() with the store, before onEntry.
	 */
	protected void updateState(HashMap store)
	{
	}

	/**
	 * Hook called by applyStreams with the store once media has started. This class selects no
	 * subtitle here.
	 */
	public void setSubtitle(HashMap store)
	{
	}

	// ---- player events (source id "playlist")

	public void playlist_onMediaStart(Object player, Object e)
	{
		stateMediaStarted = true;
		// Streams are applied only after the player reports the start, so the choice is made on
		// the running playlist.
		applyStreams();
		PlaybackListener.fire("onMediaStart", null);
	}

	public void playlist_onMediaPresented(Object player, Object e)
	{
		stateMediaPresented = true;
		onPresented();
		AppNavigator.getInstance().invokeStateCallback(stateName, "onStatePresented");
		PlaybackListener.fire("onMediaPresented", null);
	}

	public void playlist_onMediaEnd(Object player, Object e)
	{
		// Set even when the state stays current, so a later isCompleted check sees the finished
		// playlist.
		isCompleted = true;
		if (autoMoveToNextState)
		{
			AppContext.getInstance().moveToNextState();
		}
	}

	public void playlist_onMarkReached(Object player, Object mark)
	{
		onMarkReached(((Integer) mark).intValue());
	}

	// audio stream changed on the player (data: Integer stream number); a change the state made
	// itself (audioSet already equal) is not handled again
	public void playlist_onPrimaryAudioChange(Object player, Object stream)
	{
		synchronized (lock)
		{
			int prev = audioSet;
			// A number equal to audioSet is one the state set itself, as applyStreams does.
			// Nothing is then stored and no hook is called.
			if (prev == ((Integer) stream).intValue())
			{
				return;
			}
			audioSet = ((Integer) stream).intValue();
			if (persistPlayerChanges)
			{
				// Finds the stream whose number field equals the new audioSet. If there is none,
				// nothing is stored, but the hooks still run.
				AudioStream a = getCurrentAudioStreamObject();
				if (a != null)
				{
					AppContext c = AppContext.getInstance();
					// Example: a stream with streamType ADLG and language fra stores
					// audioSetting=ADLG and ADLG=fra, then its region and codec under that type,
					// and lastStream=audio.
					c.put("audioSetting", a.streamType);
					c.put(a.streamType, a.language);
					c.setAudioRegion(a.streamType, a.streamLanguageRegion);
					c.setAudioCodec(a.streamType, a.audioCodecType);
					c.put("lastStream", "audio");
				}
			}
			onPrimaryAudioChanged(prev);
			AppNavigator.getInstance().invokeStateCallback(stateName, "onPrimaryAudioChange");
		}
	}

	// subtitle stream changed on the player (data: Integer stream number)
	public void playlist_onSubtitleChange(Object player, Object stream)
	{
		synchronized (lock)
		{
			int prev = subtitleSet;
			// Same guard as for audio: a number the state already holds is ignored.
			if (prev == ((Integer) stream).intValue())
			{
				return;
			}
			subtitleSet = ((Integer) stream).intValue();
			if (persistPlayerChanges)
			{
				SubtitleStream s = getCurrentSubtitleObject();
				if (s != null)
				{
					persistSubtitleSettingsToStatemap(AppContext.getInstance().getMap(), s);
					AppContext.getInstance().put("lastStream", "subtitle");
				}
			}
			onSubtitleChanged(prev);
			AppNavigator.getInstance().invokeStateCallback(stateName, "onSubtitleChange");
		}
	}

	// subtitle display switched on the player (data: Boolean)
	public void playlist_onSubtitleFlagChange(Object player, Object flag)
	{
		synchronized (lock)
		{
			// subtitleFlagSet was taken from AppContext at start, so an unchanged flag is ignored.
			if (subtitleFlagSet == ((Boolean) flag).booleanValue())
			{
				return;
			}
			subtitleFlagSet = ((Boolean) flag).booleanValue();
			if (persistPlayerChanges)
			{
				// Stored as the strings true and false, the form that getSubtitleFlag(HashMap)
				// reads back.
				AppContext.getInstance().put("subFlag", subtitleFlagSet ? "true" : "false");
			}
			onSubtitleFlagChanged(subtitleFlagSet);
			AppNavigator.getInstance().invokeStateCallback(stateName, "onSubtitleFlagChange");
		}
	}

	// applies the store's audio and subtitle choice to the running playlist
	protected void applyStreams()
	{
		// Takes the lock the change handlers use, so they cannot run on another thread while the
		// selection is made.
		synchronized (lock)
		{
			MediaItem p = getPlaylist();
			if (p == null)
			{
				return;
			}
			// The playlist's streams are copied into a list because findActiveAudioStream takes a
			// List.
			ArrayList list = new ArrayList();
			AudioStream[] audio = p.getAudioStreams();
			for (int i = 0; i < audio.length; i++)
			{
				list.add(audio[i]);
			}
			AudioStream a = AppContext.getInstance().findActiveAudioStream(list);
			// No match, or a stream number of 0, leaves the current audio as it is.
			if (a != null && a.number > 0)
			{
				// audioSet is updated before the player call, so a change event reporting this
				// number is ignored by playlist_onPrimaryAudioChange and the store is not
				// rewritten.
				audioSet = a.number;
				PlaybackRateController.getInstance().setAudio(audioSet);
			}
			setSubtitle(AppContext.getInstance().getMap());
		}
	}

	// ---- queries

	public String getStateName()
	{
		return stateName;
	}

	public int getRequiredTitle()
	{
		return requiredTitle;
	}

	public void setRequiredTitle(int t)
	{
		requiredTitle = t;
	}

	public boolean isCompleted()
	{
		return isCompleted;
	}

	public boolean isStateMediaStarted()
	{
		return stateMediaStarted;
	}

	public boolean isStateMediaPresented()
	{
		return stateMediaPresented;
	}

	private PlayableTitle getTitle()
	{
		MediaItem p = getPlaylist();
		return p instanceof PlayableTitle ? (PlayableTitle) p : null;
	}

	// playlist duration in ns
	public long getLength()
	{
		PlayableTitle t = getTitle();
		// Duration in seconds as a double: 5400.5 gives 5400500000000 ns. Without a PlayableTitle
		// the length is 0.
		return t == null ? 0 : (long) (t.getDuration() * 1e9);
	}

	public long getPlaylistMediaTime()
	{
		// The player is asked only while this state is started, its media has started and it is
		// the current state, because the shared player may be playing another state's playlist.
		// Otherwise the time saved by exitState, or 0 after start, is returned.
		if (stateStarted && stateMediaStarted && AppContext.getInstance().getCurrentState() == this)
		{
			return LocalStorageCache.getInstance().getMediaTime();
		}
		return mediaTime;
	}

	public ChapterMark[] getMarkInfo()
	{
		PlayableTitle t = getTitle();
		if (t == null || t.getMarkInfo() == null)
		{
			// Never returns null: no title, or a title without marks, gives an empty array.
			return new ChapterMark[0];
		}
		return t.getMarkInfo();
	}

	public int getNumberOfSubtitles()
	{
		MediaItem p = getPlaylist();
		return p == null ? 0 : p.getSubtitleStreams().length;
	}

	public int getNumberOfAudioStreams()
	{
		MediaItem p = getPlaylist();
		return p == null ? 0 : p.getAudioStreams().length;
	}

	public int getSubtitleSet()
	{
		return subtitleSet;
	}

	public int getAudioSet()
	{
		return audioSet;
	}

	// the first stream named "none", else the first stream
	public int getDefaultSubtitleNumber()
	{
		// Reset on each call, so the field holds only the result of the latest call.
		defaultSubtitles = 1;
		MediaItem p = getPlaylist();
		if (p != null)
		{
			SubtitleStream[] s = p.getSubtitleStreams();
			for (int i = 0; i < s.length; i++)
			{
				// Case-insensitive substring match. The result is the 1-based position and not the
				// stream's number field: for names English, None it is 2, and with no match it is
				// 1.
				if (s[i].name != null && s[i].name.toLowerCase().indexOf("none") > -1)
				{
					defaultSubtitles = i + 1;
					break;
				}
			}
		}
		return defaultSubtitles;
	}

	public AudioStream getCurrentAudioStreamObject()
	{
		MediaItem p = getPlaylist();
		if (p != null)
		{
			AudioStream[] a = p.getAudioStreams();
			for (int i = 0; i < a.length; i++)
			{
				// Matches the stream's number field, not its array position. Returns null when no
				// stream carries audioSet.
				if (a[i].number == audioSet)
				{
					return a[i];
				}
			}
		}
		return null;
	}

	public SubtitleStream getCurrentSubtitleObject()
	{
		MediaItem p = getPlaylist();
		if (p != null)
		{
			SubtitleStream[] s = p.getSubtitleStreams();
			for (int i = 0; i < s.length; i++)
			{
				if (s[i].number == subtitleSet)
				{
					return s[i];
				}
			}
		}
		return null;
	}

	public static AudioStream getCurrentAudioStream(MediaInfo state)
	{
		return state.getCurrentAudioStreamObject();
	}

	// ---- stream presence; a region matches when equal or when either side is "DM"

	private static boolean regionMatches(String streamRegion, String region)
	{
		// Examples: a DM stream asked for US matches, a US stream asked for DM matches, and a US
		// stream asked for GB does not.
		return "DM".equals(streamRegion) || "DM".equals(region) || streamRegion.equals(region);
	}

	public boolean hasAudioStreamWithRegion(String lang, String region)
	{
		return hasAudioStreamWithRegion(lang, region, false, false);
	}

	// dialogOnly: ADLG streams only; exactRegion: a "DM" stream does not match another region
	public boolean hasAudioStreamWithRegion(String lang, String region, boolean dialogOnly, boolean exactRegion)
	{
		MediaItem p = getPlaylist();
		if (p == null)
		{
			return false;
		}
		AudioStream[] a = p.getAudioStreams();
		for (int i = 0; i < a.length; i++)
		{
			// With exactRegion only a requested region of DM is a wildcard. A DM stream asked for
			// US matches in loose mode but not in exact mode.
			if (a[i].language.equals(lang) && (!dialogOnly || "ADLG".equals(a[i].streamType))
					&& (exactRegion ? ("DM".equals(region) || a[i].streamLanguageRegion.equals(region))
							: regionMatches(a[i].streamLanguageRegion, region)))
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasSubtitleStream(String type, String lang, String region)
	{
		return hasSubtitleStream(type, lang, region, false);
	}

	public boolean hasSubtitleStream(String type, String lang, String region, boolean checkCatalan)
	{
		// With checkCatalan, a request for cat also succeeds when a spa stream of that type and
		// region exists.
		return getSubtitleStreamObject(type, null, lang, region) != null
				|| (checkCatalan && "cat".equals(lang) && getSubtitleStreamObject(type, null, "spa", region) != null);
	}

	public boolean hasSubtitleStreamWithRegion(String lang, String region)
	{
		return getSubtitleStreamObject(null, null, lang, region) != null;
	}

	public boolean hasSubtitleStreamWithSetting(String setting, String lang, String region)
	{
		return getSubtitleStreamObject(null, setting, lang, region) != null;
	}

	public boolean hasSubtitleStreamWithForcedEvents(String lang, String region)
	{
		MediaItem p = getPlaylist();
		if (p == null)
		{
			return false;
		}
		SubtitleStream[] s = p.getSubtitleStreams();
		for (int i = 0; i < s.length; i++)
		{
			// A TXT setting counts as forced here even without a forced PG event.
			// hasSubtitleStreamWithEmbeddedEvents below requires the event.
			if (s[i].language.equals(lang) && regionMatches(s[i].streamLanguageRegion, region)
					&& (s[i].has_forced_pgevent || "TXT".equals(s[i].subtitleStreamSetting)))
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasSubtitleStreamWithEmbeddedEvents(String lang, String region)
	{
		MediaItem p = getPlaylist();
		if (p == null)
		{
			return false;
		}
		SubtitleStream[] s = p.getSubtitleStreams();
		for (int i = 0; i < s.length; i++)
		{
			if (s[i].language.equals(lang) && regionMatches(s[i].streamLanguageRegion, region) && s[i].has_forced_pgevent)
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasSubtitleStreamAndSubType(String type, String setting, String lang, String region, boolean exactRegion)
	{
		return hasSubtitleStreamAndSubType(type, setting, lang, region, exactRegion, false);
	}

	// exactRegion: a "DM" stream does not match another region; excludeForcedOnly: skip forced-only streams
	public boolean hasSubtitleStreamAndSubType(String type, String setting, String lang, String region, boolean exactRegion,
			boolean excludeForcedOnly)
	{
		MediaItem p = getPlaylist();
		if (p == null)
		{
			return false;
		}
		SubtitleStream[] s = p.getSubtitleStreams();
		for (int i = 0; i < s.length; i++)
		{
			// Unlike getSubtitleStreamObject, type and setting must both be equal, and null is not
			// a wildcard.
			if (s[i].language.equals(lang) && s[i].streamType.equals(type) && s[i].subtitleStreamSetting.equals(setting)
					&& (exactRegion ? ("DM".equals(region) || s[i].streamLanguageRegion.equals(region))
							: regionMatches(s[i].streamLanguageRegion, region))
					&& !(excludeForcedOnly && s[i].isForcedOnly))
			{
				return true;
			}
		}
		return false;
	}

	// first subtitle stream that matches; a null type or setting matches any
	public SubtitleStream getSubtitleStreamObject(String type, String setting, String lang, String region)
	{
		MediaItem p = getPlaylist();
		if (p == null)
		{
			return null;
		}
		SubtitleStream[] s = p.getSubtitleStreams();
		for (int i = 0; i < s.length; i++)
		{
			// The language must always be equal. Streams are scanned in order and the first match
			// wins.
			if (s[i].language.equals(lang) && (type == null || s[i].streamType.equals(type))
					&& (setting == null || s[i].subtitleStreamSetting.equals(setting))
					&& regionMatches(s[i].streamLanguageRegion, region))
			{
				return s[i];
			}
		}
		return null;
	}

	// ---- subtitle selection helpers; the filters never return null

	protected List checkSubsType(String type)
	{
		// Each filter builds a new list in input order, so filters chain, as in
		// checkSubsLanguage(lang, checkSubsType(type)).
		List l = new ArrayList();
		MediaItem p = getPlaylist();
		if (p != null)
		{
			SubtitleStream[] s = p.getSubtitleStreams();
			for (int i = 0; i < s.length; i++)
			{
				if (s[i].streamType.equals(type))
				{
					l.add(s[i]);
				}
			}
		}
		return l;
	}

	protected List checkSubsLanguage(String lang, List streams)
	{
		List l = new ArrayList();
		for (Iterator it = streams.iterator(); it.hasNext();)
		{
			SubtitleStream s = (SubtitleStream) it.next();
			if (s.language.equals(lang))
			{
				l.add(s);
			}
		}
		return l;
	}

	protected List checkSubsRegionLanguage(String region, List streams)
	{
		List l = new ArrayList();
		for (Iterator it = streams.iterator(); it.hasNext();)
		{
			SubtitleStream s = (SubtitleStream) it.next();
			if (regionMatches(s.streamLanguageRegion, region))
			{
				l.add(s);
			}
		}
		return l;
	}

	protected List checkSubsStreamSetting(String setting, List streams)
	{
		List l = new ArrayList();
		for (Iterator it = streams.iterator(); it.hasNext();)
		{
			SubtitleStream s = (SubtitleStream) it.next();
			if (s.subtitleStreamSetting.equals(setting))
			{
				l.add(s);
			}
		}
		return l;
	}

	protected List checkSubsCommentaryType(String commentaryType, List streams)
	{
		List l = new ArrayList();
		for (Iterator it = streams.iterator(); it.hasNext();)
		{
			SubtitleStream s = (SubtitleStream) it.next();
			// equals is called on the argument, so a stream with a null commentaryType never
			// matches.
			if (commentaryType.equals(s.commentaryType))
			{
				l.add(s);
			}
		}
		return l;
	}

	protected List checkForcedSubsLanguage(String lang, List streams)
	{
		List l = new ArrayList();
		for (Iterator it = streams.iterator(); it.hasNext();)
		{
			SubtitleStream s = (SubtitleStream) it.next();
			if (s.language.equals(lang) && (s.isForcedOnly || s.has_forced_pgevent))
			{
				l.add(s);
			}
		}
		return l;
	}

	// the subtitle language is the language of the current audio stream
	protected boolean checkIfSubsMatchesAudio(SubtitleStream s)
	{
		AudioStream a = getCurrentAudioStreamObject();
		return a != null && s.language.equals(a.language);
	}

	protected boolean getSubtitleFlag(HashMap m)
	{
		// Only the string true turns the flag on. A missing key reads as false.
		return "true".equals(m.get("subFlag"));
	}

	protected void updateSubtitleFlag(boolean flag)
	{
		// Changes only the remembered flag that playlist_onSubtitleFlagChange compares against.
		// The player is not touched.
		subtitleFlagSet = flag;
	}

	protected void persistSubtitleSettingsToStatemap(HashMap m, SubtitleStream s)
	{
		// The stream type is stored twice: as the key for the language and as the value of
		// subType.
		m.put(s.streamType, s.language);
		m.put("SREG", s.streamLanguageRegion);
		m.put("subSetting", s.subtitleStreamSetting);
		m.put("subType", s.streamType);
	}

	public boolean keepSubtitlesSettings(String lang)
	{
		return false;
	}

	public boolean hasMultipleDialects(String lang)
	{
		return "eng".equals(lang) || "spa".equals(lang) || "fra".equals(lang) || "por".equals(lang) || "zho".equals(lang)
				|| "nld".equals(lang);
	}

	// ---- state-specific stream overrides

	public void addStateSpecificStreamOverride(String key, String value)
	{
		// Takes effect at the next addStateOverrides, which start() calls when the state has a
		// playlist.
		stateSpecificOverrides.put(key, value);
	}

	public void removeStateSpecificStreamOverride(String key)
	{
		stateSpecificOverrides.remove(key);
	}

	// saves the store's values of the overridden keys and writes the overrides
	public void addStateOverrides()
	{
		AppContext c = AppContext.getInstance();
		for (Iterator it = stateSpecificOverrides.keySet().iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			// Only the first original per key is kept, so calling this twice before
			// removeStateOverrides never saves an override as the original.
			if (!stateSpecificOverridesOriginalValues.containsKey(key))
			{
				stateSpecificOverridesOriginalValues.put(key, c.get(key));
			}
			c.put(key, stateSpecificOverrides.get(key));
		}
	}

	// restores the saved values
	public void removeStateOverrides()
	{
		AppContext c = AppContext.getInstance();
		for (Iterator it = stateSpecificOverridesOriginalValues.keySet().iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			c.put(key, stateSpecificOverridesOriginalValues.get(key));
		}
		// Cleared so that the next start saves fresh originals.
		stateSpecificOverridesOriginalValues.clear();
	}

	public String getOriginalStateValue(String key)
	{
		// Null when the key was not overridden, after removeStateOverrides, or when the stored
		// original was null.
		return (String) stateSpecificOverridesOriginalValues.get(key);
	}
}
