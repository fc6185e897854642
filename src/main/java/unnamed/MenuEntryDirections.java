package unnamed;

/**
 * Another name for the AppConfig menu entry directions.
 */
public class MenuEntryDirections extends PlaybackSettings {
}
