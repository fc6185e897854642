/*
 * Picks which subtitle stream the player shows and whether subtitles are on, using three inputs: a
 * string-keyed state map, fields inherited from PlaybackState, and the subtitle streams of the
 * current MediaItem. The results are pushed to PlaybackRateController. setSubtitle runs under the
 * shared PlaybackState lock. It first tries a stream matching the audio language through the
 * language-based getSubtitleStreamObject. Otherwise it calls updateSubtitlesSelection, which
 * relies on the flag-based overload to narrow streams by type, language, forced events, region and
 * stream setting. Stream numbers such as subtitleSet and defaultSubtitles are 1-based and are read
 * back as array index number minus one.
 */
package com.garsatec.playback;

import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.SubtitleStream;
import unnamed.StreamEntry;
import unnamed.PlaybackRateController;
import unnamed.Locales;
import unnamed.PlaybackState;
import unnamed.MediaItem;
import unnamed.AppContext;

/**
 * This handles subtitle stream selection.
 */
public class SubtitleSelector extends PlaybackState {

   /**
    * State-map key. When it holds "YES", the flag-based getSubtitleStreamObject removes it on
    * first use and may keep subtitles inactive. setSubtitle also removes it whenever it turns
    * subtitles on for the locale.
    */
   public static final String SP_COM_RESTORE = "COMMENTARY_RESTORE";

   public SubtitleSelector(final String modState) {
      super(modState);
   }

   public boolean isValid() {
      return true;
   }

   /**
    * This class supplies no playlist. Unless a subclass overrides this, every lookup below takes
    * its no-content branch: null from both getSubtitleStreamObject overloads, false from
    * hasSubtitleStream, and null from getStreamWithForcedEvents.
    */
   protected MediaItem getPlaylist() {
      return null;
   }

   /**
    * The whole selection runs inside PlaybackState.lock, so subtitleSet and subtitleFlagSet cannot
    * be changed halfway by another caller using the same lock. The controller receives the stream
    * number first and the flag last.
    */
   public void setSubtitle(final HashMap plspecJavaObj) {

      synchronized (PlaybackState.lock) {

         plspecJavaObj.put("keepSubsWithAudioChange", "NO");

         if (!("YES".equals(plspecJavaObj.get("keepSubsWithAudioChange")))
                  || ("subtitle".equals(plspecJavaObj.get("lastStream")))
                  || (!("true".equals(plspecJavaObj.get("subFlag")))))
         {

            //Remember the current subtitle so the change can be reported afterwards.
            final int tempSubtitleSet = PlaybackRateController.getInstance().getSubtitle();

            // Before checking for subtitles associated with audio language,
            // check to see if the subtitle stream matches the widget.
            final MediaItem mediaPlayList = getPlaylist();

            // audioSet is 1-based, so the length test keeps the index in range from above. For
            // example, audioSet 2 with two audio streams reads index 1.
            if (mediaPlayList != null && mediaPlayList.getAudioStreams() != null
                     && mediaPlayList.getAudioStreams().length > audioSet - 1)
            {
               final String preferredAudioLang =
                        mediaPlayList.getAudioStreams()[audioSet - 1].language;

               // The audio-matched shortcut is tried only when player changes are not persisted,
               // when subtitles are off or the vamSubsMatchAudio setting is "YES", and when the
               // app's audio language differs from the language of the selected audio stream.
               if (!persistPlayerChanges
                        && (!getSubtitleFlag(plspecJavaObj) || "YES".equals(AppContext.getInstance()
                                 .getSetting("vamSubsMatchAudio")))
                        && !AppContext.getInstance().getAudioLanguage().equals(preferredAudioLang))
               {
                  // Uses the language overload, which filters by type, language, the app region
                  // and the subSetting value.
                  final SubtitleStream subStreamObject =
                           getSubtitleStreamObject(plspecJavaObj, AppContext.getInstance().getAudioLanguage());

                  // The found stream must also be of the requested subType. The default stream
                  // returned by the lookup is rejected here when its type differs.
                  if (subStreamObject != null
                           && subStreamObject.streamType.equals(plspecJavaObj.get("subType"))
                           && checkIfSubsMatchesAudio(subStreamObject))
                  {
                     updateSubtitleFlag(true);
                     // This early return skips updateSubtitlesSelection and onSubtitleChanged, so
                     // only the number and flag reach the controller on this path.
                     subtitleSet = subStreamObject.number;

                     Logger.log("Set subtitle to: " + subtitleSet, 50);
                     PlaybackRateController.getInstance().setSubtitle(subtitleSet);
                     PlaybackRateController.getInstance().setSubtitleFlag(subtitleFlagSet);
                     return;
                  }
               }
            }

            // Only check for subtitles after an audio change if an explicit sub/audio change
            // hasn't been made.
            if (!"YES".equals(plspecJavaObj.get("subsSet"))
                     && !"YES".equals(plspecJavaObj.get("audioSet")))
            {
               final String locale = Locales.getInstance().getLanguage(true);
               final String audioLang = AppContext.getInstance().getAudioLanguage();
               final String audioRegion = AppContext.getInstance().getRegion();
               final String subRegion = (String) AppContext.getInstance().getSetting("SREG");
               final boolean forceMatchPlayerSubs =
                        "YES".equals(AppContext.getInstance().getSetting("forceMatchPlayerSubs"));

               // Subtitles are switched on for the UI locale only when three things hold. The
               // first is one of: the audio language keeps subtitle settings, no audio exists in
               // that language and region, or forceMatchPlayerSubs is set. The second is that the
               // locale does not keep subtitle settings, unless forced. The third is that a
               // subtitle exists in the locale for the SREG region.
               if ((keepSubtitlesSettings(audioLang) || !(AppContext.getInstance().isAudioAvailable(audioLang, audioRegion)) || forceMatchPlayerSubs)
                        && (!(keepSubtitlesSettings(locale)) || forceMatchPlayerSubs)
                        && (AppContext.getInstance().isSubtitleAvailable(locale, subRegion)))
               {

                  // When defaultingSubsOff is "YES", the subFlag value is left alone, but
                  // lastStream still becomes "subtitle".
                  if (!"YES".equals(AppContext.getInstance().getSetting("defaultingSubsOff"))) {
                     plspecJavaObj.put("subFlag", "true");
                  }

                  plspecJavaObj.put("lastStream", "subtitle");
                  plspecJavaObj.remove(SP_COM_RESTORE);
               }
            }

            // The stream is sent only when a selection was made and the item has subtitles.
            // Otherwise no number is pushed, and only the flag below is.
            if (updateSubtitlesSelection(plspecJavaObj) && getNumberOfSubtitles() > 0) {
               Logger.log("Set subtitle to: " + subtitleSet, 50);

               // The player's current flag stands in while setSubtitle runs, and the computed flag
               // is restored afterwards so the setSubtitleFlag call below sends it.
               final boolean temp = subtitleFlagSet;
               subtitleFlagSet = PlaybackRateController.getInstance().getSubtitleFlag();
               PlaybackRateController.getInstance().setSubtitle(subtitleSet);
               subtitleFlagSet = temp;
               // Receives the stream number captured before any change, so the listener can
               // compare the old and new selections.
               onSubtitleChanged(tempSubtitleSet);
            } else if (!"YES".equals(plspecJavaObj.get("subsSet"))) {
               // When nothing was selected and the user made no explicit subtitle change,
               // subtitles end up off.
               subtitleFlagSet = false;
            }

            // Every path that does not return early sends the final flag here, after the stream
            // number.
            PlaybackRateController.getInstance().setSubtitleFlag(subtitleFlagSet);
         }
      } // End synch block
   } // End setSubtitle().

