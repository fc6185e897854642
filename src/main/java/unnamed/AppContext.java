package unnamed;

import com.garsatec.playback.PlaybackStages;
import com.garsatec.playback.PlaybackStreamSelector;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The playback controller: the registry of playback states and their transitions, the settings
 * store (String keys) the stream selection reads and writes, and the stream selection front end.
 * Many methods have synonyms; each synonym delegates to one body.
 */
public class AppContext
{
	private static AppContext instance;

	/**
	 * Keys are Strings, and values are mostly Strings. restore swaps in a new map, so a reference
	 * taken earlier through getMap no longer is the store.
	 */
	private HashMap store = new HashMap();
	private HashMap states = new HashMap();
	// state name -> name of the default next state
	private HashMap successors = new HashMap();
	private HashMap stateFlags = new HashMap();
	private String firstState;
	private MediaInfo current;
	// the move out of PRE_DUMMY waits for resumeMedia()
	private volatile boolean moveDeferred;
	private PlaybackStreamSelector selector = new PlaybackStreamSelector();

	private AppContext()
	{
		setDefaults();
	}

	public static synchronized AppContext getInstance()
	{
		if (instance == null)
		{
			instance = new AppContext();
		}
		return instance;
	}

	public static AppContext getStore()
	{
		return getInstance();
	}

	public static AppContext getStateManager()
	{
		return getInstance();
	}

	public static AppContext getPlaybackState()
	{
		return getInstance();
	}

	// ---- registry (filled by PlaybackStateGraph)

	// the first state added is the one start() enters
	public void addState(MediaInfo state)
	{
		// A second state with the same name replaces the first, but firstState keeps the earliest
		// name.
		states.put(state.getStateName(), state);
		if (firstState == null)
		{
			firstState = state.getStateName();
		}
	}

	public void setNextState(String stateName, String nextName)
	{
		successors.put(stateName, nextName);
	}

	public MediaInfo getState(String name)
	{
		// A null name yields null, which goToState treats as unknown.
		return name == null ? null : (MediaInfo) states.get(name);
	}

	public MediaInfo getMediaInfo(String name)
	{
		return getState(name);
	}

	public MediaInfo getCurrentState()
	{
		return current;
	}

	public MediaInfo getMediaInfo()
	{
		return getCurrentState();
	}

	// ---- transitions

	public void start()
	{
		goToState(firstState);
	}

	// leaves the current state (if started) and starts the named one; unknown names are ignored
	public void goToState(String name)
	{
		// Every transition runs under MediaInfo.lock. The old state is exited before the new one
		// starts, so only one state runs at a time.
		synchronized (MediaInfo.lock)
		{
			MediaInfo target = getState(name);
			if (target == null)
			{
				return;
			}
			// A state already stopped, for example by onTitleEnded, is not exited a second time.
			if (current != null && current.stateStarted)
			{
				current.exitState();
			}
			// current is set before start, so code run by start already sees the target as
			// current.
			current = target;
			target.start();
		}
	}

	public void gotoState(String name)
	{
		goToState(name);
	}

	public void setState(String name)
	{
		goToState(name);
	}

	public void changeState(String name)
	{
		goToState(name);
	}

	public void jumpToState(String name)
	{
		goToState(name);
	}

	public void requestState(String name)
	{
		goToState(name);
	}

	public void setCurrentMenu(String name)
	{
		goToState(name);
	}

	public void enterOverlayState(String name)
	{
		goToState(name);
	}

	// goes to the state if it exists and is valid
	public boolean enterState(String name)
	{
		MediaInfo target = getState(name);
		// Validity is checked only here; goToState itself enters invalid states too.
		if (target != null && target.isValid())
		{
			goToState(name);
			return true;
		}
		return false;
	}

	public boolean switchState(String name)
	{
		return enterState(name);
	}

	public boolean check(String name)
	{
		return enterState(name);
	}

