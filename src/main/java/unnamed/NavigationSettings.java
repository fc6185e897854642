package unnamed;

/**
 * Another name for the AppConfig navigation entry directions.
 */
public class NavigationSettings extends PlaybackSettings {
}
