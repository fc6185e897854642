package com.garsatec.playback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.AudioStream;
import unnamed.Language;
import unnamed.LanguageManager;
import unnamed.MediaInfo;
import unnamed.MediaSelector;
import unnamed.PlayableTitle;
import unnamed.PlaybackBase;
import unnamed.PlaybackSettings;
import unnamed.StreamTypeChecker;
import unnamed.SubtitleStream;

/**
 * Turns menu selections ("lang_token_token…") into entries of a shared context map, and picks the
 * subtitle and audio stream objects that best fit that map.
 */
public class PlaybackStreamSelector extends PlaybackBase {

    /**
     * To apply a new combination of language and sub flag
     * on subtitle selection in menu.
     *
     * @param map       context map
     * @param selection selection ['langCode'_'subType'_'subSetting']
     */
    public void applySubtitleSelection(HashMap map, String selection) {
        // Set before anything else, so the map records that the user chose a subtitle even when
        // the choice is "none".
        map.put("subsSet", "YES");

        // Only the exact string "YES" counts; a missing or null entry means the subtitle backups
        // are dropped.
        boolean keepCommetaryOnTypeChange = "YES".equals(map.get("keepPreComOnchange"));

        //clear backup data, hold by the map, if it is NOT on the "keep commentary on selection change"
        // state
        if (!keepCommetaryOnTypeChange) {
            // Leaves "lang_back" and "lang_reg_back" in place, so restoreSubtitleState can still
            // see a language after the type, setting and flag backups are gone.
            clearSubtitleBackups(map);
        }

        // subtitle is off definitely
        if (selection.indexOf("none") > -1) {
            // set subtitle flag to false
            map.put("subFlag", "false");
            // Subtitles are off, yet the type is reset to dialog so later lookups by "subType"
            // still find a language key.
            map.put("subType", "SDLG");

            // subtitle is off, so commentary type is not required
            map.put("SCOM_TYPE", null);
            // get current active audio setting, it will be ['ADLG' | 'ACOM'].
            String selAudioSetting = (String) map.get("audioSetting");
            // retrieves language for the selected audio
            String selAudioLang = (String) map.get(selAudioSetting);
            // determines the region code for the selected audio language and
            // sets to the subtitle default region code
            map.put("SREG", (String) map.get(selAudioSetting + "_" + "AREG"));

            // if selected audio lang is "English" check whether the main feature's
            // first subtitle stream is an English SDH one
            if ("eng".equals(selAudioLang)) {
                // get main feature menu
                PlayableTitle mainMenuTitle =
                        MediaSelector.findTitleMedia(AppSettings.MAIN_FEATURE_MENU);
                // if main menu exists and subtitle stream is present, check for SDH setting
                if (null != mainMenuTitle) {
                    // Only the first subtitle stream of the main feature menu is checked; an
                    // English SDH stream in any later slot is ignored.
                    SubtitleStream[] streams = mainMenuTitle.getSubtitleStreams();
                    if (null != streams
                            && streams.length > 0
                            && "eng".equals(streams[0].language)
                            && "SDH".equals(streams[0].subtitleStreamSetting)) {
                        // keep SDH as the subtitle setting
                        map.put("subSetting", "SDH");
                    }
                }
            }
        } else {
            // Any subtitle choice other than "none" takes this branch, including one with no
            // tokens after the language.
            map.put("lastStream", "subtitle");
            // reset if previously saved,
            map.remove("COMMENTARY_RESTORE");

            // Delimiters are not returned as tokens, so "eng__SDH" yields two tokens and an empty
            // field is skipped.
            StringTokenizer selectionTokenizer =
                    new StringTokenizer(selection, "_", false);

            String uiSubType = "SDLG";
            String uiLang = "";
            String uiSubSetting = "NOR";
            String uiCommType = null;

            // Throws NoSuchElementException when the selection is empty or made only of
            // underscores.
            String curLang = selectionTokenizer.nextToken();
            curLang = curLang.toLowerCase();

            // Default region taken from the language; an explicit region token later in the
            // selection overrides it.
            String uiSRegCode = regionCodeFor(curLang);
            String codeToken;
            // Token order after the language does not matter; for each kind the last token wins,
            // and unrecognised tokens are dropped.
            while (selectionTokenizer.hasMoreTokens()) {
                codeToken = selectionTokenizer.nextToken();
                // check and assign subtitle type, e.g., 'SDLG', 'SCOM' etc.
                if (StreamTypeChecker.getInstance().isStreamType(codeToken)) {
                    // The type token also becomes a map key below, so "SCOM" stores the language
                    // under map["SCOM"].
                    uiSubType = codeToken;
                }
                //  check and assign subtitle setting, e.g., 'NOR', 'SDH' etc.
                else if (StreamTypeChecker.getInstance().isSubtitleSetting(codeToken)) {
                    uiSubSetting = codeToken;
                }
                // check and assign region code, if applicable
                else if (StreamTypeChecker.getInstance().isRegionCode(codeToken)) {
                    uiSRegCode = codeToken;
                }
                // check for commentary type, if applicable
                else if (StreamTypeChecker.getInstance().isCommentaryType(codeToken))
                // commentary type token
                {
                    uiCommType = codeToken;
                }
            }

            // asign global subtitle flag when subtitle is on
            map.put("subFlag", "true");
            // assign subtitle setting, could be one of 'NOR', 'SDH' etc.
            map.put("subSetting", uiSubSetting);
            // assign subtitle type, could be one of 'SDLG', 'SCOM' etc.
            map.put("subType", uiSubType);
            // assigns region code this combination of language and subtitle,
            // otherwise default to 'DM'
            map.put("SREG", uiSRegCode);

            // assign language to the selected subtitle type
            map.put(uiSubType, curLang);

            // for dialog subtitle, keep the commentary subtitle language in sync
            if (uiSubType.equals("SDLG")) {
                // A dialog choice also sets the commentary subtitle language, so a later switch to
                // commentary starts in the same language.
                map.put("SCOM", curLang);
            }

            // stores selected subtitle commentary type
            map.put("SCOM_TYPE", uiCommType);
        }
    }