   /**
    * Only the first argument is tested for "TXT" or "DUB", so the check is one-sided.
    * ("TXT","SDH") gives true, but ("SDH","TXT") gives false, and ("NOR","NOR") gives true. The
    * first argument must be non-null when it is neither value, because equals is then called on
    * it.
    */
   protected boolean areStreamsCompatible(final String subtitleStreamSetting1, final String subtitleStreamSetting2) {

      //A 'TXT' or 'DUB' setting is compatible with any other setting; any other setting is only
      //compatible with itself.
      if ((!"TXT".equals(subtitleStreamSetting1))
               && (!subtitleStreamSetting1.equals(subtitleStreamSetting2))
               && (!"DUB".equals(subtitleStreamSetting1)))
      {
         return false;
      }

      return true;
   }

   /**
    * Moves the flag and the chosen stream number from the state map into subtitleSet and
    * subtitleFlagSet, and may write subFlag back into the map. The stream itself is chosen by the
    * flag-based getSubtitleStreamObject.
    */
   public boolean updateSubtitlesSelection(final HashMap plspecJavaObj) {

      // Nothing below sets this to false, so every path past the early return reports true,
      // including the null-result default path.
      boolean foundSubtitle = true;

      plspecJavaObj.put("keepSubsWithAudioChange", null);

      if ("YES".equals(plspecJavaObj.get("keepSubsWithAudioChange"))
               && !"subtitle".equals(plspecJavaObj.get("lastStream"))
               && "true".equals(plspecJavaObj.get("subFlag")))
      {
         return false;
      }

      // The flag must be synced from the map first, because the lookup below branches on
      // subtitleFlagSet and may clear it.
      updateSubtitleFlag(getSubtitleFlag(plspecJavaObj));

      SubtitleStream results = getSubtitleStreamObject(plspecJavaObj, subtitleFlagSet);

      // If there is no stream to use, default, otherwise continue.
      if (results != null) {

         if (!"YES".equals(plspecJavaObj.get("subsSet"))) {

            //Turn subtitles off if the stream is forced only and doesn't match the audio.
            if ((results.isForcedOnly) && (!checkIfSubsMatchesAudio(results))) {
               plspecJavaObj.put("subFlag", "false");
               updateSubtitleFlag(getSubtitleFlag(plspecJavaObj));
               subtitleSet = defaultSubtitles;
               return foundSubtitle;
            }
         }

         //Persist the subtitle settings when player changes should persist.
         if (persistPlayerChanges) {
            // Settings are persisted for a TXT stream, or for a stream matching the audio while
            // subtitles are off. They are written to the map only when the stream type equals
            // subType and the stream setting is compatible with subSetting.
            if (("TXT".equals(results.subtitleStreamSetting))
                     || (checkIfSubsMatchesAudio(results) && !subtitleFlagSet))
            {
               if (results.streamType.equals(plspecJavaObj.get("subType"))
                        && areStreamsCompatible(results.subtitleStreamSetting,
                                 (String) plspecJavaObj.get("subSetting")))
               {
                  persistSubtitleSettingsToStatemap(plspecJavaObj, results);
               }

               if (!subtitleFlagSet) {
                  plspecJavaObj.put("subFlag", "false");
               }
            }
         }

         // The stream number becomes the selection. A value of -1 means no real stream, and the
         // flag adjustments below are then skipped.
         subtitleSet = results.number;

         if (subtitleSet != -1) {
            foundSubtitle = true;
            // A two-step lookup: audioSetting names a map key, and that key holds the language.
            // For example, audioSetting "ACOM" reads the language stored under "ACOM".
            final String preferredAudioLang =
                     (String) plspecJavaObj.get((String) plspecJavaObj.get("audioSetting"));
            // A TXT stream in the audio's own language defaults to off. It is forced on only when
            // resetSubsOff is "YES".
            if (("TXT".equals(results.subtitleStreamSetting))
                     && (results.language.equals(preferredAudioLang)))
            {
               if (!"YES".equals(AppContext.getInstance().getSetting("resetSubsOff"))) {
                  plspecJavaObj.put("subFlag", "false");
                  updateSubtitleFlag(false);
               } else {
                  plspecJavaObj.put("subFlag", "true");
                  updateSubtitleFlag(true);
               }
            }

            //Japanese subtitles that are forced only or dubbed always turn the subtitle flag on.
            if (("jpn".equals(results.language))
                     && ((results.isForcedOnly) || (results.subtitleStreamSetting.equals("DUB"))))
            {
               subtitleFlagSet = true;
               plspecJavaObj.put("subFlag", "true");
            }

            // For a Japanese title left on the default stream with the flag off, the map's subFlag
            // is also cleared, so the two stay consistent.
            if (("YES".equals(plspecJavaObj.get("japaneseTitle"))) && (!subtitleFlagSet)
                     && (subtitleSet == defaultSubtitles))
            {
               plspecJavaObj.put("subFlag", "false");
            }
         }
      } else {
         // No stream was found, so the default stream number is used and the flag is left as
         // synced above.
         subtitleSet = defaultSubtitles;
      }

      return foundSubtitle;
   }