	// the current state's preferred next state, else its successor; invalid states are passed over
	public void moveToNextState()
	{
		synchronized (MediaInfo.lock)
		{
			if (current == null)
			{
				return;
			}
			// At PRE_DUMMY the state is exited but stays current, so resumeMedia can later compute
			// the next state from it.
			if (PlaybackStages.PRE_DUMMY.equals(current.getStateName()))
			{
				moveDeferred = true;
				if (current.stateStarted)
				{
					current.exitState();
				}
				return;
			}
			String next = nextStateName(current);
			if (next != null)
			{
				goToState(next);
			}
		}
	}

	public void advanceState()
	{
		moveToNextState();
	}

	private String nextStateName(MediaInfo from)
	{
		// A preferred next state overrides the registered successor. It is still checked for
		// validity below, and if it is invalid the walk follows its successors.
		String next = from.getPreferredNextState();
		if (next == null)
		{
			next = (String) successors.get(from.getStateName());
		}
		// pass over invalid states along the successor chain
		int guard = states.size();
		while (next != null && guard-- > 0)
		{
			MediaInfo s = getState(next);
			if (s == null || s.isValid())
			{
				break;
			}
			next = (String) successors.get(next);
		}
		return next;
	}

	// continues a move held back at PRE_DUMMY, else resumes a paused player
	public void resumeMedia()
	{
		if (moveDeferred)
		{
			// on its own thread: the caller may hold a screen lock the state machine waits for
			new Thread(new Runnable()
			{
				public void run()
				{
					synchronized (MediaInfo.lock)
					{
						// moveDeferred is checked again under the lock, so two quick resume calls
						// move only once.
						if (moveDeferred && current != null)
						{
							moveDeferred = false;
							String next = nextStateName(current);
							if (next != null)
							{
								goToState(next);
							}
						}
					}
				}
			}).start();
		}
		else if (PlayerControl.getInstance().isPaused())
		{
			PlayerControl.getInstance().resume();
		}
	}

	/**
	 * This sets current without taking MediaInfo.lock.
	 */
	public void onStateStarted(MediaInfo state)
	{
		current = state;
	}

	public void onStart(MediaInfo state)
	{
		onStateStarted(state);
	}

	// a BD title started: a state left by onTitleEnded starts again
	public void onTitleStarted()
	{
		synchronized (MediaInfo.lock)
		{
			// Only a state that is not running is started again.
			if (current != null && !current.stateStarted)
			{
				current.start();
			}
		}
	}

	// the BD title ended: the running state is left
	public void onTitleEnded()
	{
		synchronized (MediaInfo.lock)
		{
			if (current != null && current.stateStarted)
			{
				current.exitState();
			}
		}
	}

	// ---- the store

	private void setDefaults()
	{
		// Only missing keys are filled, so calling this again keeps the user's choices.
		// audioSetting names a type key whose value is the language: "ADLG" leads to
		// store["ADLG"], which is "eng".
		putDefault("audioSetting", "ADLG");
		putDefault("subType", "SDLG");
		putDefault("subFlag", "false");
		putDefault("subSetting", "NOR");
		putDefault("SREG", "DM");
		putDefault("lastStream", "audio");
		String[] types = { "ADLG", "ACOM", "ATRI", "ADES", "SDLG", "SCOM", "STRI" };
		for (int i = 0; i < types.length; i++)
		{
			putDefault(types[i], "eng");
		}
	}

	private void putDefault(String key, Object value)
	{
		// A key mapped to null counts as missing and is filled.
		if (store.get(key) == null)
		{
			store.put(key, value);
		}
	}

	// the store itself, for the stream selection of the states
	HashMap getMap()
	{
		return store;
	}

	public Object get(String key)
	{
		return store.get(key);
	}

	public Object getRaw(String key)
	{
		return get(key);
	}

	public Object getValue(String key)
	{
		return get(key);
	}

	public Object getSetting(String key)
	{
		return get(key);
	}

