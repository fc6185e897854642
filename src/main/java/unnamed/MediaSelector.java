/*
 * Holds the static selection state for main feature playback: entry-mark times in nanoseconds for
 * the active title and for its R and UR variants, the chosen title name and a cached playlist.
 * Titles are resolved by trying the name with language and region suffixes before the bare name,
 * and findPlaylist also tries an _intl form on a given disc. initialize derives the default audio
 * and subtitle languages and stores them as AppContext settings, which pickSubtitle later reads
 * back to choose a stream. loadRMarks and loadUrMarks must run before activateRMarks and
 * activateUrMarks, which only swap those arrays into markTimes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class MediaSelector {

	public static Byte versionID = new Byte((byte) 0);

	public static int[] markIndexes;

	/**
	 * Entry-mark offsets in nanoseconds from the playlist in-time, in mark order; replaced by
	 * loadEntryMarks or swapped in by activateRMarks and activateUrMarks, and searched by
	 * findMarkIndex.
	 */
	public static long[] markTimes;

	public static String[] languageCodes;

	public static String[] regionCodes;

	public static String[] typeCodes;

	/**
	 * Length of the active playlist in nanoseconds, converted from the title duration.
	 */
	public static long playlistDuration;

	/**
	 * Number of entries in markTimes; findMarkIndex relies on the two staying equal.
	 */
	public static int markCount;

	/**
	 * The r fields hold the marks and duration of the _R title until activateRMarks copies them
	 * into the public fields.
	 */
	private static int rMarkCount;

	private static long[] rMarkTimes;

	private static long rDuration;

	/**
	 * Same as the r fields, for the _UR title and activateUrMarks.
	 */
	private static long[] urMarkTimes;

	private static long urDuration;

	private static int urMarkCount;

	/** Name of the current playlist */
	private static String currentPlaylistName = AppSettings.MAIN_FEATURE_MENU;

	/** Current playlist */
	private static PlayableTitle currentPlaylist;

	/**
	 * Names checked by setDeletedScenesCommentary before it reapplies overrides; loadEntryMarks
	 * resets it to an empty list.
	 */
	public static ArrayList vamPieceNames;

	public static boolean resumeFlag = false;

	public static boolean pendingFlag = false;

	/**
	 * Mark position driven by nextMark and previousMark; previousMark stops at zero and
	 * resetMarkIndex sets it back.
	 */
	public static int currentMarkIndex = 0;

	/**
	 * Returns 0 when there is no current state, so callers get a number before playback starts.
	 */
	public static long getMediaTime() {
		final MediaInfo mi = AppContext.getInstance().getCurrentState();
		return mi != null ? mi.getPlaylistMediaTime() : 0L;
	}

	/**
	 * Rebuilds the active marks from the main feature title: entry-mark chapters are collected in
	 * their stored order and each is converted to nanoseconds. If the title cannot be found, the
	 * mark fields keep their earlier values and only vamPieceNames is reset.
	 */
	public static void loadEntryMarks() {
		final PlayableTitle im = findTitleMedia(
				AppSettings.MAIN_FEATURE_MENU);
		if (im != null) {
			final ChapterMark[] chapterMarks = im.getMarkInfo();
			final LinkedList cmLinkedList = new LinkedList();
			for (int i = 0; i < chapterMarks.length; i++) {
				// Chapter marks of any other type are skipped, so markCount counts entry marks
				// only.
				if ("entry-mark".equals(chapterMarks[i].type)) {
					cmLinkedList.add(chapterMarks[i]);
				}
			}
			MediaSelector.markCount = cmLinkedList.size();
			MediaSelector.markTimes = new long[MediaSelector.markCount];
			for (int i = 0; i < MediaSelector.markCount; i++) {
				final ChapterMark cm = (ChapterMark) cmLinkedList.get(i);
				// Offsets are relative to the title in-time; for example a mark at 12 s in a title
				// whose in-time is 10 s becomes 2 s, stored as 2000000000.
				MediaSelector.markTimes[i] = (long) (((cm.time_seconds - im
						.getInTime()) * 1e9f));
			}

			MediaSelector.playlistDuration = (long) (im.getDuration() * 1e9f);
		}
		MediaSelector.vamPieceNames = new ArrayList();

	}

	/**
	 * Writes YES for the subtitle and commentary flags in AppContext; the extra
	 * dontResetSubsOnCommChange flag is set only when TEMPLATE_TYPE is 3.
	 */
	public static void applyDefaultSubsOptions() {
		// disabling subtitles by default
		AppContext.getInstance().setSetting("defaultingSubsOff",
				"YES");
		AppContext.getInstance().setSetting("resetSubsOff",
				"YES");
		AppContext.getInstance().setSetting("vamSubsMatchAudio", "YES");
		AppContext.getInstance().setSetting("keepPreComOnchange", "YES");
		if (PlaybackSettings.TEMPLATE_TYPE == 3) {
			AppContext.getInstance().setSetting("dontResetSubsOnCommChange", "YES");
		}
	}

	/**
	 * Chooses the default audio and subtitle languages for the main feature and stores them as
	 * settings read later by stream selection. It requires the MAIN_FEATURE state to exist and
	 * currentMenuLanguage to have at least one character, as both are used without checks.
	 */
	public static void initialize() {

		MediaInfo mainFeature = AppContext.getInstance().getState("MAIN_FEATURE");

		final String systemLang = PlaybackSettings.currentMenuLanguage.substring(1); // drop the leading
																					// character
		String audioLang = systemLang;
		String suggestedSubsLang = systemLang;
		// Audio and subtitles start as English and change only where a matching stream is found
		// below.
		String audioLanguage = "eng";
		String subsLang = audioLanguage;
		String region = PlaybackSettings.currentMenuRegion;
		String suggetedRegion = PlaybackSettings.currentMenuRegion;
		// In project type 2, a SELECT_LANG setting that differs from the menu language takes over
		// both the audio and the suggested subtitle language.
		if (PlaybackSettings.PROJECT_TYPE == 2
				&& AppContext.getInstance().getSetting("SELECT_LANG") != null
				&& !systemLang.equals(AppContext.getInstance().getSetting("SELECT_LANG"))) {
			audioLang = (String) AppContext.getInstance().getSetting("SELECT_LANG");
			suggestedSubsLang = audioLang;
		}

		// without a selector menu the languages come from the language manager
		if (AppNavigator.getInstance().lookup(ConfigKeys.SELECTOR_MENU) == null
				|| PlaybackSettings.PROJECT_TYPE == 1) {
			// This overrides any SELECT_LANG choice made above.
			audioLang = LanguageManager.getInstance().getAudioLanguage(true);
			suggestedSubsLang = LanguageManager.getInstance().getSubtitleLanguage(true);
		}

		// the code of language id 16777215 is replaced by English
		String unsetLang = LanguageManager.getInstance().getLanguageCode(16777215);
		String fallbackLang = "eng";
		if (audioLang.equals(unsetLang)) {
			audioLang = fallbackLang;
		}
		if (suggestedSubsLang.equals(unsetLang)) {
			suggestedSubsLang = fallbackLang;
		}

		// determine audio and sub lang
		boolean useDubForSub = false;

		// For Japanese menus the audio stays English when a Japanese DM dialog subtitle stream
		// exists, and subFlag becomes true; otherwise both audio and subtitles become Japanese.
		if ("jpn".equals(systemLang)) {
			if (mainFeature.hasSubtitleStreamAndSubType("SDLG", "NOR", "jpn",
					"DM", false, true)) {
				subsLang = "jpn";
				useDubForSub = true;
			} else {
				audioLanguage = "jpn";
				subsLang = "jpn";
			}

		} else {
			// Audio is looked up in the menu region first; the DM lookup runs only for a non-DM
			// region and records that the DM lookup was made.
			boolean result = mainFeature.hasAudioStreamWithRegion(audioLang,
					PlaybackSettings.currentMenuRegion, true, true);
			boolean usedDmAudio = false;

			if (!result && !PlaybackSettings.currentMenuRegion.equals("DM")) {
				result = mainFeature.hasAudioStreamWithRegion(audioLang, "DM", true,
						true); // check if any typed audioStream exists
				usedDmAudio = true;
			}
			// Subtitles are also checked in the menu region first; a failed check may be retried
			// with DM below.
			boolean hasSubsStream = mainFeature.hasSubtitleStreamAndSubType("SDLG", "NOR",
					audioLang, PlaybackSettings.currentMenuRegion, false);
			if (!hasSubsStream && !PlaybackSettings.currentMenuRegion.equals("DM")) {
				// check DM only if no valid SDLG stream is present for the selected language

				boolean ignore = false;
				// Outside Chinese and only in project type 1, the DM subtitle retry is skipped
				// when the language has distinct origin and default regions, audio was already
				// found in the menu region, and audio also exists in the other of those two
				// regions.
				if (!audioLang.equals("zho")
						&& PlaybackSettings.PROJECT_TYPE == 1) {
					String origin = NavigationHelper.getLanguageRegion(audioLang,
							true);
					String def = NavigationHelper.getLanguageRegion(audioLang,
							false);
					if (!origin.equals(def)) {
						String alter = origin;
						if (origin.equals(PlaybackSettings.currentMenuRegion)) {
							alter = def;
						}
						boolean result2 = mainFeature.hasAudioStreamWithRegion(
								audioLang, alter, true, true); // check if any typed
																// audioStream exists
						if (result && !usedDmAudio && result2) {
							// we already have one audio stream
							ignore = true;
						}
					}
				}

				if (!ignore) {
					hasSubsStream = mainFeature.hasSubtitleStreamAndSubType("SDLG", "NOR",
							audioLang, "DM", false);
				}
			}

			// With audio found, both follow audioLang if subtitles exist too; with only subtitles
			// found, audio stays English and subFlag is set; with neither, the suggested subtitle
			// language is tried.
			if (result) {
				audioLanguage = audioLang;
				if (hasSubsStream) {
					subsLang = audioLang;
				}
			} else {
				if (hasSubsStream) {
					subsLang = audioLang;
					useDubForSub = true;
				} else {
					// no matching stream, fall back to the suggested subtitle language
					SubtitleStream ss = mainFeature.getSubtitleStreamObject("SDLG", "NOR",
							suggestedSubsLang, PlaybackSettings.currentMenuRegion);
					if (ss != null) {
						subsLang = suggestedSubsLang;
						// subFlag is set only for a non-English stream that is not entirely forced
						// events.
						if (!ss.language.equals("eng") && !ss.all_forced_pgevent) {
							useDubForSub = true;
						}
					}
				}
			}
		}

		// The same language is written under all four audio setting keys, and likewise subsLang
		// under the three subtitle keys.
		AppContext.getInstance().setSetting("ADLG", audioLanguage);
		AppContext.getInstance().setSetting("ACOM", audioLanguage);
		AppContext.getInstance().setSetting("ATRI", audioLanguage);
		AppContext.getInstance().setSetting("ADES", audioLanguage);

		AppContext.getInstance().setSetting("SDLG", subsLang);
		AppContext.getInstance().setSetting("SCOM", subsLang);
		AppContext.getInstance().setSetting("STRI", subsLang);
		// SREG holds the menu region and is the region pickSubtitle matches streams against.
		AppContext.getInstance().setSetting("SREG", suggetedRegion);

		AppContext.getInstance().setAudioRegion("ADLG", region);
		AppContext.getInstance().setAudioRegion("ACOM", region);
		AppContext.getInstance().setAudioRegion("ATRI", region);
		AppContext.getInstance().setAudioRegion("ADES", region);

		// Every audio type starts with the DTS codec and the menu region.
		AppContext.getInstance().setAudioCodec("ADLG", "DTS");
		AppContext.getInstance().setAudioCodec("ACOM", "DTS");
		AppContext.getInstance().setAudioCodec("ATRI", "DTS");
		AppContext.getInstance().setAudioCodec("ADES", "DTS");

		// Dialog subtitles with the NOR setting and dialog audio become the active selection;
		// subFlag carries useDubForSub as text.
		AppContext.getInstance().setSetting("subType", "SDLG");
		AppContext.getInstance().setSetting("audioSetting", "ADLG");
		AppContext.getInstance().setSetting("subFlag",
				useDubForSub ? "true" : "false");
		AppContext.getInstance().setSetting("subSetting", "NOR");
		AppContext.getInstance().setSetting("lastStream", "audio");

		// MAIN_FEATURE is marked initialized only after all settings are written.
		AppContext.getInstance().setStateInitialized("MAIN_FEATURE", true);
	}

	/**
	 * Returns the index of the mark interval containing time, using markTimes and markCount as
	 * they stand. With marks at 0, 10 and 20 s, a time of 15 s gives 1; any time not inside an
	 * earlier interval, including one before the first mark, gives the last index 2; with no marks
	 * it gives -1.
	 */
	public static int findMarkIndex(final long time) {
		final int lastIndex = MediaSelector.markCount - 1;
		for (int i = 0; i < lastIndex; i++) {
			if (time >= MediaSelector.markTimes[i] && time < MediaSelector.markTimes[i + 1]) {
				return i;
			}
		}
		return lastIndex;
	}

	/**
	 * Loads the mark times of the R version of the main feature playlist
	 */
	public static void loadRMarks() {
		String key = AppSettings.MAIN_FEATURE_MENU;

		// Maps a UR name to its R form, e.g. T_UR becomes T_R; any other name is used as is.
		if (key.endsWith("_UR")) {
			StringBuffer sb = new StringBuffer(key);
			sb.replace(key.length() - 3, key.length(), "_R");
			key = sb.toString();
		}

		final PlayableTitle im = findTitleMedia(key);
		// When the R title is missing, the r fields keep their previous values, so activateRMarks
		// would install those (a null array before any successful load).
		if (im == null) {
			return;
		}
		final ChapterMark[] chapterMarks = im.getMarkInfo();
		final LinkedList cmLinkedList = new LinkedList();
		for (int i = 0; i < chapterMarks.length; i++) {
			if ("entry-mark".equals(chapterMarks[i].type)) {
				cmLinkedList.add(chapterMarks[i]);
			}
		}
		MediaSelector.rMarkCount = cmLinkedList.size();
		MediaSelector.rMarkTimes = new long[MediaSelector.rMarkCount];

		for (int i = 0; i < MediaSelector.rMarkCount; i++) {
			final ChapterMark cm = (ChapterMark) cmLinkedList.get(i);
			MediaSelector.rMarkTimes[i] = (long) (((cm.time_seconds - im.getInTime()) * 1e9f));
		}

		MediaSelector.rDuration = (long) (im.getDuration() * 1e9f);
	}

	/**
	 * Loads the mark times of the UR version of the main feature playlist
	 */
	public static void loadUrMarks() {
		String key = AppSettings.MAIN_FEATURE_MENU;
		// The reverse mapping: T_R becomes T_UR. A name ending in _UR does not end in _R, so it is
		// left as is.
		if (key.endsWith("_R")) {
			StringBuffer sb = new StringBuffer(key);
			sb.replace(key.length() - 2, key.length(), "_UR");
			key = sb.toString();
		}

		final PlayableTitle im = findTitleMedia(key);
		// As in loadRMarks, a missing title leaves the ur fields unchanged.
		if (im == null) {
			return;
		}
		final ChapterMark[] chapterMarks = im.getMarkInfo();
		final LinkedList cmLinkedList = new LinkedList();
		for (int i = 0; i < chapterMarks.length; i++) {
			if ("entry-mark".equals(chapterMarks[i].type)) {
				cmLinkedList.add(chapterMarks[i]);
			}
		}
		MediaSelector.urMarkCount = cmLinkedList.size();
		MediaSelector.urMarkTimes = new long[MediaSelector.urMarkCount];
		for (int i = 0; i < MediaSelector.urMarkCount; i++) {
			final ChapterMark cm = (ChapterMark) cmLinkedList.get(i);
			MediaSelector.urMarkTimes[i] = (long) (((cm.time_seconds - im.getInTime()) * 1e9f));
		}

		MediaSelector.urDuration = (long) (im.getDuration() * 1e9f);
	}

	/**
	 * Shares the ur array rather than copying it; a later loadUrMarks allocates a new array and so
	 * does not alter the active one.
	 */
	public static void activateUrMarks() {
		MediaSelector.markCount = MediaSelector.urMarkCount;
		MediaSelector.markTimes = MediaSelector.urMarkTimes;
		MediaSelector.playlistDuration = MediaSelector.urDuration;
	}

	public static void activateRMarks() {
		MediaSelector.markCount = MediaSelector.rMarkCount;
		MediaSelector.markTimes = MediaSelector.rMarkTimes;
		MediaSelector.playlistDuration = MediaSelector.rDuration;
	}

	/**
	 * True when id equals playlistName alone or with _DV, _intl or _intl_DV appended; for name T,
	 * id T_intl_DV matches but T_DV_intl does not.
	 */
	public static boolean matchesTitleVariant(String playlistName, String id) {

		if (!playlistName.equals(id)
				&& !new StringBuffer(
						String.valueOf(playlistName)).append("_DV").toString().equals(id)
				&& !new StringBuffer(
						String.valueOf(playlistName)).append("_intl").toString().equals(id)
				&& !new StringBuffer(
						String.valueOf(playlistName)).append("_intl").append("_DV").toString().equals(
						id)) {
			return false;
		}
		return true;
	}

	/**
	 * Outside project type 1, tries on the given disc the name with _intl plus menu language, _
	 * and region, then _intl plus language, then _intl alone; the first hit wins. Project type 1,
	 * or no hit, falls back to the bare name.
	 */
	public static PlayableTitle findPlaylist(String playlistName, int discIndex) {
		if (PlaybackSettings.PROJECT_TYPE != 1) {
			PlayableTitle title = null;
			title = PlaylistFinder.getInstance().findInDisc(
					new StringBuffer(
							String.valueOf(playlistName))
							.append("_intl")
							.append(PlaybackSettings.currentMenuLanguage)
							.append("_")
							.append(PlaybackSettings.currentMenuRegion).toString(),
					discIndex);

			if (title != null) {
				return title;
			}
			title = PlaylistFinder.getInstance().findInDisc(
					new StringBuffer(
							String.valueOf(playlistName))
							.append("_intl")
							.append(PlaybackSettings.currentMenuLanguage).toString(),
					discIndex);

			if (title != null) {
				return title;
			}
			title = PlaylistFinder.getInstance().findInDisc(
					new StringBuffer(
							String.valueOf(playlistName))
							.append("_intl")
							.toString(),
					discIndex);
			if (title != null) {
				return title;
			}
		}
		return PlaylistFinder.getInstance().findInDisc(playlistName, discIndex);

	}

	/**
	 * Looks only at playlists of the first disc and returns the name of the first entry with that
	 * id, or null.
	 */
	public static String getPlaylistName(int menuTitleID) {
		int i, pllen;
		PlaylistEntry title[];

		title = DiscData.objFromBin.Disc[0].PlayList;
		pllen = title.length;

		for (i = 0; i < pllen; ++i) {
			if (title[i].id == menuTitleID) {
				return title[i].name;
			}
		}
		return null;
	}

	/**
	 * Tries the name with menu language and region appended, then with the language only, then the
	 * bare name, returning the first found or null. The language is appended directly, with no
	 * separator.
	 */
	public static PlayableTitle findTitleMedia(String playlistName) {
		PlayableTitle title = null;

		title = PlaylistFinder
				.getInstance()
				.findPlaylist(
						new StringBuffer(
								String.valueOf(playlistName))
								.append(
										PlaybackSettings.currentMenuLanguage)
								.append("_")
								.append(
										PlaybackSettings.currentMenuRegion)
								.toString());
		if (title != null) {
			return title;
		}
		title = PlaylistFinder
				.getInstance()
				.findPlaylist(
						new StringBuffer(
								String.valueOf(playlistName))
								.append(
										PlaybackSettings.currentMenuLanguage)
								.toString());
		if (title != null) {
			return title;
		}
		title = PlaylistFinder.getInstance().findPlaylist(playlistName);
		return title;
	}

	/**
	 * Builds the PCOM name from the resolved title name, not baseMedia: T_DV gives T_PCOM_DV and T
	 * gives T_PCOM. The base title must resolve, since its name is read unchecked.
	 */
	public static PlayableTitle findPcomPlaylist(String baseMedia) {
		PlayableTitle mediaFile = findTitleMedia(baseMedia);
		String name = mediaFile.getName();
		if (name.endsWith("_DV")) {
			return PlaylistFinder
					.getInstance()
					.findPlaylist(
							new StringBuffer(
									String.valueOf(name.substring(0, name.length() - 3)))
									.append(
											"_PCOM_DV")
									.toString());
		}
		return PlaylistFinder.getInstance().findPlaylist(
				new StringBuffer(
						String.valueOf(name))
						.append(
								"_PCOM")
						.toString());
	}

	/**
	 * Chooses a subtitle stream using the subSetting, subType and language settings; entries that
	 * are not SubtitleStream are ignored. When nothing fits it returns the stream named none, or
	 * null if there is none.
	 */
	private static SubtitleStream pickSubtitle(ArrayList streams, boolean fullSearch) {
		final String subsSetting = (String) AppContext.getInstance().getSetting("subSetting");

		final String subType = (String) AppContext.getInstance().getSetting("subType");

		final String subLang = (String) AppContext.getInstance().getSetting(subType);

		Iterator it = streams.iterator();

		SubtitleStream pickedSstream = null;

		// With subtitles off and no full search only the none stream is considered;
		// pickSubtitleStream always passes true, so it never takes this path.
		if (!AppContext.getInstance().getSubtitleFlag() && !fullSearch) {
			// lookup for subs disable stream

			it = streams.iterator();
			while (it.hasNext()) {
				Object temp = it.next();
				if (!(temp instanceof SubtitleStream)) {
					continue;
				}
				SubtitleStream sstream = (SubtitleStream) temp;

				if (sstream.name.equals("none")) {
					pickedSstream = sstream;
					break;
				}
			}
			if (pickedSstream != null) {
				return pickedSstream;
			}
			return null;
		}

		final LinkedList matchingLangSubs = new LinkedList();
		LinkedList validSubsOfProperRegion;
		// confirm subtitle
		it = streams.iterator();
		while (it.hasNext()) {
			Object temp = it.next();
			if (!(temp instanceof SubtitleStream)) {
				continue;
			}
			final SubtitleStream sstream = (SubtitleStream) temp;

			// A stream matches on language and type, and on setting, where a NOR setting also
			// accepts TXT streams.
			if (sstream.language.equals(subLang)
					&& sstream.streamType.equals(subType)
					&& (sstream.subtitleStreamSetting.equals(subsSetting) || ("NOR".equals(subsSetting) && "TXT".equals(sstream.subtitleStreamSetting)))) {
				matchingLangSubs.add(sstream);
			}
		}

		validSubsOfProperRegion = new LinkedList();
		if (matchingLangSubs.size() > 0) {

			// check DLG SUB regions for active language

			it = matchingLangSubs.iterator();
			// first add valid sub types to list
			SubtitleStream sstream;
			final String systemRegion = (String) AppContext.getInstance().getSetting("SREG");
			while (it.hasNext()) {
				sstream = (SubtitleStream) it.next();
				// A stream fits the region when it equals SREG or when either side is DM.
				if (systemRegion.equals(sstream.streamLanguageRegion)
						|| "DM".equals(sstream.streamLanguageRegion) || "DM".equals(systemRegion)) {
					validSubsOfProperRegion.add(sstream);
				}
			}
			// With several fitting streams and subtitles off, only a TXT stream is returned; if
			// none is TXT, control falls through to the none lookup.
			if (validSubsOfProperRegion.size() > 1 && !AppContext.getInstance().getSubtitleFlag()) {
				// only a TXT stream is taken here, otherwise the "none" stream is looked up
				it = validSubsOfProperRegion.iterator();
				while (it.hasNext()) {
					sstream = (SubtitleStream) it.next();
					if ("TXT".equals(sstream.subtitleStreamSetting)) {
						return sstream;
					}
				}
			} else if (validSubsOfProperRegion.size() > 0) {
				// chosing first for now
				sstream = (SubtitleStream) validSubsOfProperRegion.getFirst();
				return sstream;
			}
		}

		// Reached when no matching stream was chosen.
		it = streams.iterator();
		while (it.hasNext()) {
			Object temp = it.next();
			if (!(temp instanceof SubtitleStream)) {
				continue;
			}
			SubtitleStream sstream = (SubtitleStream) temp;

			if (sstream.name.equals("none")) {
				pickedSstream = sstream;
				break;
			}
		}
		if (pickedSstream != null) {
			return pickedSstream;
		}
		return null;
	}

	/**
	 * Lets AppContext choose among the streams, falling back to the first array entry; an empty
	 * array gives null.
	 */
	public static AudioStream pickAudioStream(AudioStream[] allAudioStreams) {
		AudioStream picked;

		final ArrayList streams = new ArrayList();
		for (int i = 0; i < allAudioStreams.length; i++) {
			streams.add(allAudioStreams[i]);
		}

		picked = AppContext.getInstance().selectAudioStream(streams);
		if (picked == null && allAudioStreams.length > 0) {
			picked = allAudioStreams[0];
		}
		return picked;
	}

	/**
	 * Runs pickSubtitle with full search, so the subtitle flag only affects the TXT rule; if
	 * nothing is found the first array entry is used, and an empty array gives null.
	 */
	public static SubtitleStream pickSubtitleStream(SubtitleStream[] allSubtitles) {
		SubtitleStream subtitleStream = null;
		final ArrayList streams = new ArrayList();
		for (int i = 0; i < allSubtitles.length; i++) {
			streams.add(allSubtitles[i]);
		}
		subtitleStream = MediaSelector.pickSubtitle(streams, true);

		if (subtitleStream == null && allSubtitles.length > 0) {
			subtitleStream = allSubtitles[0];
		}
		return subtitleStream;
	}

	/**
	 * The current state's original audioSetting wins over the global setting; the current state
	 * must not be null here.
	 */
	public static boolean isAcomAudio() {
		final MediaInfo mi = AppContext.getInstance().getCurrentState();
		String audioStreamSetting = mi.getOriginalStateValue("audioSetting");
		if (audioStreamSetting == null) {
			audioStreamSetting = (String) AppContext.getInstance().getSetting("audioSetting");
		}
		return "ACOM".equals(audioStreamSetting);
	}

	public static boolean isDeletedScenesCommentary() {
		return "YES".equals(AppContext.getInstance().getSetting("DELETED_SCENES_COMMENTARY"));
	}

	/**
	 * Clears the VAM overrides, stores the flag as YES or NO in settings and in settingsForVAM
	 * when present, then records commentary or dialog overrides on the VAM state.
	 */
	public static void setDeletedScenesCommentary(boolean value) {

		// Reset state specific subs and audio options for playback to default
		final VamCustomPlaylistState vc = (VamCustomPlaylistState) AppContext.getInstance().getState("VAM");
		if (vc != null) {
			vc.removeStateOverrides();
		}

		if (value) {
			AppContext.getInstance().setSetting("DELETED_SCENES_COMMENTARY", "YES");
			if (VamCustomPlaylistState.settingsForVAM != null)
				VamCustomPlaylistState.settingsForVAM.put("DELETED_SCENES_COMMENTARY", "YES");
			if (vc != null) {
				vc.addStateSpecificStreamOverride("audioSetting", "ACOM");
				vc.addStateSpecificStreamOverride("subType", "SCOM");
				vc.addStateSpecificStreamOverride("subSetting", "NOR");
			}
		} else {
			AppContext.getInstance().setSetting("DELETED_SCENES_COMMENTARY", "NO");
			if (VamCustomPlaylistState.settingsForVAM != null)
				VamCustomPlaylistState.settingsForVAM.put("DELETED_SCENES_COMMENTARY", "NO");
			if (vc != null) {
				// Turning it off keeps dialog audio and subtitle types but drops the subSetting
				// override.
				vc.addStateSpecificStreamOverride("audioSetting", "ADLG");
				vc.addStateSpecificStreamOverride("subType", "SDLG");
				vc.removeStateSpecificStreamOverride("subSetting");
			}
		}

		// Overrides are reapplied only when VAM is the current state and its current piece name is
		// one of vamPieceNames.
		if (AppContext.getInstance().getCurrentState() == vc) { /* We are in VAM playlist now */
			final String vamPieceName = (String) AppContext.getInstance().getSetting("vamPieceName");
			if (vamPieceName != null && vamPieceNames != null && vamPieceNames.contains(vamPieceName)) {
				vc.addStateOverrides();
				AppContext.getInstance().applyStreamSettings();
			}

		}
	}

	/**
	 * Whether VAM playback is ready
	 */
	private static boolean vamReady = true;

	/**
	 * Marks VAM playback as ready.
	 */
	public static void markReady(boolean ready) {
		vamReady = true;
	}

	/**
	 * Checks to see if media has reached a valid playback state.
	 */
	public static boolean isReady() {
		return vamReady;
	}

	/**
	 * Sets the current title and fires a control to transition to the new state.
	 * 
	 * @param entryControl
	 *            The control whose id is the name of the title.
	 * @param stateID
	 *            State to transition to
	 * @param useMedia
	 *            Set this to true to set the required title of the main feature
	 */
	public static void switchState(Control entryControl, Object stateID, boolean useMedia) {
		// selectTitle runs first so the title id is stored before changeState may move to
		// MAIN_FEATURE.
		selectTitle(entryControl.getId(), useMedia);
		changeState(entryControl, stateID);
	}

	/**
	 * Marks mc active for stateID, waits via NavigationHelper.sleep(350), saves the current state
	 * name and then goes to MAIN_FEATURE only when a resume time is stored; mc must be a Control.
	 */
	public static void changeState(Object mc, Object stateID) {
		NavigationHelper.markControlActive((Control) mc, stateID);
		NavigationHelper.sleep(350);
		String previousState = AppContext.getInstance().getCurrentState().getStateName();
		// Only MAIN_FEATURE and MAIN_MENU are saved, so restorePreviousState returns to the last
		// of those.
		if ("MAIN_FEATURE".equals(previousState) || "MAIN_MENU".equals(previousState) )
			AppContext.getInstance().setSetting("previousState",
					previousState);

		if (Preferences.getResumeTime() != 0) {
			AppContext.getInstance().goToState("MAIN_FEATURE");
		}

	}

	public static boolean titleExists(String titleName) {
		return findTitleMedia(titleName) != null;
	}

	/**
	 * Returns the first disc index where findPlaylist finds the title, or -1 if none does.
	 */
	public static int findDiscIndexForTitle(String title) {
		int discIndex = -1;

		int cnt = DiscData.objFromBin.Disc.length;

		for (int i = 0; i < cnt; i++) {
			if (findPlaylist(title, i) != null) {
				discIndex = i;
				break;
			}
		}

		return discIndex;
	}

	/**
	 * Sets the current title, doesn't starts playback
	 */
	public static void setCurrentTitle(String name) {
		// Clearing currentPlaylist makes getCurrentAudioStream and getCurrentSubsStream resolve
		// the new title again.
		AppSettings.MAIN_FEATURE_MENU = name;
		currentPlaylistName = name;
		currentPlaylist = null;
	}

	/**
	 * Changes the current title.
	 * 
	 * @param name
	 *            Name of a title
	 * @param useMedia
	 *            Set this to true to set the required title of the main feature
	 */
	public static void selectTitle(String name, boolean useMedia) {

		AppSettings.MAIN_FEATURE_MENU = name;
		currentPlaylistName = name;
		currentPlaylist = null;

		// The title must resolve through findTitleMedia; its id is stored as a short.
		Preferences.setTitleId((short) findTitleMedia(name).getId());
		// Set the required title for BD-ROM.
		if (useMedia) {
			final MediaInfo mi = AppContext.getInstance().getState("MAIN_FEATURE");
			if (PlaybackSettings.FEATURE_NAME_3D.equals(currentPlaylistName)) {
				mi.setRequiredTitle(1);
			} else {
				mi.setRequiredTitle(1);
			}
		}
	}

	/**
	 * Returns a String representing the current active title.
	 * 
	 * @return Representation of a playlist ID.
	 */
	public static String getCurrentTitle() {
		return currentPlaylistName;
	}

	/**
	 * Determines audio stream type used in currently playing playlist
	 */
	public static AudioStream getCurrentAudioStream() {

		try {
			// The playlist is looked up once per title and then cached.
			if (currentPlaylist == null) {
				// The playlist map is scanned only to confirm the current name is a key; the title
				// is then resolved by name, with disc 0 as fallback.
				Iterator i = DiscData.objFromBin.plMap.keySet().iterator();
				while (i.hasNext()) {
					String name = (String) i.next();
					if (name.equals(AppSettings.MAIN_FEATURE_MENU)) {

						currentPlaylist = findTitleMedia(name);

						if (currentPlaylist == null) {
							currentPlaylist = findPlaylist(name, 0);
						}

						break;
					}
				}
			}
			if (currentPlaylist == null) {
				return null;
			}

			// Streams come from the first angle of the first play item; any exception, such as an
			// empty item list, is printed and null returned.
			return pickAudioStream(currentPlaylist.getSource().PlayItem[0].Angle[0].PrimaryAudioStream);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}

	/**
	 * Determines subtitle stream used in currently playing playlist
	 */
	public static SubtitleStream getCurrentSubsStream() {

		try {
			// Shares the cache with getCurrentAudioStream but resolves only through
			// findTitleMedia, without the disc 0 fallback.
			if (currentPlaylist == null) {

				Iterator i = DiscData.objFromBin.plMap.keySet().iterator();
				while (i.hasNext()) {
					String name = (String) i.next();
					if (name.equals(AppSettings.MAIN_FEATURE_MENU)) {

						currentPlaylist = findTitleMedia(name);
						break;
					}
				}

			}
			if (currentPlaylist == null) {
				return null;
			}
			return pickSubtitleStream(currentPlaylist.getSource().PlayItem[0].Angle[0].PGtextSTStream);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}

	/**
	 * Reads stream choices encoded in the playlist name and compares them with the current
	 * AppContext selection. Without tokens the defaults ADLG, AC3 and the region's subtitle type
	 * are compared; sregion must also equal the current subtitle region.
	 */
	public static boolean matchesSettings(String playlist, String sregion) {
		String audioStreamType = "ADLG";
		String audio = "AC3";
		String sub = AppContext.getInstance().getSubtitleTypeForRegion(sregion);
		String audioType = null;
		if (playlist.indexOf("_") >= 0) {

			// scan playlist for settings
			StringTokenizer st = new StringTokenizer(playlist, "_", false);

			// The first token is skipped; each later one is classified by StreamTypeChecker, and a
			// later token of the same kind overrides an earlier one.
			st.nextToken(); // ignore menu id
			while (st.hasMoreTokens()) {
				String temp = st.nextToken();
				if (StreamTypeChecker.getInstance().isAudioType(temp)) { // audio type
					audioStreamType = temp;
				} else if (StreamTypeChecker.getInstance().isAudioCodec(temp)) { // audio codec
					audio = temp;
				} else if (StreamTypeChecker.getInstance().isSubtitleType(temp)) { // sub type
					sub = temp;
				} else if (StreamTypeChecker.getInstance().isAudioVariant(temp)) {
					audioType = temp;
				}
			}
		}
		return AppContext.getInstance().getSubtitleRegion().equals(sregion)
				&& AppContext.getInstance().getSubtitleType().equals(sub)
				&& AppContext.getInstance().getAudioType().equals(audioStreamType)
				&& AppContext.getInstance().getAudioCodec().equals(audio);
	}

	public static void resetMarkIndex() {
		currentMarkIndex = 0;
	}

	/**
	 * On PC the cache jumps to the new index, elsewhere it steps to the next entry mark; the
	 * result is always true.
	 */
	public static boolean nextMark() {
		currentMarkIndex++;

		if (AppConfig.isOnPC) {
			LocalStorageCache.getInstance().skipToMark(currentMarkIndex);
		} else {
			LocalStorageCache.getInstance().nextEntryMark();
		}
		return true;
	}

	public static boolean previousMark() {
		// At the first mark nothing moves and false is returned.
		if (currentMarkIndex == 0) {
			return false;
		}
		currentMarkIndex--;

		LocalStorageCache.getInstance().skipToMark(currentMarkIndex);
		return true;
	}

	/**
	 * Tries the current title name with _Intro appended, then FPL_Intro; may return null.
	 */
	public static PlayableTitle getIntroMedia() {
		String currentTitle = MediaSelector.getCurrentTitle();
		PlayableTitle intro = MediaSelector.findTitleMedia(new StringBuffer(
				String.valueOf(currentTitle)).append("_Intro").toString());
		if (intro == null) {
			intro = MediaSelector.findTitleMedia("FPL_Intro");
		}
		return intro;
	}

	public static void restorePreviousState() {
		NavigationHelper.refreshIfContent();
		NavigationHelper.refreshIfSlideShow();
		NavigationHelper.refreshIfBonus();

		// Uses the previousState setting saved by changeState, after refreshing content, slide
		// show and bonus views.
		String backState = (String) AppContext.getInstance().getSetting("previousState");
		AppContext.getInstance().goToState(backState);

	}

	/*
	 * Method for forcing specific region that complies with language not using supplied string.
	 * Otherwise default to DM which should be present in every lang.
	 */
	public static String normalizeRegion(String language, String region) {
		// Keeps the region only when it is listed for that language, compared case-sensitively
		// while the language is matched ignoring case; for example eng with UK stays UK, while eng
		// with CF, or any unlisted language, gives DM.
		if ("zho".equalsIgnoreCase(language)) {
			if (region.equals("SM") || region.equals("TM") || region.equals("CAN")) {
				return region;
			}
		} else if ("eng".equalsIgnoreCase(language)) {
			if (region.equals("US") || region.equals("UK")) {
				return region;
			}
		} else if ("por".equalsIgnoreCase(language)) {
			if (region.equals("BP") || region.equals("PP")) {
				return region;
			}
		} else if ("spa".equalsIgnoreCase(language)) {
			if (region.equals("LS") || region.equals("CS")) {
				return region;
			}
		} else if ("fra".equalsIgnoreCase(language)) {
			if (region.equals("CF") || region.equals("PF")) {
				return region;
			}
		}

		return "DM";
	}

}