    /**
     * Retrieves the default subtitle region code for set language.
     *
     * @param selLang three char language code
     * @return two char region code
     */
    public String regionCodeFor(String selLang) {
        // check for chinese, this time we only deal with traditional sub,
        // TM - Traditional Mandarin
        if ("zho".equalsIgnoreCase(selLang)) {
            // Chinese returns "TM" in every region, before the region is checked.
            return "TM";
        }

        // getRegion() is compared with ==, so it returns a primitive or an identity constant.
        if (LanguageManager.getInstance().getRegion() == AppConfig.REGION_A) {
            if ("eng".equalsIgnoreCase(selLang)) {
                return "US";
            } else if ("por".equalsIgnoreCase(selLang)) {
                return "BP";
            } else if ("spa".equalsIgnoreCase(selLang)) {
                return "LS";
            } else if ("fra".equalsIgnoreCase(selLang)) {
                return "CF";
            }
        } else if (LanguageManager.getInstance().getRegion() == AppConfig.REGION_B
                || LanguageManager.getInstance().getRegion() == AppConfig.REGION_C) {
            if ("eng".equalsIgnoreCase(selLang)) {
                return "UK";
            } else if ("por".equalsIgnoreCase(selLang)) {
                return "PP";
            } else if ("spa".equalsIgnoreCase(selLang)) {
                return "CS";
            } else if ("fra".equalsIgnoreCase(selLang)) {
                return "PF";
            }
        }

        // Fallback for any other language or region; the stream finders treat "DM" as matching
        // every region.
        return "DM";
    }

    /**
     * Removes only type, setting and flag backups; the language, region and "audioSetting_back"
     * backups stay.
     */
    public void clearSubtitleBackups(HashMap map) {
        // discard once for all when user actually changes
        map.remove("subType_back");
        map.remove("subSetting_back");
        map.remove("subFlag_back");
    }

