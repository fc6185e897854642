/*
 * Defines public String constants naming playback stages, each holding the same text as its
 * constant's name, so stages compare by plain string equality. PlaybackStreamSelector passes
 * MAIN_FEATURE to AppContext.getMediaInfo to fetch the main feature's media info, so that value
 * serves as a lookup key and changing its text changes what is fetched.
 */
package com.garsatec.playback;

/**
 * This class defines some stages for playback.
 */

public class PlaybackStages {

    static final public String INIT_DUMMY = "INIT_DUMMY";

    static final public String PRE_DUMMY = "PRE_DUMMY";
    static final public String REGION_CARD = "REGION_CARD";
    static final public String PARENTAL_CARD = "PARENTAL_CARD";
    static final public String BDLIVEMESSAGE_STATE = "BDLIVEMESSAGE_STATE";
    static final public String BDLIVE_STREAM_PLAYER = "BDLIVE_STREAM_PLAYER";
    static final public String TOP_MENU_CHECKPOINT = "TOP_MENU_CHECKPOINT";

    static final public String MENU_SELECTOR_STATE = "MENU_SELECTOR_STATE";
    // play pre-menu warnings
    static final public String PRE_MENU_WARNING = "PRE_MENU_WARNING";

    static final public String ASSET_LOADER = "ASSET_LOADER";

    // Play bd logo
    static final public String BD_LOGO = "BD_LOGO";
    // Play Mpaa
    static final public String MPAA = "MPAA";
    // Play Fbi
    static final public String FBI = "FBI";
    static final public String FBI_AFTER_FEATURE = "FBI_AFTER_FEATURE";
    static final public String POST_FEATURE_WARNINGS = "POST_FEATURE_WARNINGS";

    static final public String FORCED_TRAILER = "FORCED_TRAILER";

    static final public String MAIN_MENU = "MAIN_MENU";
    // Play feature intro
    static final public String FEATURE_INTRO = "FEATURE_INTRO";
    // Play main feature
    static final public String MAIN_FEATURE = "MAIN_FEATURE";

    static final public String DUB_CARD = "DUB_CARD";


    // vam menu playing sequence
    static final public String VAM = "VAM";

    /**
     * The VAM_SA_ constants repeat MAIN_FEATURE, MPAA, FBI, DUB_CARD, FBI_AFTER_FEATURE and
     * POST_FEATURE_WARNINGS under their own prefix, giving distinct values so these stages never
     * match the main-feature ones.
     */
    static final public String VAM_SA_FEATURE = "VAM_SA_FEATURE";

    static final public String VAM_SA_FEATURE_MPAA = "VAM_SA_FEATURE_MPAA";
    static final public String VAM_SA_FEATURE_FBI = "VAM_SA_FEATURE_FBI";

    static final public String VAM_SA_DUB_CARD = "VAM_SA_DUB_CARD";

    static final public String VAM_SA_FBI_AFTER_FEATURE =
            "VAM_SA_FBI_AFTER_FEATURE";

    static final public String VAM_SA_POST_FEATURE_WARNINGS =
            "VAM_SA_POST_FEATURE_WARNINGS";

    static final public String GALLERY_INFO = "GALLERY_INFO";

    static final public String GALLERY = "GALLERY";

    /**
     * Differs from GALLERY_INFO only by its suffix, as GALLERY_GDS does from GALLERY, so checks
     * must compare the whole string.
     */
    static final public String GALLERY_INFO_GDS = "GALLERY_INFO_GDS";

    static final public String GALLERY_GDS = "GALLERY_GDS";

    static final public String PIP = "PIP";

    static final public String HDR_DISCLAIMER = "HDR_DISCLAIMER";

}