   /**
    * Selects the subtitle stream to use for the current playlist from the state map.
    *
    * @param plspecJavaObj - the state map.
    * @param useCorrectFlag - whether the subtitle flag is currently set.
    * @return - the selected subtitle stream, or null if none applies.
    */
   public SubtitleStream getSubtitleStreamObject(final HashMap plspecJavaObj,
            final boolean useCorrectFlag)
   {

      // subType names the map key that holds the desired language. For example, subType "SDLG"
      // reads the language stored under "SDLG".
      String desiredSubType = (String) plspecJavaObj.get("subType");
      String desiredLanguage = (String) plspecJavaObj.get(desiredSubType);

      //State specific overrides do not get reset, so check the original value.
      if (isAllowingStateOverride) {
         // The map's subType may already hold an override value. When an original is recorded, its
         // language is used, but desiredSubType stays the current one for the type filter.
         final String origSubType =
                  (String) stateSpecificOverridesOriginalValues.get("subType");
         if (origSubType != null) {
            desiredLanguage = (String) plspecJavaObj.get(origSubType);
         }
      }

      //Use the audio setting to determine the audio language.
      final String lastAudioType = (String) plspecJavaObj.get("audioSetting");
      // Same two-step lookup as for subtitles: audioSetting names the key that holds the audio
      // language.
      final String audioLanguage = (String) plspecJavaObj.get(lastAudioType);

      final MediaItem mediaPlayList = getPlaylist();

      //Check if media item has content.
      if ((mediaPlayList != null) && (mediaPlayList.getSubtitleStreams().length > 0)) {
         List matches;
         boolean useCurrentRegion = false;

         //Check for selection stream type.
         matches = checkSubsType(desiredSubType);

         // Because && binds tighter than ||, this reads: the flag is set, and either the last
         // change was not to audio, or the audio language keeps subtitle settings, the audio is
         // not commentary, and the current stream is not forced-only. Given that
         // keepSubtitlesSettings is true and the audio is not "ACOM", the inner group reduces to
         // the forced-only test.
         if (useCorrectFlag
                  && (!"audio".equals(plspecJavaObj.get("lastStream"))
                           || keepSubtitlesSettings(audioLanguage)
                           && !"ACOM".equals(plspecJavaObj.get("audioSetting"))
                           && (!keepSubtitlesSettings(audioLanguage)
                                    || "ACOM".equals(plspecJavaObj.get("audioSetting"))
                                    || !mediaPlayList.getSubtitleStreams()[subtitleSet - 1].isForcedOnly)))
         {
            //Check if subtitle language is same as the desired lang.
            matches = checkSubsLanguage(desiredLanguage, matches);

            // No stream in the desired language was found. A retry against dialogue ("SDLG")
            // streams happens only when changes are not persisted and subFlag_back is not "false"
            // or the audio differs from the default audio. In commentary-override mode the flag is
            // cleared and matches stays empty instead.
            if (matches.size() == 0) {
               if (!persistPlayerChanges
                        && (!"false".equals(plspecJavaObj.get("subFlag_back"))
                                 || !AppContext.getInstance().getAudioLanguage()
                                          .equals(AppContext.getInstance().getDefaultAudioLanguage())))
               {
                  if ((isAllowingStateOverride)
                           && ("SCOM".equals(desiredSubType))
                           && ("ACOM".equals(lastAudioType)))
                  {
                     //Exit out of commentary mode.
                     subtitleFlagSet = false;
                  } else {
                     matches = checkSubsLanguage(desiredLanguage, checkSubsType("SDLG"));
                  }
               } else {
                  subtitleFlagSet = false;
               }
            }
         } else {
            boolean noSubMatch = false;
            boolean keepSubsInactive = false;

            // The restore marker is consumed once. Subtitles are kept inactive only when the
            // subtitle stream was the last change and the desired stream exists, with Catalan
            // falling back to Spanish.
            if ("YES".equals(plspecJavaObj.get(SP_COM_RESTORE))) {
               plspecJavaObj.remove(SP_COM_RESTORE);
               if (("subtitle".equals(plspecJavaObj.get("lastStream")))
                        && (hasSubtitleStream(desiredSubType, desiredLanguage,
                                 (String) AppContext.getInstance().getSetting("SREG"), true)))
               {
                  keepSubsInactive = true;
               }
            }

            // With resetSubsOff set, subtitles off and an explicit sub or audio change, the
            // current stream is kept when it still fits. The current stream is read from
            // subtitleSet minus one.
            if (("YES".equals(AppContext.getInstance().getSetting("resetSubsOff")))
                     && (!useCorrectFlag)
                     && (("YES".equals(plspecJavaObj.get("subsSet"))) || "YES".equals(plspecJavaObj.get("audioSet"))))
            {
               final SubtitleStream currentSubStream = mediaPlayList.getSubtitleStreams()[subtitleSet - 1];
               boolean differentRegion = false;
               final String currentSubtitleRegion = AppContext.getInstance().getRegion();

               // differentRegion is true only when the current stream's region differs from the
               // app region and the audio language has audio streams in both regions.
               if ((currentSubStream != null)
                        && (!currentSubStream.streamLanguageRegion.equals(currentSubtitleRegion))
                        && hasAudioStreamWithRegion(audioLanguage, currentSubtitleRegion))
               {
                  if (hasAudioStreamWithRegion(audioLanguage, currentSubStream.streamLanguageRegion))
                  {
                     differentRegion = true;
                  }
               }

               // The current stream is kept only when three things hold. The desired language
               // equals the audio language. The current stream is null or has the desired type and
               // language. The regions either agree or the stream is already in the app region.
               if (((desiredLanguage.equals(audioLanguage)))
                        && ((currentSubStream == null)
                                 || ((currentSubStream.streamType.equals(desiredSubType)) && (currentSubStream.language
                                          .equals(desiredLanguage)))) && ((!differentRegion) || ((differentRegion)
                  && (currentSubStream == null || (currentSubStream.streamLanguageRegion
                           .equals(currentSubtitleRegion))))))
               {

                  boolean hasTextStream = hasSubtitleStreamWithSetting("TXT", audioLanguage,
                           (String) AppContext.getInstance().getSetting("SREG"));
                  boolean hasDubStream = hasSubtitleStreamWithSetting("DUB", audioLanguage,
                           (String) AppContext.getInstance().getSetting("SREG"));
                  boolean hasSubsWithForcedEvents = hasSubtitleStreamWithEmbeddedEvents(
                           audioLanguage, (String) AppContext.getInstance().getSetting("SREG"));

                  // The priority is TXT, then DUB, then no forced events, then forced events. The
                  // current stream is returned only when its setting matches the highest kind
                  // available. Otherwise matches keeps the type filter and flows into the
                  // forced-subtitle filter below.
                  if (hasTextStream) {
                     if ((((currentSubStream == null)
                     || (currentSubStream != null && currentSubStream.subtitleStreamSetting
                              .equals("TXT")))))
                     {
                        return mediaPlayList.getSubtitleStreams()[subtitleSet - 1];
                     }
                  } else if (hasDubStream) {
                     if (((currentSubStream == null)
                     || (currentSubStream != null && currentSubStream.subtitleStreamSetting
                              .equals("DUB"))))
                     {
                        return mediaPlayList.getSubtitleStreams()[subtitleSet - 1];
                     }
                  } else if (!hasSubsWithForcedEvents) {
                     return mediaPlayList.getSubtitleStreams()[subtitleSet - 1];
                  } else if ((((currentSubStream == null) || (currentSubStream != null && (currentSubStream.has_forced_pgevent || currentSubStream.all_forced_pgevent))))) {
                     return mediaPlayList.getSubtitleStreams()[subtitleSet - 1];
                  }
               } else { //Check if the audio matches the subtitle, if not, adjust subtitle.
                  // Looks for dialogue streams in the audio language, or in the desired language
                  // while subtitles are being kept inactive.
                  matches = keepSubsInactive ? checkSubsLanguage(desiredLanguage,
                           checkSubsType("SDLG")) : checkSubsLanguage(audioLanguage,
                           checkSubsType("SDLG"));

                  if (matches.size() == 0) {
                     // With no such stream, the default stream wins. Its language is copied into
                     // the SDLG, SCOM and STRI keys, and subSetting is reset to "NOR", so later
                     // lookups start from it.
                     final SubtitleStream defaultSubs =
                              mediaPlayList.getSubtitleStreams()[defaultSubtitles - 1];

                     plspecJavaObj.put("SDLG", defaultSubs.language);
                     plspecJavaObj.put("SCOM", defaultSubs.language);
                     plspecJavaObj.put("STRI", defaultSubs.language);
                     plspecJavaObj.put("subSetting", "NOR");

                     return defaultSubs;

                  }

                  // A match was found, so the forced filter is skipped and these dialogue matches
                  // go straight to region filtering.
                  noSubMatch = true;
               }
            }

            if (!noSubMatch) {
               //Filter for forced subtitles in the audio language.
               List languageFilteredMatches;
               // With no candidates, forced streams are taken from all dialogue streams. Otherwise
               // forced streams among the candidates are narrowed to the app region.
               if (matches.size() == 0) {
                  languageFilteredMatches = checkForcedSubsLanguage(audioLanguage, checkSubsType("SDLG"));
               } else {
                  final List forcedMatches = checkForcedSubsLanguage(audioLanguage, matches);
                  languageFilteredMatches = checkSubsRegionLanguage(AppContext.getInstance().getRegion(),
                           forcedMatches);
               }

               if ((languageFilteredMatches != null) && (languageFilteredMatches.size() != 0)) {
                  // Forced matches mark that the app region, not SREG, drives the region filter
                  // below.
                  useCurrentRegion = true;
                  matches = languageFilteredMatches;
               } else {
                  // Same precedence as above: the flag is off, or the current stream is
                  // forced-only and the audio is not commentary.
                  if (!useCorrectFlag
                           || mediaPlayList.getSubtitleStreams()[subtitleSet - 1].isForcedOnly
                           && !"ACOM".equals(plspecJavaObj.get("audioSetting")))
                  {
                     subtitleFlagSet = false;
                     if (!"YES".equals(AppContext.getInstance().getSetting("resetSubsOff"))) {
                        // Subtitles stay on only for a non-persisted TXT setting whose desired
                        // stream exists in the map's SREG region. Otherwise the default stream is
                        // applied the same way as above.
                        if (((!persistPlayerChanges) && ("TXT".equals(plspecJavaObj.get("subSetting"))))
                                 && (hasSubtitleStream(desiredSubType, desiredLanguage,
                                          (String) plspecJavaObj.get("SREG"))))
                        {
                           subtitleFlagSet = true;
                        } else {
                           final SubtitleStream defaultSubs =
                                    mediaPlayList.getSubtitleStreams()[defaultSubtitles - 1];

                           plspecJavaObj.put("SDLG", defaultSubs.language);
                           plspecJavaObj.put("SCOM", defaultSubs.language);
                           plspecJavaObj.put("STRI", defaultSubs.language);
                           plspecJavaObj.put("subSetting", "NOR");

                           return defaultSubs;
                        }
                     }
                  }

                  // Same language fallback as in the flagged branch: retry with dialogue streams,
                  // or clear the flag.
                  matches = checkSubsLanguage(desiredLanguage, matches);
                  if (matches.size() == 0) {
                     if (!persistPlayerChanges
                              && (!"false".equals(plspecJavaObj.get("subFlag_back"))
                                       || !AppContext.getInstance().getAudioLanguage()
                                                .equals(AppContext.getInstance().getDefaultAudioLanguage())))
                     {
                        if ((isAllowingStateOverride)
                                 && ("SCOM".equals(desiredSubType))
                                 && ("ACOM".equals(lastAudioType)))
                        {
                           //Exit out of commentary mode.
                           subtitleFlagSet = false;
                        } else {
                           matches = checkSubsLanguage(desiredLanguage, checkSubsType("SDLG"));
                        }
                     } else {
                        subtitleFlagSet = false;
                     }
                  }
               }
            }
         }

         if (matches.size() > 0) {

            //Check for spanish region media item.
            if ((audioLanguage.equals("spa")) && (desiredLanguage.equals("spa"))
                     && ((AppContext.getInstance().getSetting("SREG") == null) || ("DM".equals(AppContext.getInstance()
                              .getSetting("SREG")))) && matches.size() > 1)
            {
               switch (Locales.getInstance().getRegionCode()) {
                  case AppConfig.REGION_A: {
                     AppContext.getInstance().setSetting("SREG", "LS");
                     break;
                  }
                  default: {
                     AppContext.getInstance().setSetting("SREG", "CS");
                     break;
                  }
               }
            }

            List result;

            //Filter the matches by region.
            if ("audio".equals(plspecJavaObj.get("lastStream"))
                     && !"ACOM".equals(plspecJavaObj.get("audioSetting"))
                     && (!keepSubtitlesSettings(audioLanguage) || "ACOM".equals(plspecJavaObj.get("audioSetting")))
                     || !useCorrectFlag)
            {
               final String region;
               if (useCurrentRegion) {
                  region = AppContext.getInstance().getRegion();
               } else {
                  region = (String) AppContext.getInstance().getSetting("SREG");
               }

               result = checkSubsRegionLanguage(region, matches);

               // No region match means the first unfiltered candidate is used, with the Spanish
               // regional preference applied. A single match is returned at once.
               if (result.size() == 0) {
                  return adjustmentsBeforeRetuningSubs(matches, audioLanguage);
               } else if (result.size() == 1) {
                  return (SubtitleStream) result.get(0);
               } else {
                  matches = result;
               }
            } else {
               final String region = (String) plspecJavaObj.get("SREG");

               //Is this a language with multiple regions?
               if (hasMultipleDialects(desiredLanguage)) {
                  result = checkSubsRegionLanguage(region, matches);

                  if (result.size() == 0) {
                     //Turn subtitles off.
                     updateSubtitleFlag(false);
                     subtitleSet = defaultSubtitles;
                     return null;
                  }
                  else if (result.size() == 1) {
                     return (SubtitleStream) result.get(0);
                  }
                  else {
                     matches = result;
                  }
               } else {
                  //Check if the current region matches the one that should be used.
                  result = checkSubsRegionLanguage(region, matches);

                  //If filtered data doesn't exist, turn subs off and choose default.
                  if (result.size() == 0) {
                     subtitleFlagSet = false;
                     return mediaPlayList.getSubtitleStreams()[defaultSubtitles - 1];
                  }
                  else {
                     matches = result;
                  }
               }
            }

            //Filter for the subtitle stream setting.
            if (useCorrectFlag) {
               //Use the user's option.
               final String playerSubSetting = (String) plspecJavaObj.get("subSetting");

               // subSetting falls back to a related setting. TXT, FOR and SDH fall back to NOR,
               // and NOR falls back to TXT. Any other value gets no fallback, so an empty result
               // leads to the default stream.
               result = checkSubsStreamSetting(playerSubSetting, matches);

               //If doesn't exist, fall back to a related setting.
               if (result.size() == 0) {
                  if ((!"TXT".equals(playerSubSetting))
                           && (!"FOR".equals(playerSubSetting))
                           && (!"SDH".equals(playerSubSetting)))
                  {
                     if ("NOR".equals(playerSubSetting)) {
                        result = checkSubsStreamSetting("TXT", matches);
                     }
                  } else {
                     result = checkSubsStreamSetting("NOR", matches);
                  }
               }
            } else {
               //Use the predetermined option of "TXT", or "DUB" for Japanese audio.
               if (audioLanguage.equals("jpn")) {
                  // With subtitles off, the preset setting is DUB for Japanese audio and TXT
                  // otherwise.
                  result = checkSubsStreamSetting("DUB", matches);
               } else {
                  result = checkSubsStreamSetting("TXT", matches);
               }

               final String currentSubtitleRegion = AppContext.getInstance().getRegion();
               final String prevSubtitleRegion = (String) AppContext.getInstance().getSetting("SREG");

               // The result is narrowed to the app region only when that region differs from SREG
               // and the audio language has audio streams in both regions.
               if ((!(currentSubtitleRegion.equals(prevSubtitleRegion)))
                        && (hasAudioStreamWithRegion(audioLanguage, currentSubtitleRegion))
                        && (hasAudioStreamWithRegion(audioLanguage, prevSubtitleRegion)))
               {
                  result = checkSubsRegionLanguage(currentSubtitleRegion, result);
               }
            }

            if (result.size() > 0) {
               if (("ACOM".equals(plspecJavaObj.get("audioSetting")))
                        && ("SCOM".equals(desiredSubType)))
               {
                  // In commentary mode with a commentary type set, the first stream of that type
                  // wins. Without one, commentary mode ends with subtitles off and the default
                  // stream.
                  final String commentaryType = (String) plspecJavaObj.get("SCOM_TYPE");
                  if (commentaryType != null) {
                     final List newResult = checkSubsCommentaryType(commentaryType, result);

                     if (newResult.size() > 0) {
                        return (SubtitleStream) newResult.get(0);
                     }

                     //Exit out of commentary mode.
                     subtitleFlagSet = false;
                     return mediaPlayList.getSubtitleStreams()[defaultSubtitles - 1];
                  }
               }

               return (SubtitleStream) result.get(0);
            }

            // No candidate survived the setting filter, so subtitles go off and the default stream
            // is returned. subtitleSet is not updated here.
            subtitleFlagSet = false;
            return mediaPlayList.getSubtitleStreams()[defaultSubtitles - 1];
         }

         //Media item has no content that matches the criteria, use default settings.
         updateSubtitleFlag(false);
         subtitleSet = defaultSubtitles;
      }

      return null;
   }

