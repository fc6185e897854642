/*
 * Registers every playback state with the AppContext singleton and records each one's default
 * successor, which moveToNextState follows when the state's preferred next state is null. There
 * are four chains: start-up up to the main menu, the feature sequence, the stand-alone feature
 * sequence, and extras that mostly return to the menu. Order matters because addState makes the
 * first state added the one start() enters, so INIT_DUMMY must stay first. Two stages choose their
 * implementation when init runs: PRE_MENU_WARNING by PlaybackSettings.PROJECT_TYPE, and
 * MAIN_FEATURE by the disc's playlist names. Until init has added a state, start() finds no state
 * and does nothing.
 */
package com.garsatec.playback;

import java.util.Iterator;

import unnamed.AppContext;
import unnamed.AssetLoaderState;
import unnamed.AudioSubtitleState;
import unnamed.BdLiveBackgroundState;
import unnamed.CustomPlaylistVariantState;
import unnamed.DiscData;
import unnamed.DisclaimerSequenceState;
import unnamed.DubbedPlaylistState;
import unnamed.FeatureState;
import unnamed.ForcedTrailerState;
import unnamed.GalleryInfoState;
import unnamed.GdsVamPieceState;
import unnamed.HdrDisclaimerState;
import unnamed.LogoState;
import unnamed.MainFeatureState;
import unnamed.MainMenuState;
import unnamed.MediaInfo;
import unnamed.MediaPlaybackState;
import unnamed.MpaaState;
import unnamed.PlaybackItem;
import unnamed.PlaybackSettings;
import unnamed.PlaylistSequenceState;
import unnamed.PostFeatureFbiState;
import unnamed.PostIntroRouteState;
import unnamed.PreFeatureFbiState;
import unnamed.RegionCheckState;
import unnamed.StartUpSequenceEndState;
import unnamed.SuspendBackgroundState;
import unnamed.VamCustomPlaylistState;
import unnamed.VamPieceGalleryState;
import unnamed.VamPieceState;

/**
 * Builds the playback states, registers them under their stage names and links each to the
 * state that follows it. Runs after the disc project is loaded.
 */
public class PlaybackStateGraph {

