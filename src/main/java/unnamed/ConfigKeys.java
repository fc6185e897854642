package unnamed;

/**
 * Screen and action ids: the ActionIds plus the names the menus use for them.
 */
public class ConfigKeys extends ActionIds {

	/**
	 * Copied once at class initialisation, so a later change to the ActionIds field is not seen
	 * here.
	 */
	public static String TIMELINE_MENU = TIMELINE;
	public static String SCENES_TIMELINE_MENU = SCENES_TIMELINE;
	public static String EXTRAS_CUSTOM_MENU = EXTRAS_MENU_CUSTOM;
	public static String EXTRAS_GALLERY_INFO_MENU = EXTRAS_MENU_GALLERY_INFO;
	public static String EXTRAS_GALLERY_GDS_INFO_MENU = EXTRAS_MENU_GALLERY_GDS_INFO;
	public static String EXTRAS_GDS_OVERLAY_MENU = EXTRAS_MENU_GDS_OVERLAY;
	public static String BDLIVE_MESSAGES_LIST_MENU = BDLIVE_MESSAGES_MENU;
	// The scene selection screen group is the resource the scene select menu activates
	public static String sceneSelectResourceId = SCENES_TIMELINE;
}