   /**
    * result must be non-empty because get(0) is read unguarded. The language of the first
    * candidate is stored in the app setting named by the subType setting, if that setting exists.
    */
   private SubtitleStream adjustmentsBeforeRetuningSubs(List result, String audioLanguage) {
      SubtitleStream returnValue = (SubtitleStream) result.get(0);
      int i;

      Object temp = AppContext.getInstance().getSetting("subType");
      if (temp != null) {
         AppContext.getInstance().setSetting((String) temp, returnValue.language);
      }

      //For Spanish, prefer the stream of the locale's Spanish region.
      if ((audioLanguage.equals("spa")) && (returnValue.language.equals("spa"))
               && (result.size() > 1))
      {
         switch (Locales.getInstance().getRegionCode()) {
            case AppConfig.REGION_A: {
               // The loop does not break, so the last stream in the region wins. SREG is set even
               // when no stream in that region exists, and returnValue then stays the first
               // candidate.
               for (i = 0; i < result.size(); i++) {
                  if ("LS".equals(((SubtitleStream) result.get(i)).streamLanguageRegion)) {
                     returnValue = (SubtitleStream) result.get(i);
                  }
               }
               AppContext.getInstance().setSetting("SREG", "LS");
               break;
            }
            default: {
               for (i = 0; i < result.size(); i++) {
                  if ("CS".equals(((SubtitleStream) result.get(i)).streamLanguageRegion)) {
                     returnValue = (SubtitleStream) result.get(i);
                  }
               }
               AppContext.getInstance().setSetting("SREG", "CS");
               break;
            }
         }
      }

      return returnValue;
   }