    /**
     * To apply a new combination of language and sub flag
     * on audio selection in menu.
     *
     * @param map       context map
     * @param selection selection ['langCode'_'audioType'_'audioCodec' OR 'langCode''_streamType'_'langRegion']
     */
    public void applyAudioSelection(HashMap map, String selection) {
        // Read from AppContext rather than the map, so they reflect the audio setting in effect
        // before this call changes the map.
        String currentAudioSetting = (String) AppContext.getInstance().getValue("audioSetting");
        String currentAudioLang = (String) AppContext.getInstance().getValue(currentAudioSetting);
        String currentSubtitleType = (String) map.get("subType");
        // user has done audio change
        map.put("audioSet", "YES");
        map.put("lastStream", "audio");
        // Same tokenising as subtitles: no empty tokens, and any order after the language.
        StringTokenizer selectionTokenizer = new StringTokenizer(selection, "_", false);

        // initialize corresponding default values to be accepted with
        // selected stream
        String curAudioType = "ADLG";
        // Defaults when the selection has no codec or type token: dialog audio with AC3.
        String curLang = "", curCodecType = "AC3";
        String uiCommType = null;
        // deriving the first token containing the language code of the choice
        // like: 'eng' or 'deu' or 'fra' etc
        String firstToken = selectionTokenizer.nextToken();
        // Like the subtitle path, an empty selection throws NoSuchElementException here.
        firstToken = firstToken.toLowerCase();
        // initializes the region code for the language prior to scanning
        // for other types
        String selRegion = regionCodeFor(firstToken);

        String token;
        curLang = firstToken;
        while (selectionTokenizer.hasMoreTokens()) {
            token = selectionTokenizer.nextToken();
            // check for audio stream type e.g., 'ADLG', 'ACOM', 'ADES' etc
            if (StreamTypeChecker.getInstance().isStreamType(token)) {
                curAudioType = token;
            }
            // check for audio codec type, e.g. 'AC3'
            else if (StreamTypeChecker.getInstance().isAudioCodec(token)) {
                curCodecType = token;
            }
            // check for audio region type e.g., 'US', 'LS', 'BP', 'CF' etc
            else if (StreamTypeChecker.getInstance().isRegionCode(token)) {
                selRegion = token;
            } else // check for commentary type, if applicable
            {
                if (StreamTypeChecker.getInstance().isCommentaryType(token)) {
                    // commentary type token
                    uiCommType = token;
                }
            }
        }

        // records newly selected audio setting
        map.put("audioSetting", curAudioType);
        // stores selected audio commentary type
        map.put("COM_TYPE", uiCommType);
        // audio is ready, let's prepare the mandatory mode for subtitle,
        // due to audio change subtitle mode may vary
        map.put(curAudioType, curLang);
        // fetch main feature
        MediaInfo mainFeatureInfo;
        // The main feature's media info must exist; a null return fails at the next line.
        mainFeatureInfo = AppContext.getInstance().getMediaInfo(PlaybackStages.MAIN_FEATURE);

        // currentSubObject is null-checked below, but its setting and type fields are dereferenced
        // without a check.
        SubtitleStream currentSubObject = mainFeatureInfo.getCurrentSubtitleObject();

        // subtitle is off, or a stream with forced events is available, or the
        // current subtitle does not fit the new audio
        if (!"true".equals(map.get("subFlag"))
                || mainFeatureInfo.hasSubtitleStreamWithForcedEvents(curLang, selRegion)
                || (curAudioType.equals("ACOM") && !curAudioType.equals(currentAudioSetting))
                || (null != currentSubObject
                && ((currentSubObject.subtitleStreamSetting.equals("DUB")
                || currentSubObject.subtitleStreamSetting.equals("TXT"))
                || (currentSubObject.streamType.equals("SCOM")
                && !curAudioType.equals("ACOM"))))) {
            // forces the subtitle flag off
            map.put("subFlag", "false");
            //  set the stream as default
            map.put("SDLG", curLang);
            // set the subtitle commentary default
            map.put("SCOM", curLang);
            // set the STRI subtitle default
            map.put("STRI", curLang);
            //  ensure the default region is also set same as audio
            map.put("SREG", selRegion);
        }

        // if new audio selection is NOT commentary audio
        if (!curAudioType.equals("ACOM")) {
            // we also update the default commentary audio and lang with this
            // one and need a place to update commentary audio region code
            map.put("ACOM", curLang);
            // ensures the region code is also preserved to commentary audio
            map.put("ACOM_AREG", selRegion);
            // sync the lang for default ADLG audio as well
            map.put("ADLG", curLang);
            // ensures the region code is also preserved to default audio
            map.put("ADLG_AREG", selRegion);
        }

        //now, we are to check for the case when the default audio is not commentary
        // stream, and user selects one. so, to preserve the possible subtitle commentary
        // type, we need to backup the subtitle state
        String currentSubType = (String) map.get("subType");
        // currentSubType is read after the block above, which never changes "subType", and must
        // not be null here.
        if (curAudioType.equals("ACOM")) {
            // checks for the case where the current selection does not have
            // a commentary subtitle
            if (!currentSubType.equals("SCOM")) {
                // retrieve current subtitle state
                String currentSubFlag = (String) map.get("subFlag");
                // The backed-up language comes from AppContext, not from the map entry for the
                // subtitle type.
                String currentSubLang = AppContext.getInstance().getSubtitleLanguage();
                String currentSubRegion = (String) map.get("SREG");

                // Keeps the first non-commentary audio setting, so repeated commentary selections
                // do not overwrite it with "ACOM".
                if (!"ACOM".equals(currentAudioSetting)) {
                    // store the previously active audio setting
                    AppContext.getInstance().putValue("audioSetting_back", currentAudioSetting);
                }

                // back up the subtitle state, so that it can be restored later
                map.put("subType_back", currentSubtitleType);
                // store subtitle flag in map
                map.put("subFlag_back", currentSubFlag);
                // store subtitle language in map
                map.put("lang_back", currentSubLang);
                // store subtitle region code
                map.put("lang_reg_back", currentSubRegion);
                // store subtitle setting in map
                map.put("subSetting_back", (String) map.get("subSetting"));
            }
        } else {
            // the new audio is not commentary while the subtitle is a commentary one,
            // so set the subtitles back to default subtitle type
            if ("SCOM".equals(currentSubType)) {
                // Leaving commentary audio drops the commentary subtitle back to dialog in the
                // app's current subtitle language.
                String defSubLang = AppContext.getInstance().getSubtitleLanguage();
                map.put("subType", "SDLG");
                map.put("SDLG", defSubLang);
            }
        }

        // handle desc-audio specific turn-off subtitle constraint
        if ("YES".equals(map.get("turnOffSubsWithDESAudio")) && "ADES".equals(curAudioType)) {
            // Runs after every other subFlag write, so this rule wins over anything set above.
            map.put("subFlag", "false");
        }

        // finally store the audio region code and codec type
        AppContext.getInstance().setAudioRegion(selRegion);
        // Stored in AppContext, not the map; findAudioObject reads the region and codec from
        // there.
        AppContext.getInstance().setAudioCodec(curCodecType);
    }