    public static void init() {

        // start-up sequence, in order; the first one added is the first one entered
        add(new AudioSubtitleState(PlaybackStages.INIT_DUMMY), PlaybackStages.PRE_DUMMY);
        // moveToNextState does not leave PRE_DUMMY directly. It exits the state and waits until
        // resumeMedia continues to ASSET_LOADER.
        add(new MediaPlaybackState(PlaybackStages.PRE_DUMMY), PlaybackStages.ASSET_LOADER);
        add(new AssetLoaderState(PlaybackStages.ASSET_LOADER), PlaybackStages.REGION_CARD);
        // the region error card, once played, holds: the disc does not play on in this region
        RegionCheckState regionCard = new RegionCheckState(PlaybackStages.REGION_CARD);
        // The successor on the next line is still recorded, so an explicit moveToNextState from
        // the card goes on. If HDR_DISCLAIMER is not valid, nextStateName passes it over and goes
        // to BD_LOGO.
        regionCard.setAutoMoveToNextState(false);
        add(regionCard, PlaybackStages.HDR_DISCLAIMER);
        add(new HdrDisclaimerState(PlaybackStages.HDR_DISCLAIMER), PlaybackStages.BD_LOGO);
        add(new LogoState(PlaybackStages.BD_LOGO), PlaybackStages.BDLIVEMESSAGE_STATE);
        add(new BdLiveBackgroundState(PlaybackStages.BDLIVEMESSAGE_STATE), PlaybackStages.MENU_SELECTOR_STATE);
        add(new SuspendBackgroundState(PlaybackStages.MENU_SELECTOR_STATE), PlaybackStages.PRE_MENU_WARNING);
        // A value of 1 selects the playlist sequence and any other value selects the disclaimer
        // sequence. Both are registered under the same name, so the chain continues the same way.
        if (PlaybackSettings.PROJECT_TYPE == 1) {
            add(new PlaylistSequenceState(PlaybackStages.PRE_MENU_WARNING), PlaybackStages.FORCED_TRAILER);
        } else {
            add(new DisclaimerSequenceState(PlaybackStages.PRE_MENU_WARNING), PlaybackStages.FORCED_TRAILER);
        }
        add(new ForcedTrailerState(PlaybackStages.FORCED_TRAILER), PlaybackStages.TOP_MENU_CHECKPOINT);
        add(new StartUpSequenceEndState(PlaybackStages.TOP_MENU_CHECKPOINT), PlaybackStages.MAIN_MENU);
        // the menu holds: no successor
        add(new MainMenuState(PlaybackStages.MAIN_MENU), null);

        // feature sequence
        add(new PostIntroRouteState(PlaybackStages.FEATURE_INTRO), PlaybackStages.FBI);
        // FEATURE_INTRO is not linked from the start-up chain; it can only be entered by name.
        add(new PreFeatureFbiState(PlaybackStages.FBI), PlaybackStages.MPAA);
        add(new MpaaState(PlaybackStages.MPAA), PlaybackStages.DUB_CARD);
        add(new DubbedPlaylistState(PlaybackStages.DUB_CARD), PlaybackStages.MAIN_FEATURE);
        // episode discs (EPL_ playlists) play through the disc registry
        if (hasEpisodes()) {
            // Both variants use the MAIN_FEATURE name. AppContext's isAudioAvailable and
            // isSubtitleAvailable query whichever variant was chosen.
            add(new MainFeatureState(PlaybackStages.MAIN_FEATURE), PlaybackStages.FBI_AFTER_FEATURE);
        } else {
            add(new FeatureState(PlaybackStages.MAIN_FEATURE), PlaybackStages.FBI_AFTER_FEATURE);
        }
        // After the post-feature card, the chain returns to the menu.
        add(new PostFeatureFbiState(PlaybackStages.FBI_AFTER_FEATURE), PlaybackStages.MAIN_MENU);

        // stand-alone (VAM) feature sequence
        add(new PreFeatureFbiState(PlaybackStages.VAM_SA_FEATURE_FBI), PlaybackStages.VAM_SA_FEATURE_MPAA);
        add(new MpaaState(PlaybackStages.VAM_SA_FEATURE_MPAA), PlaybackStages.VAM_SA_DUB_CARD);
        add(new DubbedPlaylistState(PlaybackStages.VAM_SA_DUB_CARD), PlaybackStages.VAM_SA_FEATURE);
        // The stand-alone chain mirrors the feature chain with its own stage names, so both chains
        // can be registered side by side.
        add(new CustomPlaylistVariantState(PlaybackStages.VAM_SA_FEATURE), PlaybackStages.VAM_SA_FBI_AFTER_FEATURE);
        add(new PostFeatureFbiState(PlaybackStages.VAM_SA_FBI_AFTER_FEATURE), PlaybackStages.MAIN_MENU);

        // pieces, galleries and picture-in-picture
        add(new VamCustomPlaylistState(PlaybackStages.VAM), PlaybackStages.MAIN_MENU);
        add(new VamPieceGalleryState(PlaybackStages.GALLERY), PlaybackStages.MAIN_MENU);
        // A null successor leaves the chain open here: moveToNextState moves only if the state
        // supplies a preferred next state.
        add(new GalleryInfoState(PlaybackStages.GALLERY_INFO), null);
        add(new GdsVamPieceState(PlaybackStages.GALLERY_GDS), null);
        add(new GalleryInfoState(PlaybackStages.GALLERY_INFO_GDS), null);
        add(new VamPieceState(PlaybackStages.PIP), PlaybackStages.MAIN_MENU);
    }

    /**
     * The registry is keyed by getStateName, so adding a second state with the same name replaces
     * the first. A null next writes no successor entry.
     */
    private static void add(MediaInfo state, String next) {
        AppContext.getInstance().addState(state);
        if (next != null) {
            AppContext.getInstance().setNextState(state.getStateName(), next);
        }
    }

    /**
     * True as soon as any playlist key starts with the episode prefix, and false for an empty map.
     * DiscData.objFromBin must already be loaded when init runs.
     */
    private static boolean hasEpisodes() {
        Iterator it = DiscData.objFromBin.plMap.keySet().iterator();
        while (it.hasNext()) {
            if (((String) it.next()).startsWith(PlaybackItem.EPL_PREFIX)) {
                return true;
            }
        }
        return false;
    }
}
