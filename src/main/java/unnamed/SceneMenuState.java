package unnamed;

/**
 * holds the current scene menu link state
 */

public class SceneMenuState {

	public static String pendingMenuKey = null;

	public static String pendingMenuLabel = null;

	public static String deletedScenesMenuPrefix = "deletedScenesMenu_";

	public static String extendedScenesMenuPrefix = "extendedAlternateScenes_";

	// name of current scene menu link
	public static String sceneMenuName = "";

	// id of current scene menu link instance
	public static int sceneMenuId = -1;

	public static boolean sceneMenuActive = false;

	public static byte sceneMenuFlags;

	public static boolean sceneMenuDirty;

	public static String sceneMenuLabel;


	/**
	 * Stores name and id together; callers rely on both being updated as one pair.
	 */
	public static void setSceneMenu(final String p_sceneMenuName, final int p_linkId) {
		sceneMenuName = p_sceneMenuName;
		sceneMenuId = p_linkId;
	}

	/**
	 * Restores the same values the fields start with: an empty name and id -1, so -1 marks no
	 * active link.
	 */
	public static void resetSceneMenu() {
		sceneMenuName = "";
		sceneMenuId = -1;
	}

}