    /**
     * Takes the "_back" keys out of the map whatever happens, so a backup is restored at most
     * once.
     */
    protected void restoreSubtitleState(boolean isInitialPlay, HashMap initPlayMap) {
        String mapSubTypeVal = (String) initPlayMap.remove("subType_back");
        String mapSubSettingVal = (String) initPlayMap.remove("subSetting_back");
        String mapSubFlagVal = (String) initPlayMap.remove("subFlag_back");
        String mapSubLang = (String) initPlayMap.remove("lang_back");
        String mapSubLangReg = (String) initPlayMap.remove("lang_reg_back");

        // Japanese titles or Japanese menu language turn on Japanese subtitles
        if (isInitialPlay && ("YES".equals(initPlayMap.get("japaneseTitle"))
                || PlaybackSettings.CURRENT_MENU_LANGUAGE == Language.JAPANESE)) {
            // On first play of a Japanese title or Japanese menu, this overrides every backed-up
            // language, region, flag and setting.
            mapSubLang = "jpn";
            initPlayMap.put("SDLG", mapSubLang);
            mapSubLangReg = AppContext.getInstance().getRegionCode(mapSubLang);
            initPlayMap.put("SREG", mapSubLangReg);
            mapSubFlagVal = "true";
            initPlayMap.put("subFlag", mapSubFlagVal);
            mapSubSettingVal = "NOR";
            initPlayMap.put("subSetting", mapSubSettingVal);
        }

        // A null backup type means no commentary backup was taken, so no subtitle type is
        // restored.
        if (null != mapSubTypeVal) {
            initPlayMap.put("subType", mapSubTypeVal);
            if (isInitialPlay) {
                initPlayMap.put("lastStream", "subtitle");
                initPlayMap.put("COMMENTARY_RESTORE", "YES");
            }
            // Language and region are restored only when both backups exist and the
            // keep-commentary option is "YES".
            if ("YES".equals(initPlayMap.get("keepPreComOnchange"))
                    && mapSubLang != null && mapSubLangReg != null) {
                // restore the backed-up language for the subtitle type
                initPlayMap.put(mapSubTypeVal, mapSubLang);
                // restore the backed-up subtitle region code
                initPlayMap.put("SREG", mapSubLangReg);
            }
        }

        if (null != mapSubSettingVal) {
            initPlayMap.put("subSetting", mapSubSettingVal);
        }

        String audioType = AppContext.getInstance().getAudioType();
        String audioLang = (String) initPlayMap.get(audioType);
        // determine subtitle flag base on audio language and audio type
        if (null != mapSubFlagVal) {
            // Unless audio is English dialog or "saveComm" is "YES", the flag is restored only
            // under keep-commentary and otherwise turned off.
            if ((!"ADLG".equals(audioType) || !"eng".equals(audioLang))
                    && !"YES".equals(initPlayMap.get("saveComm"))) {
                // restore the format subtitle stream, if the audio stream language is
                // other than English
                if ("YES".equals(initPlayMap.get("keepPreComOnchange"))) {
                    initPlayMap.put("subFlag", mapSubFlagVal);
                } else {
                    initPlayMap.put("subFlag", "false");
                }
            } else {
                // fetch main feature
                MediaInfo mainFeatureInfo =
                        AppContext.getInstance().getMediaInfo(PlaybackStages.MAIN_FEATURE);

                // With English dialog audio and a current commentary subtitle, the setting is also
                // restored, possibly to null.
                if ((mainFeatureInfo != null) && (mainFeatureInfo.getCurrentSubtitleObject()
                        != null)
                        && "SCOM".equals(
                        mainFeatureInfo.getCurrentSubtitleObject().streamType)) {
                    if ("ADLG".equals(audioType) && "eng".equals(audioLang)) {
                        initPlayMap.put("subFlag", mapSubFlagVal);
                        initPlayMap.put("subSetting", mapSubSettingVal);
                    }
                } else {
                    initPlayMap.put("subFlag", mapSubFlagVal);
                }
            }
        }
    }

