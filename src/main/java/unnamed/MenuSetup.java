package unnamed;

/**
 * Registers the menu groups for the current menu language.
 */
public abstract class MenuSetup {
	/* Menu Group Identifiers  */
	public static String timelineId = "timeline";
	public static String loaderId = "loader";
	public static String selectorMenuId = "selectorMenu";
	public static String firstTierMenuId = "firstTierMenu";
	public static String setupMenuId = "setupMenu";
	public static String scenesTimelineId = "scenesTimeline";

	/* English menus are used for any language other than French. */
	public static void buildMenus(AppNavigator navigator) {
		// A null suffix registers no menus at all.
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
		SetupMenuEnglish setupMenuEnglishController;
		AudioSubtitleSetupScreen setupScreen;

		BaseScreen menuScreen;
		SceneMenuScreen2 scenesScreen;

		LoaderScreen loaderScreen;
		AnimatedControlLayout controlLayout;

		ScanBarTimeline timelineScreen;
		TimelineOverlay timelineOverlay;

		MainMenuScreenEn mainMenuScreen;

		LanguageMenuScreen2 languageSelectScreen;
		LanguageSelectMenu languageSelectMenu;

		/*	English Menu groups */

		mainMenuScreen = new MainMenuScreenEn();
		// Each registration ties a screen, its layout and its controller together.
		navigator.register(mainMenuScreen, new MainMenuLayout(), new FirstTierMenu2());

		setupMenuEnglishController = new SetupMenuEnglish();
		setupScreen = new AudioSubtitleSetupScreen();
		navigator.register(setupMenuEnglishController, setupScreen, new SetupMenu());

		menuScreen = new SceneSelectScreen();
		scenesScreen = new SceneMenuScreen2();
		navigator.register(menuScreen, scenesScreen, new ScenesMenu ());

		timelineScreen = new ScanBarTimeline();
		timelineOverlay = new TimelineOverlay();
		navigator.register(timelineScreen, timelineOverlay, new PopupMenu ());

		loaderScreen = new LoaderScreen();
		controlLayout = new AnimatedControlLayout();
		navigator.register(loaderScreen, controlLayout, new LoaderMenu ());

		languageSelectMenu = new LanguageSelectMenu();
		languageSelectScreen = new LanguageMenuScreen2();
		navigator.register(languageSelectMenu, languageSelectScreen, new SelectorMenu());

		navigator.register(new MessagesScreen(), null, new MessagesMenu2());

		// The root screen is set only after every group is registered.
		menuScreen.setRootScreen(mainMenuScreen);
	}

	private static void buildFrenchMenus(AppNavigator navigator) {
		SetupMenuFrench setupMenuFrenchController;
		AudioSubtitleSetupScreenAlt setupScreen;

		BaseScreen menuScreen;
		SceneMenuScreenAlt scenesScreen;

		AnimatedLoaderScreen loaderScreen;
		AnimatedControlLayoutAlt controlLayout;

		ScanBarTimelineAlt timelineScreenAlt;
		TimelineOverlayAlt timelineOverlayAlt;

		MainMenuScreenFr mainMenuScreen;

		LanguageMenuScreenAlt languageSelectScreen;
		LanguageSelectMenuAlt languageSelectMenu;

		/*	French Menu groups */

		mainMenuScreen = new MainMenuScreenFr();
		navigator.register(mainMenuScreen, new MainMenuLayoutAlt(),  new FirstTierMenu2());

		setupMenuFrenchController = new SetupMenuFrench();
		setupScreen = new AudioSubtitleSetupScreenAlt();
		navigator.register(setupMenuFrenchController, setupScreen, new SetupMenu());

		// The French scene group uses SceneMenuScreen where the English one uses
		// SceneSelectScreen.
		menuScreen = new SceneMenuScreen();
		scenesScreen = new SceneMenuScreenAlt();
		navigator.register(menuScreen, scenesScreen, new ScenesMenu ());

		timelineScreenAlt = new ScanBarTimelineAlt();
		timelineOverlayAlt = new TimelineOverlayAlt();
		navigator.register(timelineScreenAlt, timelineOverlayAlt, new PopupMenu ());

		loaderScreen = new AnimatedLoaderScreen();
		controlLayout = new AnimatedControlLayoutAlt();
		navigator.register(loaderScreen, controlLayout, new LoaderMenu ());

		languageSelectMenu = new LanguageSelectMenuAlt();
		languageSelectScreen = new LanguageMenuScreenAlt();
		navigator.register(languageSelectMenu, languageSelectScreen, new SelectorMenu());

		navigator.register(new MessagesScreen(), null, new MessagesMenu2());

		menuScreen.setRootScreen(mainMenuScreen);

	}
}
