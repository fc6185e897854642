/*
 * Holds the application's configuration as public static fields that any class can read and
 * overwrite at run time: a few final constants, plus many mutable flags, names and delays. Because
 * it extends AppPaths, it also exposes AppPaths' static members. It has no methods, so nothing
 * here keeps the fields consistent with one another. Several fields are computed once, when the
 * class is initialized, from other classes or from earlier fields, and they do not follow later
 * changes to those sources.
 */
package unnamed;

import java.util.ArrayList;

/**
 * this class contain the constatnts and variables used in the application
 */

public class AppConfig extends AppPaths {

	public static final int DOESNT_HAVE_SUS = 1;

	public static final int HAS_SUS = 2;

	/**
	 * Expected to hold one of the two constants above, DOESNT_HAVE_SUS (1) or HAS_SUS (2), but
	 * nothing here stops other values from being assigned.
	 */
	public static int PROJECT_TYPE = DOESNT_HAVE_SUS;

	/**
	 * Raw ArrayList that stays null until some code assigns it, so readers must handle null.
	 */
	public static ArrayList projectsLanguages;

	public static String TITLE_CONFIGURATION_FILENAME = "config.xml";

	public static boolean REGION_CHECK_REQUIRED;

	public static boolean PROGRESSIVE_RESOUCE_LOADING = false;

	// field for region check
	public static int REGION_TO_CHECK_FOR;

	public static int FEATURE_PL = 800;

	public static int EXIT_TITLE = 6;

	public static boolean isQcMode = true;

	public static int CURRENT_TIMECODE_OFFSET = 0;

	public static boolean hasMultipleDiscs = false;

	public static String FEATURE_1 = MenuNames.MAIN_FEATURE_MENU;

	/**
	 * Built once at class initialization by appending "_EXT" to the menu name, so later
	 * reassigning FEATURE_1 does not change this value.
	 */
	public static String FEATURE_2 = MenuNames.MAIN_FEATURE_MENU + "_EXT";

	public static String BD_LIVE_BUTTON_ID = "tm_live";

	public static String BD_LIVE_PU_BUTTON_ID = "pu_live";

	/**
	 * Copied from Language.DEFAULT_MENU_LANGUAGE when the class initializes and independent
	 * afterwards; nothing in this class keeps it in step with the string currentMenuLanguage
	 * below.
	 */
	public static int CURRENT_MENU_LANGUAGE = Language.DEFAULT_MENU_LANGUAGE;

	public static String currentMenuLanguage = "_eng";

	public static String currentMenuRegion = "DM";

	/*********************************************************************************************
	 * 
	 * Control Variables.
	 * 
	 *********************************************************************************************/

	/*
	 * true if the project have a splash screen instead of an entry point menu.
	 */
	public static boolean HAS_SPLASH = false;

	public static boolean SHOW_MENU_DURING_SPLASH = false;

	public static long SPLASH_DELAY = 0;

	/**
	 * AudioUtil.isMenuSoundOn() is called only once, when this class is first initialized, so this
	 * field keeps that moment's result and does not track later changes to the sound setting.
	 */
	public static boolean tempMenuSound = AudioUtil.isMenuSoundOn();

	public static long PROFILE_2_DELAY = 500; // default delay

	public static long PROFILE_1_DELAY = 700; // default delay

	public static String galleryPLName = "SF_Gallery";
	
	public static int TEMPLATE_TYPE = 1;

	/* Direction definitions for move operations. */
	public static final int LEFT = 1;

	public static final int RIGHT = 2;

	public static final int UP = 3;

	public static final int DOWN = 4;

	// custom sub menu entries -- flag
	public static int SF_CommentarySubtitle_Entry = 3;

	public static int SU_CommentarySubtitle_Entry = 3;

	public static int Extra_Menu_Entry = 3;

	public static int DeletedScene_Menu_Entry = 3;

	public static int ExtendedScene_Menu_Entry = 3;

	public static int SingAlong_Menu_Entry = 3;

	public static int JukeBox_Menu_Entry = 3;

	// scene menu paging -- flag
	public static int SCENES_PER_PAGE = -1;

	public static int ALIGN_TYPE = 0;

	// Popup mode -- flag
	public static boolean isPopupMode = false;

	// custom extras menu button ID -- flag
	public static String tm_ExtrasButtonID = "tm_ExtrasButton";

	public static String previewsButtonID = "";

	// BDlive is available in some TOP menus and some popup menus -- flag
	public static boolean HAS_BDLIVE = true;

	public static boolean BDLIVE_Button_ALWAYS_AVAILABLE = true;

	public static String CustomPlaylistButton = "";
	
	public static String CustomPlaylistItems = "";
	/**
	 * States if the current project is devoted to Profile 5 hardware.
	 * 
	 */
	public static boolean IS_PROFILE_5 = false;

	public static boolean IS_CONNECTED_TO3D_DISPLAY = false;
	
	public static boolean CAN_PLAY_3D = false;

	
	public static int OFFSET_SEQUENCEID_3D_TOPMENU = 13;

	
	public static int OFFSET_SEQUENCEID_3D_FEATURE = 13;
	
	public static int OFFSET_3D_PU = 3;
	
	public static String FEATURE_NAME_DEFAULT = "FPL_MainFeature";
	
	public static String FEATURE_NAME_3D ="FPL_MainFeature_3D";

	public static String TOPMENU_NAME_DEFAULT = "TMPL Main Menu";
	
	/**
	 * Evaluated at class initialization as "TMPL Main Menu_3D", and the next field as "TMPL Main
	 * Menu_2D". TOPMENU_NAME_DEFAULT is not final, so changing it later leaves both derived names
	 * unchanged.
	 */
	public static String TOPMENU_NAME_3D = TOPMENU_NAME_DEFAULT + "_3D";

	public static String TOPMENU_NAME_2D = TOPMENU_NAME_DEFAULT+"_2D";

	public static boolean ALL_VAM_3D = false;
	
	public static boolean ALL_TRAILERS_3D = false;
	
	public static boolean ALL_WARNINGS_3D = false;
	
	public static boolean WARNING_PLAYED = false;

	public static boolean VAM_RESUMED_NOT_IN_2D = false;
	
	public static boolean MPAA_PLAYED = false;

	public static boolean JUMP_TO_OTHER_FEATURE_BK = false;
	
	public static boolean VAM_BONUS_DISC = false;

	public static long PIP_MEDIA_TIME = 0;
	
	public static boolean ACTIVATION_STATE = true;
	
	public static boolean JUMP_FROM_FIRST_SCENE = false;
	
	public static boolean PREVIOUS_STATE_IS_FEATURE = false;
	
	public static boolean PLAYBACK_IN_TRANSITION = false;
	

	// disabled by default
	public static boolean DISC_HAS_MANY_PARTS = false;
	public static boolean HAS_PREFEATURE_FBI  = false;
	
	public static boolean HAS_POSTEATURE_IPR = false;
	
	public static boolean HAS_MPAA = false;
	public static boolean IsFrenchBenelux = false;
	
	public static boolean USE_EDV_WARNING = false;

	public static float ANIMATION_SPEED_SS =0.5f;

	public static boolean HAS_VAM_DISCLAIMER = false;

	public static boolean USE_DOM_HDRDISCLAIMER = false;
	
	public static boolean BD_LIVE_EMULATE_ON = false;
	
	public static boolean LOG_NAVIGATION  = false;
	
	public static boolean DISABLE_SING_ALONG  = false;

}