	public Object getProperty(String key)
	{
		return get(key);
	}

	public Object getStateValue(String key)
	{
		return get(key);
	}

	public Object getStateData(String key)
	{
		return get(key);
	}

	public String getStringValue(String key)
	{
		Object o = get(key);
		return o == null ? null : o.toString();
	}

	public void put(String key, Object value)
	{
		store.put(key, value);
	}

	public void putValue(String key, Object value)
	{
		put(key, value);
	}

	public void setProperty(String key, Object value)
	{
		put(key, value);
	}

	public void setSetting(String key, Object value)
	{
		put(key, value);
	}

	public void setStateValue(String key, Object value)
	{
		put(key, value);
	}

	public void setAttribute(String key, Object value)
	{
		put(key, value);
	}

	public void setValue(String key, Object value)
	{
		put(key, value);
	}

	public void set(String key, Object value)
	{
		put(key, value);
	}

	public void clear(String key)
	{
		store.remove(key);
	}

	public void remove(String key)
	{
		clear(key);
	}

	// the store lives in memory only; the settings that persist go through Preferences
	public void flush()
	{
	}

	/**
	 * A shallow copy: the map is new but the values are shared.
	 */
	public HashMap snapshot()
	{
		return new HashMap(store);
	}

	public void restore(HashMap saved)
	{
		if (saved != null)
		{
			// A null argument leaves the store as it is.
			store = new HashMap(saved);
		}
	}

	// ---- derived values

	public String getAudioType()
	{
		return (String) get("audioSetting");
	}

	public String id()
	{
		return getAudioType();
	}

	public String getAudioLanguage()
	{
		return (String) get(getAudioType());
	}

	public String getLanguage()
	{
		return getAudioLanguage();
	}

	public String getDefaultAudioLanguage()
	{
		return (String) get("ADLG");
	}

	public String getRegion()
	{
		// The key is built from the audio type, so "ADLG" reads "ADLG_AREG". "DM" is used when
		// that key is unset.
		String r = (String) get(getAudioType() + "_AREG");
		return r == null ? "DM" : r;
	}

	public String getAudioRegion()
	{
		return getRegion();
	}

	public String getAudioCodec()
	{
		String c = (String) get(getAudioType() + "_ACODEC");
		// Read from "<type>_ACODEC", with "AC3" when it is unset.
		return c == null ? "AC3" : c;
	}

	public String getCommentaryType()
	{
		return (String) get("COM_TYPE");
	}

	public String getSubtitleType()
	{
		return (String) get("subType");
	}

	public String getSubtitleLanguage()
	{
		return (String) get(getSubtitleType());
	}

	public String getSubtitleRegion()
	{
		return (String) get("SREG");
	}

	public boolean getSubtitleFlag()
	{
		// Only the String "true" counts; a stored Boolean reads as false.
		return "true".equals(get("subFlag"));
	}

	// the subtitle type used with a subtitle region
	public String getSubtitleTypeForRegion(String region)
	{
		// The region is not used; the result is always "SDLG".
		return "SDLG";
	}

	public String getLanguageRegion(String lang)
	{
		return selector.regionCodeFor(lang);
	}

	public String getRegionCode(String lang)
	{
		return getLanguageRegion(lang);
	}

	public void setAudioRegion(String type, String region)
	{
		put(type + "_AREG", region);
	}

	public void setLanguageRegion(String type, String region)
	{
		setAudioRegion(type, region);
	}

	public void setAudioRegion(String region)
	{
		setAudioRegion(getAudioType(), region);
	}

	public void setAudioCodec(String type, String codec)
	{
		put(type + "_ACODEC", codec);
	}

	public void setCodecType(String type, String codec)
	{
		setAudioCodec(type, codec);
	}

	public void setAudioCodec(String codec)
	{
		setAudioCodec(getAudioType(), codec);
	}

	// marks the stream defaults of a state as computed
	public void setStateFlag(String stateName, boolean flag)
	{
		stateFlags.put(stateName, Boolean.valueOf(flag));
	}

