/*
 * Names the program's actions and menus as string ids held in public static fields. The fields are
 * not final, so any code may reassign one at run time, and each read sees the value current at
 * that moment.
 */
package unnamed;

public class ActionIds {

	public static String LOADER = "loader";
	/**
	 * Takes the value LOADER has when the class is initialised. Reassigning LOADER later leaves
	 * this field holding the old string.
	 */
	public static String LOADER_MENU = LOADER;
	public static String BDLIVE_MESSAGES = "bdliveMessages";
	public static String SETUP_MENU = "setupMenu";
	public static String EXTRAS_MENU = "extrasMenu";
	public static String SCENES_TIMELINE = "scenesTimeline";
	public static String FIRST_TIER_MENU = "firstTierMenu";
	public static String TIMELINE = "timeline";
	public static String RESUME_MENU = "resumeMenu";
	/**
	 * The extrasmenu_ ids use a lower-case prefix and a mixed-case suffix, unlike the camel-case
	 * ids above. A lookup by String.equals treats any change of case as a different id.
	 */
	public static String EXTRAS_MENU_CUSTOM = "extrasmenu_Custom";
	public static String EXTRAS_MENU_GALLERY_INFO = "extrasmenu_GalleryInfoMenu";
	public static String EXTRAS_MENU_GALLERY_GDS_INFO = "extrasmenu_Gallerygdsinfomenu";
	public static String EXTRAS_MENU_GDS_OVERLAY = "extrasmenu_Gdsoverlay";
	public static String PLAYBACK_MENU = "playbackMenu";
	public static String BOOKMARKS_MESSAGES_MENU = "bookmarksMessagesMenu";
	public static String BOOKMARKS_MENU = "bookmarksMenu";
	public static String AUDIO_MENU = "audioMenu";
	public static String SUBTITLE_MENU = "subtitleMenu";
	public static String GENERIC_BDLIVE_MESSAGES_STREAM = "genericBDLiveMessages_Stream";
	public static String GENERIC_BDLIVE_MESSAGES_TM = "genericBDLiveMessages_TM";
	public static String MOVIE_IQ_MENU = "movieiqmenu";
	public static String PLAY_EXT_MENU = "play_Extmenu";
	public static String FOOTAGE_MARKER_MENU = "footageMarkerMenu";
	public static String GENERIC_EASTER_EGG_BDLIVE_MESSAGES = "genericEasterEggBDLiveMessages";
	public static String COMM_SUBTITLES_MENU = "commSubtitlesMenu";
	public static String THREE_D_WARNING_MENU = "_3D_Warning_Menu";
	public static String MESSAGES_MENU = "messagesMenu";
	public static String SELECTOR_MENU = "selectorMenu";
	public static String BDLIVE_MESSAGES_MENU = "bdliveMessagesMenu";
	public static String PLAY_INTRO_MENU = "playIntroMenu";
	public static String EXTRAS_MENU_DELETED_SCENES = "extrasmenu_Deletedscenes";
	public static String EXTRAS_MENU_EXTENDED_SCENES = "extrasmenu_Extendedscenes";

}
