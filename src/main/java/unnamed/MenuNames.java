/*
 * Menu and screen names as strings. MAIN_FEATURE_MENU is the only one that is not final.
 */
package unnamed;

public class MenuNames {

	public static final String LOGO = "Logo";
	public static final String GERMAN_LEGAL_RATING = "German Legal Rating";
	public static String MAIN_FEATURE_MENU = "FPL_MainFeature";
	public static final String FBI_WARNING = "FBI_Warning";
	public static final String TMPL_MAIN_MENU = "TMPL Main Menu";
}
