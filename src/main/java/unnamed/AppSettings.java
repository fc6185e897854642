package unnamed;

/**
 * Another name for MenuNames: MAIN_FEATURE_MENU is the one current main feature title name.
 */
public class AppSettings extends MenuNames {
}