    /**
     * Does nothing; callers get the map back unchanged.
     */
    public void prepareSubtitleMap(HashMap initPlayMap) {
    }

    /**
     * This function returns appropriate SubtitleStream instance based on caller's
     * lookup Criterion
     *
     * @param streamList : List of streams information to work on
     * @param isExplicit : Requesting an explicit subtitle stream
     * @param playMap    : map to work on
     * @return : corresponding subtitle stream object, if not found NULL
     */
    public SubtitleStream findSubtitleObject(ArrayList streamList, boolean isExplicit,
                                             HashMap playMap) {
        // Returns the first stream matching language, type, commentary type and setting whose
        // region fits "SREG"; failing that, the first stream named "none"; otherwise null.
        String subType, subLang;
        String subSetting, subCommType;

        SubtitleStream curObject;
        Object currentStreamObject;

        subSetting = (String) playMap.get("subSetting");
        subType = (String) playMap.get("subType");
        // "subType" must not be null and "SREG" must be set when any candidate matches, or lookups
        // fail.
        subLang = (String) playMap.get(subType);

        // commentary type is null unless a commentary subtitle was selected
        subCommType = (String) playMap.get("SCOM_TYPE");

        Iterator streams = streamList.iterator();
        boolean isSubFlagON = AppContext.getInstance().getSubtitleFlag();

        ////////////////////////////////////////////////////////////////////////////////////
        // First scan the stream list to search the stream match with
        // selected matching criterion, i.e., lang, setting and subtitle type
        ////////////////////////////////////////////////////////////////////////////////////
        if (isSubFlagON || isExplicit) {
            LinkedList tempSubMatches = new LinkedList();
            String currentStreamLang;
            while (streams.hasNext()) {
                currentStreamObject = streams.next();

                // additional validity check, not mandatory
                if (!(currentStreamObject instanceof SubtitleStream)) {
                    continue;
                }
                curObject = (SubtitleStream) currentStreamObject;
                currentStreamLang = curObject.language;
                // even if language is same, there may be two streams
                if (currentStreamLang.equals(subLang)
                        && curObject.streamType.equals(subType)) {
                    // Commentary types must both be null or equal; a stream without a type never
                    // matches a requested type.
                    if (((curObject.commentaryType == null) && (subCommType == null))
                            || ((curObject.commentaryType != null)
                            && (curObject.commentaryType.equals(subCommType)))) {
                        // A "NOR" request also accepts "TXT" streams, but never the other way
                        // round.
                        if (curObject.subtitleStreamSetting.equals(subSetting)
                                || ("NOR".equals(subSetting)
                                && "TXT".equals(curObject.subtitleStreamSetting))) {
                            tempSubMatches.add(curObject);
                        }
                    }
                }
            }

            // check for multiple matching stream scenario
            if (tempSubMatches.size() > 0) {
                Iterator preStreams = tempSubMatches.iterator();
                currentStreamLang = (String) playMap.get("SREG");
                while (preStreams.hasNext()) {
                    curObject = (SubtitleStream) preStreams.next();
                    // "DM" on either side matches any region; candidates keep stream-list order,
                    // so the first fit wins.
                    if (currentStreamLang.equals(curObject.streamLanguageRegion)
                            || "DM".equals(curObject.streamLanguageRegion)
                            || "DM".equals(currentStreamLang)) {
                        return curObject;
                    }
                }
            }
        }

        ////////////////////////////////////////////////////////////////////////////////////
        // Second scan the stream list to search first stream which has
        // subtitle setting as OFF, "NONE" type to be specific
        ////////////////////////////////////////////////////////////////////////////////////
        for (Object streamObject : streamList) {
            // additional validity check, not mandatory
            if (!(streamObject instanceof SubtitleStream)) {
                continue;
            }

            curObject = (SubtitleStream) streamObject;
            // send first stream with subtitle state is off
            if (curObject.name.toLowerCase().indexOf("none") > -1) {
                return curObject;
            }
        }

        // no matching subtitle stream found
        return null;
    }

