/*
 * String ids for playlist menus, held in public static fields that are not final and can be
 * reassigned.
 */
package unnamed;

public class PlaylistMenuIds {

	public static String INSERT_DISC_MENU = "insertDiscMenu";
	public static String PLAY_ALL_MENU = "playAllMenu";
	public static String EPISODES_SELECTION_MENU = "episodesSelectionMenu";
	public static String EPISODE_MENU = "episodeMenu";

}
