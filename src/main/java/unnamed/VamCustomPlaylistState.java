/*
 * Playback state for a VAM piece that may stand for an ordered custom list of titles, parsed once
 * into the static CustomPlaylists map from the settings' button and item strings. CurrentPL
 * indexes the title now playing within the piece's list, or is -1 when the piece has none; onEntry
 * keeps it in range, onExit advances it after completion, and getPreferredNextState re-enters this
 * state while titles remain. onEntry also snapshots the store into settingsPreVAM, derives
 * settingsForVAM or settingsForSingAlong from it, and installs those settings with stream
 * overrides; onExit restores the snapshot. The change callbacks write the user's track choices
 * back into settingsForVAM so later entries keep them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import com.garsatec.playback.SubtitleSelector;

public class VamCustomPlaylistState extends SubtitleSelector
{

	/**
	 * Store snapshot taken on each entry and restored on exit; static, so every instance shares
	 * it.
	 */
	public static HashMap settingsPreVAM = null;

	/**
	 * Settings installed for non-sing-along playback, rebuilt on entry only while
	 * MediaSelector.resumeFlag is false and updated afterward by the change callbacks.
	 */
	public static HashMap settingsForVAM = null;

	/**
	 * Copy of the entry snapshot installed for sing-along titles, refreshed on every sing-along
	 * entry.
	 */
	public static HashMap settingsForSingAlong = null;

	/**
	 * Maps a button name to an ArrayList of title names that resolved through MediaSelector; it
	 * stays null until the first constructor call builds it and is shared by all instances.
	 */
	public static java.util.HashMap CustomPlaylists;

	/**
	 * Per-instance index into the current piece's list, with -1 meaning no list applies.
	 */
	protected int CurrentPL = -1;

	/**
	 * Splits on commas, trims each name, and appends only nonblank names that resolve to title
	 * media, keeping their order; e.g. "A, ,B" adds A and B if both exist. The key's list is
	 * created only when a first name survives, repeated calls append again, and CustomPlaylists
	 * must already be non-null.
	 */
	public void AddToCusomList(String key, String itemPlaylist)
	{
		StringTokenizer playlistTokens = new StringTokenizer(itemPlaylist, ",");
		while (playlistTokens.hasMoreTokens())
		{
			String name = playlistTokens.nextToken();
			name = name.trim();
			if (name.length() > 0 && MediaSelector.findTitleMedia(name) != null)
			{
				if (!CustomPlaylists.containsKey(key))
				{
					CustomPlaylists.put(key, new ArrayList());
				}
				((ArrayList) CustomPlaylists.get(key)).add(name);
			}
		}
	}

	/**
	 * Parses only while the map is still null, so only the first constructed instance reads the
	 * settings and later calls do nothing.
	 */
	public void GenerateCustomPlaylists()
	{
		if (CustomPlaylists == null)
		{
			CustomPlaylists = new HashMap();

			// Launch Custom Playlist Automation Code
			String CustomPlaylistButtonList = PlaybackSettings.CustomPlaylistButton;
			String CustomPlaylistItemsList = PlaybackSettings.CustomPlaylistItems;

			// Both setting strings must be nonempty; if either is empty, the map stays empty.
			if (CustomPlaylistButtonList.length() > 0 && CustomPlaylistItemsList.length() > 0)
			{
				// Put current ButtonList in array
				ArrayList CaseButtonList = new ArrayList();
				// Buttons and item lists are parallel ';' lists, e.g. "Bonus;Extras" with "a,b;c"
				// gives Bonus with [a,b] and Extras with [c].
				StringTokenizer Btokenizer = new StringTokenizer(CustomPlaylistButtonList, ";");
				while (Btokenizer.hasMoreTokens())
				{
					String name = Btokenizer.nextToken();
					if (name.length() > 0)
						CaseButtonList.add(name.trim());
				}

				// Put current ItemsList in array
				ArrayList CaseItemsList = new ArrayList();
				StringTokenizer Itokenizer = new StringTokenizer(CustomPlaylistItemsList, ";");
				while (Itokenizer.hasMoreTokens())
				{
					String name = Itokenizer.nextToken();
					if (name.length() > 0)
						CaseItemsList.add(name.trim());
				}

				// Generate Hashmap of Items Lists
				for (int PL = 0; PL < CaseButtonList.size() && PL < CaseItemsList.size(); PL++)
				{
					// Pairing stops at the shorter list, so extra buttons or item lists are
					// ignored.
					AddToCusomList((String) CaseButtonList.get(PL), (String) CaseItemsList.get(PL));
				}
			}
		}
	}

	public VamCustomPlaylistState(final String stateName)
	{
		super(stateName);
		persistPlayerChanges = false;

		if (PlaybackSettings.CAN_PLAY_3D && PlaybackSettings.ALL_VAM_3D)
			this.requiredTitle = 1;
		else
			this.requiredTitle = 1;

		// Generate System Wide Custom Playlist
		GenerateCustomPlaylists();
	}

	protected boolean onEntry()
	{
		String CurrentPieceName = (String) AppContext.getStore().get("vamPieceName");
		// A listed piece keeps CurrentPL while it is in range, as when re-entering for the next
		// title; otherwise it restarts at 0 and resets the saved playlist id. An unlisted piece
		// drops to -1 and resets the id only if a list was in use.
		if (CustomPlaylists.containsKey(CurrentPieceName))
		{
			if (CurrentPL < 0 || CurrentPL >= ((ArrayList) CustomPlaylists.get(CurrentPieceName)).size())
			{
				CurrentPL = 0;
				Preferences.setPlaylistId((short) 0);
			}
		}
		else
		{
			if (CurrentPL >= 0)
			{
				Preferences.setPlaylistId((short) 0);
			}
			CurrentPL = -1;
		}

		// The snapshot is taken before any store change, because onExit restores exactly this
		// state.
		settingsPreVAM = AppContext.getStore().snapshot();

		// New non-sing-along settings are derived only when resumeFlag is false; while it stays
		// true, entries reuse the existing settingsForVAM.
		if (!MediaSelector.resumeFlag && !IsSingAlong())
		{
			settingsForVAM = (HashMap) settingsPreVAM.clone();

			String audioDubLangCountry = (String) AppContext.getStore().get("ADLG");
			String audioDubLangRegion = (String) AppContext.getStore().get("ADLG_AREG");
			String subtitleDubLangCountry = (String) AppContext.getStore().get("SDLG");
			String subtitleDubLangRegion = (String) AppContext.getStore().get("SREG");
			boolean dubbedSubs = "true".equals(AppContext.getStore().get("subFlag"));
			String subtitleType = (String) AppContext.getStore().get("subType");

			// An audio commentary choice becomes dub audio in the commentary language.
			if (((String) AppContext.getStore().get("audioSetting")).equals("ACOM"))
			{
				audioDubLangCountry = (String) AppContext.getStore().get("ACOM");
				audioDubLangRegion = (String) AppContext.getStore().get("ACOM_AREG");
				settingsForVAM.put("audioSetting", "ADLG");
			}

			// A subtitle commentary choice likewise becomes dub subtitles in the commentary
			// language, keeping the SREG region.
			if (subtitleType.equals("SCOM"))
			{
				subtitleType = "SDLG";
				subtitleDubLangCountry = (String) AppContext.getStore().get("SCOM");
				settingsForVAM.put("subType", subtitleType);
			}

			// For non-English audio that has a matching subtitle stream, playback switches to
			// English audio with region "DM" and shows subtitles in the former audio language,
			// e.g. audio "xyz" gives ADLG "eng", SDLG "xyz" and subFlag "true".
			if (!audioDubLangCountry.equals("eng"))
			{
				if (hasSubtitleStream(subtitleType, audioDubLangCountry, audioDubLangRegion))
				{
					subtitleDubLangCountry = audioDubLangCountry;
					subtitleDubLangRegion = audioDubLangRegion;
					dubbedSubs = true;
					audioDubLangCountry = "eng";
					audioDubLangRegion = "DM";
				}
			}

			settingsForVAM.put("ADLG", audioDubLangCountry);
			settingsForVAM.put("ADLG_AREG", audioDubLangRegion);
			settingsForVAM.put("SDLG", subtitleDubLangCountry);
			settingsForVAM.put("SREG", subtitleDubLangRegion);
			settingsForVAM.put("subFlag", dubbedSubs ? "true" : "false");

			// A dub subtitle setting is turned into the normal setting for VAM playback.
			if ("DUB".equals(settingsForVAM.get("subSetting")))
				settingsForVAM.put("subSetting", "NOR");

			MediaSelector.resumeFlag = true;
		}
		else if (IsSingAlong())
		{
			settingsForSingAlong = (HashMap) settingsPreVAM.clone();
		}

		// The piece name is read before restore and written back after it, so the installed
		// settings cannot change which piece this entry plays.
		String legacyVamPieceName = (String) AppContext.getStore().get("vamPieceName");
		if (!IsSingAlong())
			AppContext.getStore().restore(settingsForVAM);
		else
			AppContext.getStore().restore(settingsForSingAlong);
		AppContext.getStore().put("vamPieceName", legacyVamPieceName);

		// The list title at CurrentPL, when there is one, is the name checked against
		// MediaSelector.vamPieceNames.
		if (CustomPlaylists.containsKey(legacyVamPieceName))
		{
			ArrayList pieces = (ArrayList) CustomPlaylists.get(legacyVamPieceName);
			if (CurrentPL >= 0 && CurrentPL < pieces.size())
				legacyVamPieceName = (String) pieces.get(CurrentPL);
		}

		// Known VAM pieces get commentary overrides when deleted-scenes commentary is "YES" and
		// dub audio and subtitles otherwise; sing-along titles force normal subtitles on; any
		// other title turns state overrides off.
		if (legacyVamPieceName != null && MediaSelector.vamPieceNames != null
				&& MediaSelector.vamPieceNames.contains(legacyVamPieceName))
		{
			isAllowingStateOverride = true;
			if ("YES".equals(AppContext.getStore().get("DELETED_SCENES_COMMENTARY")))
			{
				addStateSpecificStreamOverride("audioSetting", "ACOM");
				addStateSpecificStreamOverride("subType", "SCOM");
				addStateSpecificStreamOverride("subSetting", "NOR");
			}
			else
			{
				addStateSpecificStreamOverride("audioSetting", "ADLG");
				addStateSpecificStreamOverride("subType", "SDLG");
				removeStateSpecificStreamOverride("subSetting");
			}
		}
		else if (IsSingAlong())
		{
			isAllowingStateOverride = true;
			addStateSpecificStreamOverride("subSetting", "NOR");
			addStateSpecificStreamOverride("subFlag", "true");
		}
		else
		{
			isAllowingStateOverride = false;
		}

		// The saved media time is used only when the saved playlist id matches the title
		// getPlaylist picks now; otherwise both saved and current time are zeroed.
		if (Preferences.getPlaylistId() == getPlaylist().getId())
		{
			long resumeTime = Preferences.getSavedMediaTime();
			if (resumeTime > 0)
				AppContext.getStore().put("mediaTime", new Long(resumeTime));
		}
		else
		{
			Preferences.setSavedMediaTime(0);
			AppContext.getStore().put("mediaTime", new Long(0));
		}

		// Completion is cleared here, so only onExit after finished playback can set it.
		Preferences.setCompleted(false);

		return super.onEntry();
	}

	public boolean isValid()
	{
		return true;
	}

	/**
	 * Resolves the piece name through its custom list at CurrentPL, then prefers the "_VCOM" title
	 * when deleted-scenes commentary is on and that title exists; e.g. list [a,b] with CurrentPL 1
	 * and commentary on returns b_VCOM if found, else b.
	 */
	protected PlayableTitle getPlaylist()
	{
		String VamPieceName = (String) AppContext.getStore().get("vamPieceName");
		if (CustomPlaylists.containsKey(VamPieceName))
		{
			ArrayList pieces = (ArrayList) CustomPlaylists.get(VamPieceName);
			if (CurrentPL >= 0 && CurrentPL < pieces.size())
				VamPieceName = (String) pieces.get(CurrentPL);
		}

		PlayableTitle VamCompanion = MediaSelector.findTitleMedia(VamPieceName + "_VCOM");
		if (MediaSelector.isDeletedScenesCommentary() && VamCompanion != null)
			return VamCompanion;

		return MediaSelector.findTitleMedia(VamPieceName);
	}

	protected void onPresented()
	{
		// The saved id is what onEntry compares against to decide whether to resume.
		Preferences.setPlaylistId((short) getPlaylist().getId());
	}

	protected void onExit()
	{
		// The entry snapshot is restored before progress is recorded, returning the user's own
		// settings.
		AppContext.getStore().restore(settingsPreVAM);

		AppContext.getStore().put("vamSubsMatchAudio", "YES");

		if (isCompleted)
		{
			Preferences.setSavedMediaTime(0);
			Preferences.setCompleted(true);
			String CurrentPieceName = (String) AppContext.getStore().get("vamPieceName");
			if (CustomPlaylists.containsKey(CurrentPieceName))
			{
				// Advancing CurrentPL makes the next entry play the following title; past the end,
				// onEntry wraps it back to 0.
				CurrentPL++;
			}
		}
		else
		{
			Preferences.setSavedMediaTime(mediaTime);
		}
	}

	public String getPreferredNextState()
	{
		if (isCompleted)
		{
			String CurrentPieceName = (String) AppContext.getStore().get("vamPieceName");
			if (CustomPlaylists.containsKey(CurrentPieceName))
			{
				ArrayList pieces = (ArrayList) CustomPlaylists.get(CurrentPieceName);
				// Re-enters this same state while a following title exists, e.g. with three titles
				// CurrentPL 1 gives 2 < 3 and returns stateName, while CurrentPL 2 returns null.
				if (CurrentPL >= 0 && CurrentPL + 1 < pieces.size())
				{
					return stateName;
				}
			}
		}

		return null;
	}

	/**
	 * onSubtitleChanged - Store new subtitle set and language for Vam States in settingsForVAM
	 * 
	 * @param subtitle subtitle track index
	 */
	protected void onSubtitleChanged(int subtitle)
	{
		// Changes made before the media is presented, or during sing-along, are not recorded.
		if (!IsSingAlong() && super.stateMediaPresented)
		{
			Preferences.setSubtitleSet(subtitleSet);
			if (settingsForVAM != null)
			{
				StreamEntry subTrack = getCurrentSubtitleObject();
				if (subTrack != null)
				{
					// Keeping the chosen language in settingsForVAM makes later entries that reuse
					// it start with this subtitle.
					settingsForVAM.put("SDLG", subTrack.language);
					settingsForVAM.put("SREG", subTrack.streamLanguageRegion);
				}
			}
		}
	}

	/**
	 * onSubtitleFlagChanged - Store new subtitle flag for Vam States in settingsForVAM
	 * 
	 * @param newFlag subtitle flag
	 */
	protected void onSubtitleFlagChanged(boolean newFlag)
	{
		if (!IsSingAlong() && super.stateMediaPresented)
		{
			Preferences.setSubtitleFlag(AppContext.getStore().getSubtitleFlag());
			if (settingsForVAM != null)
			{
				settingsForVAM.put("subFlag", newFlag ? "true" : "false");
			}
			super.onSubtitleFlagChanged(newFlag);
		}
	}

	protected boolean IsSingAlong()
	{
		// The answer depends on getPlaylist, so it varies with CurrentPL and the commentary flag.
		return (!PlaybackSettings.DISABLE_SING_ALONG && getPlaylist() != null && getPlaylist().getName().startsWith(
				"SF_SA"));
	}

	/**
	 * onPrimaryAudioChanged - Store new audio set and language for Vam States in settingsForVAM
	 * 
	 * @param audio audio track index
	 */
	protected void onPrimaryAudioChanged(int audio)
	{
		if (!IsSingAlong() && super.stateMediaPresented)
		{
			Preferences.setAudioSet((byte) audioSet);
			if (settingsForVAM != null)
			{
				StreamEntry audioTrack = getCurrentAudioStreamObject();
				if (audioTrack != null)
				{
					settingsForVAM.put("ADLG", audioTrack.language);
					settingsForVAM.put("ADLG_AREG",
							audioTrack.streamLanguageRegion);
				}
			}

			// Any audio change during VAM playback marks the settings as chosen, so the next entry
			// reuses settingsForVAM instead of rebuilding it.
			MediaSelector.resumeFlag = true;

			String CurrentPieceName = (String) AppContext.getStore().get("vamPieceName");
			if (CustomPlaylists.containsKey(CurrentPieceName))
			{
				ArrayList pieces = (ArrayList) CustomPlaylists.get(CurrentPieceName);
				if (CurrentPL >= 0 && CurrentPL < pieces.size())
					CurrentPieceName = (String) pieces.get(CurrentPL);
			}

			// For known VAM pieces, the deleted-scenes commentary flag follows whether the new
			// audio stream's type is "ACOM". It is written to the store and to both saved maps, so
			// it survives the restore in onExit and the next entry.
			if (CurrentPieceName != null && MediaSelector.vamPieceNames != null
					&& MediaSelector.vamPieceNames.contains(CurrentPieceName)
					&& getCurrentAudioStreamObject() != null)
			{
				if (getCurrentAudioStreamObject().streamType.equals("ACOM"))
				{
					AppContext.getStore().put("DELETED_SCENES_COMMENTARY", "YES");
					settingsForVAM.put("DELETED_SCENES_COMMENTARY", "YES");
					settingsPreVAM.put("DELETED_SCENES_COMMENTARY", "YES");
				}
				else
				{
					AppContext.getStore().put("DELETED_SCENES_COMMENTARY", "NO");
					settingsForVAM.put("DELETED_SCENES_COMMENTARY", "NO");
					settingsPreVAM.put("DELETED_SCENES_COMMENTARY", "NO");
				}
			}
		}
	}

}
