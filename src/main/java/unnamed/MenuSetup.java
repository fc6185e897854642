/*
 * Registers every menu group with an AppNavigator, picking English or French screens from the
 * resource language suffix. Each register call pairs a screen, a layout (null for messages) and a
 * menu controller; the French path swaps in other screens and layouts but uses the same controller
 * classes. After registration the scenes screen gets the main menu screen as its root.
 * SelectorMenu calls buildMenus again from its updateProjectLoadedMenus hook.
 */
package unnamed;

/**
 * Registers the menu groups for the current menu language.
 */
public abstract class MenuSetup {
	/* Menu Group Identifiers  */
	public static String timelineId = "timeline";
	/**
	 * LoaderScreen returns this from getId, and both main menu screens return firstTierMenuId.
	 */
	public static String loaderId = "loader";
	public static String selectorMenuId = "selectorMenu";
	public static String firstTierMenuId = "firstTierMenu";
	public static String setupMenuId = "setupMenu";
	public static String scenesTimelineId = "scenesTimeline";

	/* English menus are used for any language other than French. */
	public static void buildMenus(AppNavigator navigator) {
		// A null suffix registers nothing and leaves the navigator unchanged; any suffix other
		// than "_fra", e.g. "_deu", falls back to English.
		String languageSuffix = NavigationHelper.getResourceLanguageSuffix();
		if (languageSuffix != null)
		{
			if( languageSuffix.equals( "_eng" )) {
				buildEnglishMenus(navigator);
			} else if (languageSuffix.equals( "_fra")) {
				buildFrenchMenus(navigator);
			} else {
				buildEnglishMenus(navigator);
			}
		}
	}

	private static void buildEnglishMenus(AppNavigator navigator) {
		SetupMenuEnglish setupScreen;
		AudioSubtitleSetupScreen setupLayout;

		BaseScreen scenesScreen;
		SceneMenuScreen2 scenesLayout;

		LoaderScreen loaderScreen;
		AnimatedControlLayout controlLayout;

		ScanBarTimeline timelineScreen;
		TimelineOverlay timelineOverlay;

		MainMenuScreenEn mainMenuScreen;

		LanguageMenuScreen2 languageSelectLayout;
		LanguageSelectMenu languageSelectMenu;

		/*	English Menu groups */

		mainMenuScreen = new MainMenuScreenEn();
		// The main menu screen is kept in a variable so it can become the scenes root at the end.
		navigator.register(mainMenuScreen, new MainMenuLayout(), new FirstTierMenu2());

		setupScreen = new SetupMenuEnglish();
		setupLayout = new AudioSubtitleSetupScreen();
		navigator.register(setupScreen, setupLayout, new SetupMenu());

		// Declared as BaseScreen, so setRootScreen is called through the BaseScreen type.
		scenesScreen = new SceneSelectScreen();
		scenesLayout = new SceneMenuScreen2();
		navigator.register(scenesScreen, scenesLayout, new ScenesMenu ());

		timelineScreen = new ScanBarTimeline();
		timelineOverlay = new TimelineOverlay();
		navigator.register(timelineScreen, timelineOverlay, new PopupMenu ());

		loaderScreen = new LoaderScreen();
		controlLayout = new AnimatedControlLayout();
		navigator.register(loaderScreen, controlLayout, new LoaderMenu ());

		languageSelectMenu = new LanguageSelectMenu();
		languageSelectLayout = new LanguageMenuScreen2();
		navigator.register(languageSelectMenu, languageSelectLayout, new SelectorMenu());

		// The messages group is registered with no layout.
		navigator.register(new MessagesScreen(), null, new MessagesMenu2());

		// Done last, after the main menu screen has been created and registered.
		scenesScreen.setRootScreen(mainMenuScreen);
	}

	private static void buildFrenchMenus(AppNavigator navigator) {
		SetupMenuFrench setupScreen;
		AudioSubtitleSetupScreenAlt setupLayout;

		BaseScreen scenesScreen;
		SceneMenuScreenAlt scenesLayout;

		AnimatedLoaderScreen loaderScreen;
		AnimatedControlLayoutAlt controlLayout;

		ScanBarTimelineAlt timelineScreenAlt;
		TimelineOverlayAlt timelineOverlayAlt;

		MainMenuScreenFr mainMenuScreen;

		LanguageMenuScreenAlt languageSelectLayout;
		LanguageSelectMenuAlt languageSelectMenu;

		/*	French Menu groups */

		mainMenuScreen = new MainMenuScreenFr();
		// Only the screen and layout differ; the FirstTierMenu2 controller is the same as on the
		// English path.
		navigator.register(mainMenuScreen, new MainMenuLayoutAlt(),  new FirstTierMenu2());

		setupScreen = new SetupMenuFrench();
		setupLayout = new AudioSubtitleSetupScreenAlt();
		navigator.register(setupScreen, setupLayout, new SetupMenu());

		// The French path uses SceneMenuScreen where the English path uses SceneSelectScreen.
		scenesScreen = new SceneMenuScreen();
		scenesLayout = new SceneMenuScreenAlt();
		navigator.register(scenesScreen, scenesLayout, new ScenesMenu ());

		timelineScreenAlt = new ScanBarTimelineAlt();
		timelineOverlayAlt = new TimelineOverlayAlt();
		navigator.register(timelineScreenAlt, timelineOverlayAlt, new PopupMenu ());

		// AnimatedLoaderScreen takes the place of LoaderScreen, with the same LoaderMenu
		// controller.
		loaderScreen = new AnimatedLoaderScreen();
		controlLayout = new AnimatedControlLayoutAlt();
		navigator.register(loaderScreen, controlLayout, new LoaderMenu ());

		languageSelectMenu = new LanguageSelectMenuAlt();
		languageSelectLayout = new LanguageMenuScreenAlt();
		navigator.register(languageSelectMenu, languageSelectLayout, new SelectorMenu());

		navigator.register(new MessagesScreen(), null, new MessagesMenu2());

		scenesScreen.setRootScreen(mainMenuScreen);

	}
}