    /**
     * This function returns appropriate AudioStream instance based on caller's
     * lookup Criterion
     *
     * @param streamList : List of streams information to work on
     * @param actMap     : map to work on
     * @return : corresponding audio stream object, if not found NULL
     */
    public AudioStream findAudioObject(ArrayList streamList, HashMap actMap) {
        // Scores each stream as language 6, type 4, region 3, codec 1, commentary 1, for a maximum
        // of 15.
        String audioType, audioLang, audioRegion, audioCodec, comStreamType;
        // initialize defaults for search filters
        AppContext man = AppContext.getInstance();
        audioType = man.getAudioType();
        audioLang = (String) actMap.get(audioType);

        audioCodec = man.getAudioCodec();
        audioRegion = man.getAudioRegion();
        comStreamType = man.getCommentaryType();

        // Starting at -1 lets even a zero-scoring first stream be stored, but the threshold below
        // still applies.
        int index = 0, currentScore, maxScore = -1;
        AudioStream selectedStream = null;

        for (Object currentObject : streamList) {
            currentScore = 0;

            if (!(currentObject instanceof AudioStream)) {
                continue;
            }
            AudioStream audioObject = (AudioStream) currentObject;

            // scoring languages
            if (audioObject.language.equals(audioLang)) {
                currentScore += 6;
            }
            // scoring streamType
            if (audioObject.streamType.equals(audioType)) {
                currentScore += 4;
            }
            // scoring regions
            if (("DM".equals(audioObject.streamLanguageRegion)
                    || audioObject.streamLanguageRegion.equals(audioRegion))
                    || "DM".equals(audioRegion)) {
                currentScore += 3;
            }
            // scoring codecs
            if (audioObject.audioCodecType.equals(audioCodec)) {
                currentScore += 1;
            }

            // scoring commentary types
            if (null == audioObject.commentaryType
                    || null == comStreamType
                    || audioObject.commentaryType.equals(comStreamType)) {
                currentScore += 1;
            }

            // update the stream selector index
            if (currentScore > maxScore) {
                maxScore = currentScore;
                selectedStream = audioObject;

                // perfect match, no better selection possible
                if (maxScore == 15) {
                    return selectedStream;
                }
            }
        }

        // positive audio selection must have minimum score as
        // language + stream-type + region code
        if (maxScore >= 13) {
            return selectedStream;
        }
        return null;
    }

}
