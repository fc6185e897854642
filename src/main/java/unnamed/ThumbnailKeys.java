/*
 * The single string key for the episode selection thumbnails.
 */
package unnamed;

public class ThumbnailKeys {

	public static final String EPISODES_SELECTION_THUMBNAILS = "episodesSelectionThumbnails";

}