	public void setStateInitialized(String stateName, boolean flag)
	{
		setStateFlag(stateName, flag);
	}

	public boolean isAudioAvailable(String lang, String region)
	{
		// Availability is always checked against the MAIN_FEATURE state, whichever state is
		// current.
		MediaInfo feature = getState(PlaybackStages.MAIN_FEATURE);
		return feature != null && feature.hasAudioStreamWithRegion(lang, region);
	}

	public boolean isSubtitleAvailable(String lang, String region)
	{
		MediaInfo feature = getState(PlaybackStages.MAIN_FEATURE);
		return feature != null && feature.hasSubtitleStreamWithRegion(lang, region);
	}

	// ---- menu selections

	public void setSubtitleState(String selection)
	{
		// Selections change the store under the transition lock, so they never interleave with a
		// state change.
		synchronized (MediaInfo.lock)
		{
			selector.applySubtitleSelection(store, selection);
		}
	}

	public void setAudioState(String selection)
	{
		synchronized (MediaInfo.lock)
		{
			selector.applyAudioSelection(store, selection);
		}
	}

	public void disableSubtitles()
	{
		put("subFlag", "false");
		put("subType", "SDLG");
	}

	public AudioStream findActiveAudioStream(ArrayList streams)
	{
		return selector.findAudioObject(streams, store);
	}

	public AudioStream selectAudioStream(ArrayList streams)
	{
		return findActiveAudioStream(streams);
	}

	public AudioStream selectStream(ArrayList streams)
	{
		return findActiveAudioStream(streams);
	}

	public SubtitleStream findActiveSubtitleStream(ArrayList streams)
	{
		return selector.findSubtitleObject(streams, false, store);
	}

	public SubtitleStream findActiveStream(ArrayList streams)
	{
		return findActiveSubtitleStream(streams);
	}

	public SubtitleStream selectSubtitleStream(ArrayList streams)
	{
		return findActiveSubtitleStream(streams);
	}

	public SubtitleStream selectStreamFallback(ArrayList streams)
	{
		return findActiveSubtitleStream(streams);
	}

	public SubtitleStream findStream(ArrayList streams)
	{
		return findActiveSubtitleStream(streams);
	}

	// makes sure the store holds every stream setting before a menu reads it
	public void refreshSubtitleState()
	{
		setDefaults();
	}

	public void resetStreamState()
	{
		refreshSubtitleState();
	}

	public void resetSubtitleState()
	{
		refreshSubtitleState();
	}

	public void loadSubtitleOptions()
	{
		refreshSubtitleState();
	}

	public void applySubtitleDefaults()
	{
		refreshSubtitleState();
	}

	public void refreshStreams()
	{
		refreshSubtitleState();
	}

	public void getUIFrame()
	{
		refreshSubtitleState();
	}

	// ---- applying the streams

	// the current state applies the store to the running playlist
	public void restoreState()
	{
		// Nothing is applied until the current state's media has started.
		if (current != null && current.stateMediaStarted)
		{
			current.applyStreams();
		}
	}

	public void resumeState()
	{
		restoreState();
	}

	public void applyStreamSettings()
	{
		restoreState();
	}

	// before a playlist starts: fresh stream numbers and the resume position out of the store
	public void prepareStreams()
	{
		if (current == null)
		{
			return;
		}
		// Audio restarts at stream 1, and subtitles restart at the state's default.
		current.audioSet = 1;
		current.defaultSubtitles = current.getDefaultSubtitleNumber();
		current.subtitleSet = current.defaultSubtitles;
		// The resume position is used once. Any value that is not a Long starts the playlist at 0.
		Object t = store.remove("mediaTime");
		current.startTime = t instanceof Long ? ((Long) t).longValue() : 0;
		store.remove("startMark");
	}

	public void resetPlayback()
	{
		prepareStreams();
	}
}