   /**
    * Finds the subtitle stream of the given language for the current subtitle type.
    *
    * @param plspecJavaObj
    *           - the state map.
    * @param desiredLanguage
    *           - the language to search for.
    * @return - the matching stream, the default subtitles, or null if there is no playlist content.
    */
   public SubtitleStream getSubtitleStreamObject(final HashMap plspecJavaObj,
            final String desiredLanguage)
   {

      // Filters the streams by type, then language, then the app region, then subSetting. An SCOM
      // request with no SCOM streams falls back to dialogue streams. Missing language or region
      // matches yield the default stream.
      final String desiredSubType = (String) plspecJavaObj.get("subType");
      final MediaItem mediaPlayList = getPlaylist();

      //Check if media item has content.
      if ((mediaPlayList != null) && (mediaPlayList.getSubtitleStreams().length > 0)) {
         List result;
         List matches;

         //Check for selection stream type.
         matches = checkSubsType(desiredSubType);

         //no SCOM streams
         if ((matches.size() == 0) && ("SCOM".equals(desiredSubType))) {
            matches = checkSubsType("SDLG");
         }

         //Check for language.
         result = checkSubsLanguage(desiredLanguage, matches);

         //If filtered data exists, continue.
         if (result.size() > 0) {
            //Get the current region of the player.
            final String currentRegion = AppContext.getInstance().getRegion();

            //Filter on region.
            final List regionMatches = checkSubsRegionLanguage(currentRegion, result);

            //If no data, stop the search.
            if (regionMatches.size() == 0) {
               return mediaPlayList.getSubtitleStreams()[defaultSubtitles - 1];
            }

            //If only one stream is left, use it.
            else if (regionMatches.size() == 1) {
               return (SubtitleStream) regionMatches.get(0);
            }

            //Filter on setting.
            result = checkSubsStreamSetting((String) plspecJavaObj.get("subSetting"), regionMatches);

            // When no stream matches subSetting, the first region match is returned rather than
            // the default stream.
            if (result.size() > 0) {
               return (SubtitleStream) result.get(0);
            } else {
               return (SubtitleStream) regionMatches.get(0);
            }
         } else {
            return mediaPlayList.getSubtitleStreams()[defaultSubtitles - 1];
         }
      }

      return null;
   }

   /**
    * This will determine if a playlist has at-least 1 stream within it.
    *
    * @param subStreamType
    *           - the type of stream (normal/descriptive)
    * @param langOfStream
    *           - the language to search for.
    * @return - true if so, false if not.
    */
   public boolean hasSubtitleStream(final String subStreamType, String langOfStream,
            final String region, final boolean checkCatalan)
   {

      // Scans the streams from last to first and stops at the first match. A region fits when the
      // stream is "DM", the requested region is "DM", or the two are equal.
      final MediaItem mediaPlayList = getPlaylist();

      //Only continue if we have a media playlist.
      if (mediaPlayList != null) {
         StreamEntry currentStream;

         for (int i = mediaPlayList.getSubtitleStreams().length - 1; i >= 0; i--) {

            //Get the current stream.
            currentStream = mediaPlayList.getSubtitleStreams()[i];

            //Check if this is the correct language and type.
            if ((currentStream.language.equals(langOfStream))
                     && (currentStream.streamType.equals(subStreamType))
                     && ((currentStream.streamLanguageRegion.equals("DM"))
                              || ("DM".equals(region)) || (currentStream.streamLanguageRegion
                              .equals(region))))
            {
               return true;
            }
         }
      }

      //Check catalan.
      if (checkCatalan) {
         boolean isCatalan = false;

         // Catalan is retried as Spanish with the same type and region rules. With checkCatalan
         // set, langOfStream must be non-null.
         if (langOfStream.equals("cat")) {
            isCatalan = true;
            //Replace catalan with spanish.
            langOfStream = "spa";
         }

         //Look for spanish if we could be looking for catalan.
         if (isCatalan && (mediaPlayList != null)) {
            StreamEntry currentStream;

            for (int i = mediaPlayList.getSubtitleStreams().length - 1; i >= 0; i--) {

               //Get the current stream.
               currentStream = mediaPlayList.getSubtitleStreams()[i];

               //Check if this is the correct language and type.
               if ((currentStream.language.equals(langOfStream))
                        && (currentStream.streamType.equals(subStreamType))
                        && ((currentStream.streamLanguageRegion.equals("DM"))
                                 || ("DM".equals(region)) || (currentStream.streamLanguageRegion
                                 .equals(region))))
               {
                  return true;
               }
            }

            //No spanish media item either.
            return false;
         }
      }

      //Didn't find one.
      return false;
   }

   /**
    * Finds a subtitle stream of the given language that has forced events or is a 'TXT' stream.
    *
    * @param langOfStream
    *           - the language to search for.
    * @return - the matching stream, or null if there is none.
    */
   public SubtitleStream getStreamWithForcedEvents(final String langOfStream,
            final String region)
   {

      // Scans from last to first, so the highest-indexed qualifying stream is returned. It uses
      // the same region rule as hasSubtitleStream and ignores stream type.
      final MediaItem mediaPlayList = getPlaylist();

      //Only continue if we have a media playlist.
      if (mediaPlayList != null) {
         SubtitleStream currentStream;

         for (int i = mediaPlayList.getSubtitleStreams().length - 1; i >= 0; i--) {

            //Get the current stream.
            currentStream = mediaPlayList.getSubtitleStreams()[i];

            //Check if this is the correct language with forced events
            if ((currentStream.language.equals(langOfStream))
                     && ((currentStream.streamLanguageRegion.equals("DM"))
                              || ("DM".equals(region)) || (currentStream.streamLanguageRegion
                              .equals(region)))
                     && ((currentStream.has_forced_pgevent || (currentStream.subtitleStreamSetting
                              .equals("TXT")))))
            {
               return currentStream;
            }
         }
      }

      //Didn't find one.
      return null;
   }
}
