/*
 * Drives the playback-level menu logic by reacting to state start, end and presentation events and
 * to media-presented notifications, opening, closing, pushing or replacing navigator screens to
 * match the playback state. It also runs the popup menu over feature, PIP, VAM and VAM_SA_FEATURE
 * playback. A popup opened with the popup key, or with Up during the feature, is closed by a
 * second press, by pop_Timer ticking or by an EmptyValue user event; key, rate, audio, subtitle
 * and FloatValue events restart that timer while popup mode is on. The flags ignorePopUpPress,
 * isResumeMode and PlaybackSettings.isPopupMode gate the handlers. Under the object's lock,
 * PRE_DUMMY state end and resource-loading completion use resourceLoaded and startWhenLoad so that
 * media resumes once both have happened.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class PlaybackMenu extends BaseMenuScreen 
{

	//support for resume
	protected boolean isResumeMode = false;
	/**
	 * The last ended state among MAIN_FEATURE, VAM, VAM_SA_FEATURE, GALLERY, GALLERY_GDS and PIP.
	 * It is read and cleared when MAIN_MENU media is presented, and is passed as the data to the
	 * custom extras and gallery overlay screens.
	 */
	protected String lastState;
	
	/**
	 * resourceLoaded and startWhenLoad are read and written only inside synchronized (this)
	 * blocks, so PRE_DUMMY state end and resource completion see a consistent pair whichever runs
	 * first.
	 */
	protected boolean resourceLoaded;
	protected boolean startWhenLoad;
	
	private int[] errorCodesArray;
	
	/**
	 * While true, resource-loading completion events are ignored, so BDLive loader images loading
	 * does not count as the main resources being loaded.
	 */
	protected boolean loadingBDLiveImages;

	//timers
	protected HoldTimer2 splashTimer;
	/**
	 * The one-shot popup auto-close timer. It is null when no popup countdown exists, and
	 * resetPUTimer and startPUTimer then do nothing.
	 */
	private HoldTimer2 pop_Timer;
	private HoldTimer2 bkMsgTimer;
	
	//Animations
	private ControlAnimation animation; //added bookmark msg animation
	/**
	 * Kept so a state end or a popup press can stop the max-bookmarks fade and hide its message at
	 * once.
	 */
	private ControlAnimation maxBookmarksAnimation;
	
	/**
	 * When false while a warning is shown, closePUMenus re-pushes the current screen instead of
	 * closing it.
	 */
	private boolean warningPopupMessageEnabled = false;
	
	PlaybackListener listener;
	
	private int bdliveMsgIndex = 0;
	private int mmpMsgIndex = 0;
	/**
	 * Compared with 2 when a popup press decides whether to cut the bookmark message timer short,
	 * and set back to -1 when that timer ticks.
	 */
	private int lastBKMsg = -1;
	/**
	 * Volatile because state callbacks and key handlers both set and test it. While it is true,
	 * popup presses are dropped until onStatePresented clears it.
	 */
	private volatile boolean ignorePopUpPress = false;
	
	protected String BDliveResumeState = null;
	
	/**
	 * 30 * 1000 = 30000, passed as the delay of the popup auto-close timer.
	 */
	private static final long DEFAULT_TIMEOUT = 30 * 1000;

	/**
	 * Set when the popup key leaves a custom VAM playlist state, and cleared by the next
	 * media-presented event.
	 */
	boolean puPressed = false;
	
	int keyLogActivate = 0;
	int keysToPress[] = new int[]{49,54,49,57,57,49};
	
	final int debug_Log    = 49;//1
	final int render_Log   = 50;//2
	final int render_Type  = 51;//3
	final int render_Draw  = 52;//4
	final int draw_largeMode = 53;//5

	/**
	 * Attaches the playback listener to this presentation, so its playbackListener_ handlers start
	 * receiving media events, and creates the splash timer without starting it.
	 */
	public void playbackMenu_onLoad(Object sender, Object data) 
	{
		listener = new PlaybackListener("playbackListener");
		listener.attach(presentation);

		splashTimer = new HoldTimer2("splashTimer", PlaybackSettings.SPLASH_DELAY, 1, false);

		errorCodesArray = new int[] { -1, -2, -4, -10, -14, 303, -100, 0 };

	}

	/**
	 * Runs when the splash delay ends. It tries to start 3D, ignoring any failure, then opens the
	 * first tier menu.
	 */
	public void splashTimer_onTimerTick(Object sender, Object data) 
	{
		if (PlaybackSettings.CAN_PLAY_3D)
		{
			// Enable 3D
			try
			{
				Display3D.getInstance().start3D();
			}
			catch (Throwable ex)
			{
			}
		}
		
		NavigationParams params = new NavigationParams(NavigationHelper.OPEN_FROM_PARENT);				
		AppNavigator.getInstance().showScreen(ConfigKeys.FIRST_TIER_MENU, null, params);

	}

	public void playbackMenu_onUnload(Object sender, Object data) 
	{
		if (listener != null) {
			listener.detach();
		}

	}

	/**
	 * Applies the 3D sequence offset for the new state before the resume check, so the offset is
	 * set even in resume mode. The top-menu offset is used for MAIN_MENU. The feature offset is
	 * used for MAIN_FEATURE only when the current title is the 3D feature, and for VAM or
	 * FEATURE_INTRO only when all VAM content is 3D.
	 */
	public void playbackMenu_onStateStart(Object sender, Object data)
	{
		if(PlaybackSettings.CAN_PLAY_3D){
			try {
				if("MAIN_MENU".equals(data)){
					Display3D.getInstance().setSequenceOffset(PlaybackSettings.OFFSET_SEQUENCEID_3D_TOPMENU);
				} else if("MAIN_FEATURE".equals(data) && PlaybackSettings.FEATURE_NAME_3D.equals(MediaSelector.getCurrentTitle())){
					Display3D.getInstance().setSequenceOffset(PlaybackSettings.OFFSET_SEQUENCEID_3D_FEATURE);
				} else if(("VAM".equals(data) || "FEATURE_INTRO".equals(data)) && PlaybackSettings.ALL_VAM_3D){
					Display3D.getInstance().setSequenceOffset(PlaybackSettings.OFFSET_SEQUENCEID_3D_FEATURE);
				}

			} catch (Throwable ex) {
				Logger.error("Error in apply 3d offset !", 100);
			}
								
		}

		  
		// In resume mode, only the 3D offset above is applied; menus and sound are left untouched.
		if (isResumeMode) {
			return;
		}
		
		NavigationHelper.setBusy(false);

		Logger.debug(new StringBuffer("STATED Started ").append(data).toString());
		
		// The messages menu is shown first, so the bookmark messages looked up through
		// MESSAGES_MENU exist during the feature.
		if ("MAIN_FEATURE".equals(data))
		{
			AppNavigator.getInstance().showScreen(ConfigKeys.MESSAGES_MENU, null, data);
		}

		if ("MAIN_FEATURE".equals(data))
		{
			NavigationHelper.setSceneIndex(0);
			
			// The timeline is skipped when a menu is pending, so a menu restore is not covered by
			// the timeline.
			if (!NavigationHelper.hasPendingMenu())
			{
				AppNavigator.getInstance().showScreen(ConfigKeys.TIMELINE_MENU, null, data);
				
			}
			// If we hit Feature before we hit Top Menu then initial menu ID is an empty string
			if ("".equals(NavigationHelper.getCurrentMenu()))
			{
				NavigationHelper.reset();
			}
			
			// The menu sound setting is saved here for MAIN_FEATURE, VAM and PIP. On state end,
			// VAM and PIP put it back with setMenuSound.
			PlaybackSettings.tempMenuSound = MenuHelper.getMenuSound();

		}
		else if ("VAM".equals(data))
		{
			PlaybackSettings.tempMenuSound = MenuHelper.getMenuSound();
		}
		else if ("MAIN_MENU".equals(data))
		{
			NavigationHelper.setSceneIndex(0);
		}
		else if ("PIP".equals(data))  
		{
			// PIP also mutes menu sound for as long as the state runs; onStateEnd for PIP restores
			// the saved value.
			PlaybackSettings.tempMenuSound = MenuHelper.getMenuSound();
			MenuHelper.setMenuSound(false);
		}

	}

	/**
	 * Builds the shared resource repository from resources_bdlive.xml, read as UTF-8, only when no
	 * repository exists yet. loadingBDLiveImages is raised before parsing and cleared by any
	 * exception, so a failed load does not keep blocking resource-completion events.
	 */
	protected void loadBDLiveLoaderImages()
	{
		try
		{
			if (AppConfig.resourceRepo == null)
			{
				String resourceFileName = AppConfig.RESOURCES_PATH + "resources_bdlive.xml";

				File resourceFile = new File(resourceFileName);
				// If the file is absent on a device build, nothing happens and the flag stays as
				// it was. On PC or debug builds the missing file raises an exception, which the
				// last catch handles like any load failure.
				if (resourceFile.exists() == true)
				{
					loadingBDLiveImages = true;

					ResourceMap map = new ResourceMap();
					XmlReader xr = new XmlReader(new InputStreamReader(new FileInputStream(resourceFileName),"UTF-8"));
					XmlParser.parse(xr, map, "");
					AppConfig.resourceRepo = new ResourceRepo(map);
					AppConfig.resourceRepo.setCaching(false);
				}
				else if (AppConfig.isOnPC || AppConfig.DEBUG_BUILD)
				{
					throw new Exception("ERROR resources_bdlive.xml IS MISSING FROM PROJECT !!!!!!!!!!");
				}
			}
		}
		catch (FileNotFoundException e)
		{
			loadingBDLiveImages = false;
			e.printStackTrace();
		}
		catch (ResourceException e)
		{
			loadingBDLiveImages = false;
			e.printStackTrace();
		}
		catch (IOException e)
		{
			loadingBDLiveImages = false;
			e.printStackTrace();
		}catch (Exception e)
		{
			loadingBDLiveImages = false;
			e.printStackTrace();
		}
	}
	
	/**
	 * Flushes and drops the shared repository and clears loadingBDLiveImages, which lets later
	 * resource-completion events through. A null repository throws inside the try and only prints
	 * the stack trace, so the flag is then left unchanged.
	 */
	protected void unloadBDLiveLoaderImages()
	{
		try
		{
			AppConfig.resourceRepo.flush();
	
			AppConfig.resourceRepo = null;
			
			loadingBDLiveImages = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Asks the controller of the top screen, if it is a BaseMenuScreen, to reset its held-key
	 * state, so a key held across a state change does not keep repeating.
	 */
	protected void StopKeyHold()
	{
		EventSender eventSender = AppNavigator.getInstance().getCurrentScreen();
		if (eventSender == null)
			return;
		
		BaseScreen2 controller = (BaseScreen2)eventSender.getController();
		if (controller instanceof BaseMenuScreen)
			((BaseMenuScreen)controller).resetHoldKeys();
	}

	/**
	 * Tears down or restores screens when a state ends. ignorePopUpPress is set for every state
	 * except the gallery info and gallery overlay states, so popup presses are ignored during the
	 * transition. This is done before the resume check.
	 */
	public void playbackMenu_onStateEnd(Object sender, Object data)
	{
		if(!( "GALLERY_INFO".equals(data) || "GALLERY_INFO_GDS".equals(data) ||  "GALLERY_GDS".equals(data) ) ){
			ignorePopUpPress = true;
		}
		
		// The popup guard above is set even in resume mode; everything after this point is skipped
		// while resuming.
		if (isResumeMode) {
			return;
		}

		if ("MAIN_FEATURE".equals(data))
		{
			// Takes down the messages menu opened on MAIN_FEATURE start.
			AppNavigator.getInstance().replaceScreen(AppNavigator.getInstance().getScreen(ConfigKeys.MESSAGES_MENU), presentation, null, false);
		}
		
		// Popup mode is off and playback is marked in transition until onStatePresented sets both
		// again for the next state.
		PlaybackSettings.isPopupMode = false;

		PlaybackSettings.PLAYBACK_IN_TRANSITION = true;

		Logger.debug(new StringBuffer("STATED ENDED ").append(data).toString());

		//Need to stop key Hold if pressed, for extras.
		StopKeyHold();

		//stop animations
		if(maxBookmarksAnimation != null){
			maxBookmarksAnimation.stop();
			getMaxBKMessage().setAlpha(0.0f);
		}

		// ASSET_LOADER ends with only the common teardown above.
		if ("ASSET_LOADER".equals(data)) {
			return;
		}

		// This is one half of a handshake with playbackMenu_onResourceLoadingComplete. If
		// resources are already loaded, media resumes now; otherwise startWhenLoad is set and the
		// loader screen is shown, and the completion handler resumes media later.
		if ("PRE_DUMMY".equals(data))
		{
			synchronized (this)
			{		
				if (resourceLoaded)
				{
					//reset screen to load screen
					if(XletRuntime.progressiveLoading)
					{
						AppNavigator.getInstance().replaceScreen(AppNavigator.getInstance().getScreen(ConfigKeys.LOADER_MENU), null, null, false);
					}
					AppContext.getInstance().resumeMedia();
				}
				else
				{
					startWhenLoad = true;
	
					AppNavigator.getInstance().showScreen(ConfigKeys.LOADER_MENU, null, null);
	
				}	
			}

		}
		
		else if ("MAIN_FEATURE".equals(data))
		{
			// Records MAIN_FEATURE as lastState, so that MAIN_MENU media presentation can reset
			// navigation afterwards.
			MediaSelector.resetMarkIndex();
			lastState = (String)data;
			AppNavigator.getInstance().replaceScreen(AppNavigator.getInstance().getScreen(ConfigKeys.TIMELINE_MENU), null, null, false);
			
			// If a menu other than this presentation is on top, it is pushed again when a menu
			// path is recorded, or replaced when the current menu id is empty. The ScreenRefresher
			// calls batch the redraw.
			BaseScreen screen = AppNavigator.getInstance().getCurrentScreen();

			if (!screen.getId().equals(presentation.getId()))
			{
				if(!"".equals(NavigationHelper.getCurrentMenu()))
				{
					ScreenRefresher.getInstance().beginRefresh();
					AppNavigator.getInstance().pushScreen(screen, screen, "no", true);
					ScreenRefresher.getInstance().endRefresh();
				}
				else
				{
					ScreenRefresher.getInstance().beginRefresh();
					AppNavigator.getInstance().replaceScreen(screen, screen, "no", true);
					ScreenRefresher.getInstance().endRefresh();
				}
					
			}
			
			// The footage marker menu is always replaced after the feature ends, whatever screen
			// was on top.
			BaseScreen footageMarkerMenu = AppNavigator.getInstance().getScreen(ConfigKeys.FOOTAGE_MARKER_MENU);
			AppNavigator.getInstance().replaceScreen(footageMarkerMenu, footageMarkerMenu, "no", true);
			
		}

		else if ("VAM".equals(data) || "VAM_SA_FEATURE".equals(data) || "GALLERY".equals(data))
		{
			// enable audio of the menu
			MenuHelper.setMenuSound(PlaybackSettings.tempMenuSound);
			MediaSelector.resetMarkIndex();
			lastState = (String)data;
			BaseScreen screen = AppNavigator.getInstance().getCurrentScreen();

			if (!screen.getId().equals(presentation.getId()))
			{
				ScreenRefresher.getInstance().beginRefresh();
				AppNavigator.getInstance().replaceScreen(screen, screen, "no", true);
				ScreenRefresher.getInstance().endRefresh();
			}
			
		}
		else if ("GALLERY_GDS".equals(data))
		{
			lastState = (String)data;
		}
		else if ("MENU_SELECTOR_STATE".equals(data))
		{
			// the selector opened when the state's media was presented closes with the state
			AppNavigator.getInstance().closeScreen(AppNavigator.getInstance().getScreen(ConfigKeys.SELECTOR_MENU), null, false);
		}
		else if ("MAIN_MENU".equals(data))
		{
			MediaSelector.resetMarkIndex();
			
			// The same push-or-replace choice as for MAIN_FEATURE: push when a current menu is
			// recorded, replace when it is empty.
			if(!"".equals(NavigationHelper.getCurrentMenu()))
			{				
				if (!AppNavigator.getInstance().getCurrentScreen().getId().equals(presentation.getId()))
				{
					ScreenRefresher.getInstance().beginRefresh();
					AppNavigator.getInstance().pushScreen(AppNavigator.getInstance().getCurrentScreen(), AppNavigator.getInstance().getCurrentScreen(), "no", true);
					ScreenRefresher.getInstance().endRefresh();
				}

			}
			else
			{
				if (!AppNavigator.getInstance().getCurrentScreen().getId().equals(presentation.getId()))
				{
					ScreenRefresher.getInstance().beginRefresh();
					AppNavigator.getInstance().replaceScreen(AppNavigator.getInstance().getCurrentScreen(), AppNavigator.getInstance().getCurrentScreen(), "no", true);
					ScreenRefresher.getInstance().endRefresh();
				}
			}
			
		}
		else if ("PIP".equals(data))
		{
			// PIP restores the menu sound muted at state start and re-pushes any menu on top.
			lastState = (String)data;
			MenuHelper.setMenuSound(PlaybackSettings.tempMenuSound);
	
			if (!AppNavigator.getInstance().getCurrentScreen().getId().equals(presentation.getId()))
			{
				ScreenRefresher.getInstance().beginRefresh();
				AppNavigator.getInstance().pushScreen(AppNavigator.getInstance().getCurrentScreen(), AppNavigator.getInstance().getCurrentScreen(), "no", true);
				ScreenRefresher.getInstance().endRefresh();
			}
			
		}

	}

	/**
	 * Rebuilds a 64-bit feature time from two 32-bit player registers: GPR 16 holds the high word
	 * and GPR 18 the low word.
	 */
	public long restoreFeatureTimeAfterMovieIQ()
	{
		long time;
		{
			// Masking an int with the int literal 0xffffffff changes nothing, so the full 32 bits
			// of the register value are kept as they are.
			int hi = Locales.getInstance().getGPR(16) & 0xffffffff;
			int lo = Locales.getInstance().getGPR(18) & 0xffffffff;

		    // The low word is widened with the long mask, so a negative int does not sign-extend
		    // into the high bits. For example, hi = 1 and lo = -1 give 4294967296 | 4294967295 =
		    // 8589934591.
		    time = ((long) hi) << 32 | (lo & 0xFFFFFFFFL);
		}
		
		return time;
	}

	/**
	 * Called when MAIN_MENU media is presented right after the feature ended. It clears the
	 * navigation path so the menus start fresh.
	 */
	protected void mainMenuMediaPresentedAfterFeature()
	{
			NavigationHelper.reset();
	}

	/**
	 * Opens the screens that belong to the state whose media has just been presented. The state is
	 * read from AppContext rather than from the event data.
	 */
	public void playbackListener_onMediaPresented(Object sender, Object data)
	{
		if (isResumeMode) {
			return;
		}
		
		
		// Each state name below is tested separately. BDLIVEMESSAGE_STATE and MENU_SELECTOR_STATE
		// are independent checks that are followed by the MAIN_MENU chain.
		final String nextState = AppContext.getInstance().getCurrentState().getStateName();

		if ("BDLIVEMESSAGE_STATE".equals(nextState))
		{
			NavigationParams params = new NavigationParams(NavigationHelper.OPEN_FROM_PARENT);	
			AppNavigator.getInstance().showScreen(ConfigKeys.BDLIVE_MESSAGES_LIST_MENU, null, params);
		}
		if ("MENU_SELECTOR_STATE".equals(nextState))
		{
			AppNavigator.getInstance().showScreen(ConfigKeys.SELECTOR_MENU, null, null);
			NavigationHelper.reset();
		}
		if ("MAIN_MENU".equals(nextState))
		{
			// lastState is consumed here. After the feature, navigation is reset; after VAM or
			// VAM_SA_FEATURE, puPressed is cleared.
			if(lastState != null){
				if(lastState.equals("MAIN_FEATURE")){
					mainMenuMediaPresentedAfterFeature();
				}
				else if("VAM".equals(lastState) || "VAM_SA_FEATURE".equals(lastState)){
					if(puPressed){
						puPressed = false;
					}
				}
				lastState = null;
			}
			// A recorded current menu means the user came back into a menu path, so the saved
			// chain of menus is reopened.
			if(!"".equals(NavigationHelper.getCurrentMenu()))
			{

				showMenus();
			}
			else
			{
				// On the first entry with no menu path, the splash timer defers the first tier
				// menu when a splash exists, menus are not shown during it and the user has not
				// chosen to skip it. Otherwise the first tier menu opens now, with 3D started.
				if(PlaybackSettings.HAS_SPLASH && !PlaybackSettings.SHOW_MENU_DURING_SPLASH && !Preferences.isSkipSplash())
				{
					//first tier
					splashTimer.start(presentation);
				}
				else
				{
					NavigationParams params = new NavigationParams(NavigationHelper.OPEN_FROM_PARENT);				
					
					if (PlaybackSettings.CAN_PLAY_3D)
					{
						// Enable 3D
						try
						{
							Display3D.getInstance().start3D();
						}
						catch (Throwable ex)
						{
						}
					}

					AppNavigator.getInstance().showScreen(ConfigKeys.FIRST_TIER_MENU, null, params);
				}
			}

			// Finally re-init the menu level
			NavigationHelper.reset();

		}
		else if ("MAIN_FEATURE".equals(nextState))
		{
			// When the feature resumes from VAM or VAM_SA_FEATURE, the saved menus reopen as a
			// popup with a fresh 30000 auto-close timer.
			if ("VAM".equals(lastState) || "VAM_SA_FEATURE".equals(lastState))
			{
				showMenus();
				initpop_Timer_Timer(DEFAULT_TIMEOUT);
				startPUTimer();
			}
		}
		else if ("VAM".equals(nextState))
		{
			// The VAM piece name is lower-cased first, so the sf_cstm match ignores case.
			String vamPiece = (String)AppContext.getInstance().getStateData("vamPieceName");
			
			if (vamPiece != null)
			{
				vamPiece = vamPiece.toLowerCase();
				// custom pieces are deferred to the custom extras menu
				if (vamPiece.indexOf("sf_cstm") > -1)
				{
					AppNavigator.getInstance().showScreen(ConfigKeys.EXTRAS_CUSTOM_MENU, null, lastState);
				}
			}
		}
		else if ("GALLERY_INFO".equals(nextState))
		{
				AppNavigator.getInstance().showScreen(ConfigKeys.EXTRAS_GALLERY_INFO_MENU, null, lastState);
		}
		else if ("GALLERY_INFO_GDS".equals(nextState))
		{
				AppNavigator.getInstance().showScreen(ConfigKeys.EXTRAS_GALLERY_GDS_INFO_MENU, null, lastState);
		}
		else if ("GALLERY_GDS".equals(nextState))
		{
			AppNavigator.getInstance().showScreen(ConfigKeys.EXTRAS_GDS_OVERLAY_MENU, null, lastState);
		}


		// Cleared for every presented state, including resume mode's early return only when not
		// resuming.
		puPressed = false;
	}

	/**
	 * Rebuilds the navigation path FIRST_TIER_MENU then EXTRAS_MENU, with the extras button
	 * remembered on the first tier. When the extras menu maps the previews button to
	 * OPEN_MENU_GROUP, the previews button id becomes the current screen and is added as a third
	 * level. The path is then opened through showMenus.
	 */
	protected void handleShowingMenusAfterFeatureEnds()
	{
		
		boolean hasPreviews = false;
		String previewButtonId = null;
		
		// The extras menu's controller is asked for the previews button's control info and group.
		// A missing info value means there are no previews to open.
		BaseMenuScreen extraMenu = (BaseMenuScreen) AppNavigator.getInstance().getScreen(ConfigKeys.EXTRAS_MENU).getController();
		Object previewData = extraMenu.getControlInfoFromMap(PlaybackSettings.previewsButtonID); // get Preview button named
		if(previewData != null){
			previewButtonId = (String) previewData;
			Object navGroup = extraMenu.getControlGroupFromMap(PlaybackSettings.previewsButtonID); //get Preview group named
			
			if(navGroup != null && navGroup.equals("OPEN_MENU_GROUP") ){
				hasPreviews = true;
			}
		}

		if(hasPreviews){
			NavigationHelper.reset();
			NavigationHelper.setCurrentScreenId(previewButtonId);
			NavigationHelper.savedOrder.add(ConfigKeys.FIRST_TIER_MENU);
			NavigationHelper.savedOrder.add(ConfigKeys.EXTRAS_MENU);
			NavigationHelper.savedOrder.add(previewButtonId);
			
			NavigationHelper.savedStates.put(ConfigKeys.FIRST_TIER_MENU, PlaybackSettings.tm_ExtrasButtonID);
			NavigationHelper.savedStates.put(ConfigKeys.EXTRAS_MENU, PlaybackSettings.previewsButtonID);

		} else {//else Initalize normally

			// Without an open previews group, the path stops at the extras menu, and the previews
			// button is left as the pending value, if it is set, to be focused.
			NavigationHelper.reset();

			NavigationHelper.setCurrentScreenId(ConfigKeys.EXTRAS_MENU);
			NavigationHelper.savedOrder.add(ConfigKeys.FIRST_TIER_MENU);
			NavigationHelper.savedOrder.add(ConfigKeys.EXTRAS_MENU);
			
			NavigationHelper.savedStates.put(ConfigKeys.FIRST_TIER_MENU, PlaybackSettings.tm_ExtrasButtonID);
			if(PlaybackSettings.previewsButtonID != null){
				NavigationHelper.savedStates.put(ConfigKeys.EXTRAS_MENU, PlaybackSettings.previewsButtonID);
			}
			NavigationHelper.setPendingValue(PlaybackSettings.previewsButtonID);
		}

		showMenus();
		NavigationHelper.setRefreshing(false);
	}

	/**
	 * Stops 3D, ignoring failures, then dismisses the popup only if one is open and a screen is on
	 * top.
	 */
	private void closePUMenus()
	{
		// Disable 3D
		if (PlaybackSettings.CAN_PLAY_3D)
		{
			try
			{
				Display3D.getInstance().stop3D();
			}
			catch (Throwable ex)
			{
			}					
		}
		
		BaseScreen screen = AppNavigator.getInstance().getCurrentScreen();
		
		if (NavigationHelper.isPopupOpen() && screen != null)
		{
			// A warning shown without the warning popup message enabled keeps the popup: the top
			// screen is pushed again instead of closed.
			if ((NavigationHelper.isWarningShown()) && (!warningPopupMessageEnabled))
			{
				AppNavigator.getInstance().pushScreen(screen, screen, "no", true);
			}
			else		
			{
				warningPopupMessageEnabled = false;
				AppNavigator.getInstance().closeScreen(AppNavigator.getInstance().getCurrentScreen(), null, true);
			}			
		}
		
	}
	

	/**
	 * This is the other half of the PRE_DUMMY handshake. It marks resources loaded and, if
	 * PRE_DUMMY already ended and asked for it, swaps in the loader screen when loading is
	 * progressive and resumes media.
	 */
	public void playbackMenu_onResourceLoadingComplete(Object sender, Object data)
	{
		synchronized (this)
		{
			// skip if BDLive images are being loaded
			if (loadingBDLiveImages) {
				// BDLive image loading raises the same completion event, so resourceLoaded must
				// not be set by it.
				return;
			}

			resourceLoaded = true;
			if (startWhenLoad) {
				if(XletRuntime.progressiveLoading){
					AppNavigator.getInstance().replaceScreen(AppNavigator.getInstance().getScreen(ConfigKeys.LOADER_MENU), null, null, false);
				}
				AppContext.getInstance().resumeMedia();

			}
		}
	}

	/**
	 * Any previous timer is stopped before a new one replaces it, so a dropped timer cannot tick
	 * later and close a newer popup.
	 */
	private void initpop_Timer_Timer(long delay)
	{
		if (pop_Timer != null) {
			pop_Timer.stop();
		}
		
		pop_Timer = new HoldTimer2("pop_Timer", delay, 1, false);
	}
	

	private void startPUTimer()
	{
		if (pop_Timer != null) {
			pop_Timer.start(presentation);
		}
	}
	
	/**
	 * Nulling the timer makes later resets and starts do nothing until initpop_Timer_Timer creates
	 * a new one.
	 */
	private void closePUTimer()
	{
		if(pop_Timer != null)
		{
			pop_Timer.stop();
			pop_Timer = null;
			
		}
	}
	
	public void playbackMenu_resetPUTimer(Object sender, Object data) 
	{
		resetPUTimer();
	}

	/**
	 * Restarts the countdown from the full delay, but only while this presentation is visible and
	 * a timer exists.
	 */
	protected void resetPUTimer()
	{
		synchronized (this) {
			if (presentation.isVisible()) {
				if (pop_Timer != null) {
					pop_Timer.stop();
					pop_Timer.start(presentation);
				}
			}
		}
	}

	/**
	 * Closes the popup only if popup mode is still on and a popup is open when the timer fires.
	 */
	public void pop_Timer_onTimerTick(Object sender, Object data)
	{
		if (PlaybackSettings.isPopupMode && NavigationHelper.isPopupOpen())
		{
			closePUMenus();
			closePUTimer();
		}
		
	}
	
	public void playbackMenu_onKeyPressed(Object sender, Object data) 
	{
		onKeyPressed(sender,data);
	}
	

	/**
	 * Returns the primary audio stream on disc 0 whose number matches the player's current audio
	 * stream, looking in the first play item and first angle of the playlist whose id matches the
	 * cached playlist number. It returns null when nothing matches or when any lookup throws.
	 */
	public AudioStream getCurrentAudioStream()
	{
		try {
			int audioStreamNumber = Locales.getInstance().getAudioStreamNumber();
			int playlistNumber = LocalStorageCache.getInstance().getPlaylist();
			PlaylistEntry[] playlists = DiscData.objFromBin.Disc[0].PlayList;
			for (int i = 0; i < playlists.length; i++) {
				if (playlists[i].id == playlistNumber) {
					AudioStream[] audios = playlists[i].PlayItem[0].Angle[0].PrimaryAudioStream;
					for (int j = 0; j < audios.length; j++) {
						if (audios[j].number == audioStreamNumber) {
							return audios[j];
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The same lookup as getCurrentAudioStream, over the PG/text subtitle streams, with the
	 * player's current subtitle stream number.
	 */
	public SubtitleStream getCurrentSubsStream()
	{
		try {
			int SubtitleStreamNumber = Locales.getInstance().getSubtitleStreamNumber();
			int playlistNumber = LocalStorageCache.getInstance().getPlaylist();
			PlaylistEntry[] playlists = DiscData.objFromBin.Disc[0].PlayList;
			for (int i = 0; i < playlists.length; i++) {
				if (playlists[i].id == playlistNumber) {
					SubtitleStream[] subs = playlists[i].PlayItem[0].Angle[0].PGtextSTStream;
					for (int j = 0; j < subs.length; j++) {
						if (subs[j].number == SubtitleStreamNumber) {
							return subs[j];
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses disc 0 unless the title has multiple discs, in which case the index for
	 * AppConfig.DISC_ID is used. It returns the matching playlist's name, or null when there is no
	 * match or a lookup throws.
	 */
	public String getCurrentPLName(){
		int discNo = 0;
		if (PlaybackSettings.hasMultipleDiscs) {
			discNo = DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID);
		}
		try {
			int playlistNumber = LocalStorageCache.getInstance().getPlaylist();
			PlaylistEntry[] playlists = DiscData.objFromBin.Disc[discNo].PlayList;
			for (int i = 0; i < playlists.length; i++) {
				if (playlists[i].id == playlistNumber) {
					return playlists[i].name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Resets the popup timer for digit or navigation keys in popup mode, then handles keys by
	 * state. data must be a KeyEvent, because it is cast without a check.
	 */
	protected void onKeyPressed(Object sender, Object data)
	{
		if (PlaybackSettings.isPopupMode && NavigationHelper.isDigitOrNavKey(presentation, data))
		{
			// Reset popup timer as the user pressed a key and key was consumed !!
			resetPUTimer();
		}
		int keyCode = ((KeyEvent)data).getKeyCode();

		MediaInfo mediaInfo = AppContext.getInstance().getCurrentState();
		
		String stateName = mediaInfo.getStateName();

		// Up opens the popup through the same handler as the popup key, so the same guards apply.
		if ("MAIN_FEATURE".equals(stateName))
		{
			if (keyCode == KeyCodes2.BOOKMARK_KEY)
			{
				addBookmarkKeyPressed();
			}

			// Up opens the popup during the feature when no popup is open yet.
			if (keyCode == KeyEvent.VK_UP && !NavigationHelper.isPopupOpen())
			{
				playbackMenu_onPopUpPressed(sender, data);
			}

		}
		else if ("GALLERY".equals(stateName) && mediaInfo.isStateMediaStarted() && mediaInfo.isStateMediaPresented())
		{
			// OK leaves the gallery. Left and right step through the marks. Going left past the
			// first mark also leaves the gallery.
			if (keyCode == KeyEvent.VK_ENTER)
			{
				if (NavigationHelper.isGalleryInfoValid())
				{
					AppContext.getInstance().goToState("GALLERY_INFO");
				}
				else
				{
					MediaSelector.restorePreviousState();
				}
				return;
			}
			if (keyCode == KeyEvent.VK_LEFT)
			{
				// previousMark returning false means there is no earlier mark, which is treated
				// the same as OK.
				if (!MediaSelector.previousMark())
				{
					if (NavigationHelper.isGalleryInfoValid())
					{
						AppContext.getInstance().goToState("GALLERY_INFO");
					}
					else
					{
						MediaSelector.restorePreviousState();
					}
					return;
				}
			}
			else if (keyCode == KeyEvent.VK_RIGHT)
			{
				MediaSelector.nextMark();
			}
		}
	}

	/**
	 * Stores a bookmark at the current media time and shows a fading confirmation, or shows the
	 * max-bookmarks message when the store is full.
	 */
	protected void addBookmarkKeyPressed()
	{
		// Add bookmark to store
		long mSecTime = MediaSelector.getMediaTime();
		
		// The duration is scaled by 1e9 and 2e9 is subtracted, in the units of getMediaTime. For a
		// duration of 100, the limit is 98e9, so a time of 99e9 adds no bookmark.
		if (mSecTime < (MediaSelector.findTitleMedia(MediaSelector.getCurrentTitle()).getDuration()*1e9f - 2e9f))//last 2 seconds have disabled bookmarks
		{
			// A result of 0 means the bookmark was added and 2 means the limit was reached; any
			// other result shows nothing.
			int ret = BookmarkStore.getInstance().add(new Long(mSecTime), getVersionID());
			if (ret == 0)
			{
				if (animation != null) {
					animation.stop();
				}
				Control bkAddedMsg = getBkAddedMessage();
				if (bkAddedMsg == null) {
					return;
				}
				LongHolder time = new LongHolder();
				// Rounds the time down to a whole multiple of 1000000000 before notifying
				// listeners. For example, 12345678901 becomes 12000000000.
				time.setValue((mSecTime / 1000000000) * 1000000000);
				AppNavigator.getInstance().notifyBookmark(presentation, time);

				//bookmark added animation
				boolean msgClosed = false;
				// msgClosed is false, so alpha holds at 1 from keyframe 0 to 0.99 and then drops
				// to 0 at the end of the 3.0 animation.
				animation = new ControlAnimation(3.0f, bkAddedMsg);
				animation.alpha.addKeyFrame(0.0f, (msgClosed ? 0 : 1));
				animation.alpha.addKeyFrame(0.99f, (msgClosed ? 0 : 1));
				animation.alpha.addKeyFrame(1f, 0.0f);
				animation.start(false);

			}
			else if (ret == 2)
			{
				// Show "ooops you exceeded maximum number of bookmarks"
				Control maxBkMsg = getMaxBKMessage();
				if (maxBkMsg == null) {
					return;
				}

				// A running added-message fade is stopped and hidden, so the two messages do not
				// overlap.
				if (animation != null && animation.isRunning()) {
					animation.stop();

					getBkAddedMessage().setAlpha(0.0f);
				}
				if (maxBookmarksAnimation != null) {
					maxBookmarksAnimation.stop();
				}

				// The max message starts hidden, then holds visible over the 5.0 animation and
				// drops to 0 at the end.
				maxBkMsg.setAlpha(0.0f);

				maxBookmarksAnimation = new ControlAnimation(5.0f, maxBkMsg);
				maxBookmarksAnimation.alpha.addKeyFrame(0.0f, 1.0f);
				maxBookmarksAnimation.alpha.addKeyFrame(0.99f, 1.0f);
				maxBookmarksAnimation.alpha.addKeyFrame(1f, 0.0f);
				maxBookmarksAnimation.start(false);

			}
		}
	}

	private Control getMaxBKMessage()
	{
		MessagesController controller = getMessagesController();

		if (controller == null) {
			return null;
		}

		return controller.getMaxBKMessage();
	}

	private Control getBkAddedMessage()
	{
		MessagesController controller = getMessagesController();

		if (controller == null) {
			return null;
		}

		return controller.getBkAddedMessage();
	}

	/**
	 * Returns the MESSAGES_MENU screen's controller, or null if that screen is not registered. The
	 * bookmark message getters pass that null through.
	 */
	private MessagesController getMessagesController()
	{
		EventSender st = AppNavigator.getInstance().getScreen(ConfigKeys.MESSAGES_MENU);
		if (st == null) {
			return null;
		}

		return (MessagesController) st.getController();
	}

	protected Byte getVersionID()
	{
		return MediaSelector.versionID;
	}

	public void playbackListener_onMediaStart(Object sender, Object data)
	{
	}
	
	/**
	 * Stops 3D, ignoring failures, replaces the bookmarks messages screen with the event data and
	 * marks no bookmark message as showing.
	 */
	public void bkMsgTimer_onTimerTick(Object sender, Object data) 
	{
		// Disable 3D
		if (PlaybackSettings.CAN_PLAY_3D)
		{
			try
			{
				Display3D.getInstance().stop3D();
			}
			catch (Throwable ex)
			{
			}					
		}

		BaseScreen screen = AppNavigator.getInstance().getScreen(ConfigKeys.BOOKMARKS_MESSAGES_MENU);
		AppNavigator.getInstance().replaceScreen(screen, null, data, false);
		
		lastBKMsg = -1;
	}
	public void playbackMenu_onPopUpClosed(Object sender, Object data)
	{
		closePUTimer();
	}
	
	/**
	 * Closes screens from the top until the first tier menu or the playback menu is on top, or no
	 * screen is left. It does nothing when the first tier menu is already on top.
	 */
	protected void closeSubMenus(Object sender, Object data)
	{
		BaseScreen screen = AppNavigator.getInstance().getCurrentScreen();
		if(screen.getId().equals(ConfigKeys.FIRST_TIER_MENU))
		{
			return;
		}
		
		screen = AppNavigator.getInstance().getCurrentScreen();
		while (screen != null)
		{
			if (screen.getId().equals(ConfigKeys.FIRST_TIER_MENU) || screen.getId().equals(ConfigKeys.PLAYBACK_MENU)  )
			{
				break;
			}
			
			AppNavigator.getInstance().closeScreen(AppNavigator.getInstance().getCurrentScreen(), null, false);
			screen = AppNavigator.getInstance().getCurrentScreen();
		}
	}
	
	/**
	 * Toggles the popup menu or moves between gallery states. ignorePopUpPress is raised while a
	 * press is handled, so a second quick press is dropped.
	 */
	public void playbackMenu_onPopUpPressed(Object sender, Object data)
	{
		// Protect against double key press when needed ....
		if (ignorePopUpPress)
			return;

		// No popup is opened over the main menu.
		if (AppContext.getInstance().getCurrentState().getStateName().equals("MAIN_MENU"))
		{
			return;
		}

		if (isResumeMode) {
			return;
		}

		ignorePopUpPress = true;

		MediaInfo mInfo = AppContext.getInstance().getCurrentState();

		// In a custom VAM playlist, the press leaves for the stored previous state. The guard
		// stays raised until onStatePresented clears it for the new state.
		if (mInfo instanceof VamCustomPlaylistState)
		{
			NavigationHelper.clearPlaylistState();

			String previousState = (String) AppContext.getInstance().getStateData("previousState");

			puPressed = true;
			
			AppContext.getInstance().goToState(previousState);
			return;
		}
		
		String stateName = mInfo.getStateName();
		
		// GALLERY and GALLERY_INFO return with the guard still raised, leaving it to the next
		// state's presentation to clear it.
		if ("GALLERY".equals(stateName))
		{
			if (NavigationHelper.isGalleryInfoValid())
			{
				AppContext.getInstance().goToState("GALLERY_INFO");
			}
			else
			{
				MediaSelector.restorePreviousState();
			}
			return;
		}
		if ("GALLERY_INFO".equals(stateName))
		{
			NavigationHelper.clearGalleryInfo();
			
			String previousState = (String) AppContext.getInstance().getStateData("previousState");
			
			AppContext.getInstance().goToState(previousState);
			return;
		}
		if ("GALLERY_GDS".equals(stateName))
		{
			NavigationHelper.prepareGalleryInfoGds();
			AppContext.getInstance().goToState("GALLERY_INFO_GDS");	
			// The GDS gallery branches clear the guard themselves before returning.
			ignorePopUpPress = false;
			return;
		}
		if ("GALLERY_INFO_GDS".equals(stateName))
		{
			NavigationHelper.clearGalleryInfoGds();
			
			String previousState = (String) AppContext.getInstance().getStateData("previousState");
			
			AppContext.getInstance().goToState(previousState);
			
			ignorePopUpPress = false;
			return;
		}
		
		if (PlaybackSettings.isPopupMode)
		{
			// A bookmark message shown with lastBKMsg 2 is cut short when the popup key is
			// pressed.
			if (bkMsgTimer != null && bkMsgTimer.isRunning() && lastBKMsg == 2)
			{
				// stop Timer
				bkMsgTimer.stop();
				BaseScreen screen = AppNavigator.getInstance().getScreen(ConfigKeys.BOOKMARKS_MESSAGES_MENU);
				AppNavigator.getInstance().replaceScreen(screen, null, data, false);

			}
			if (maxBookmarksAnimation != null) {
				maxBookmarksAnimation.stop();

				getMaxBKMessage().setAlpha(0.0f);
			}
			
			if (NavigationHelper.isPopupOpen())
			{
				BaseScreen screen = AppNavigator.getInstance().getCurrentScreen();
				// With the bookmarks menu on top, it is linked to the first tier menu before the
				// popup closes.
				if (screen != null && screen.getId().equals(ConfigKeys.BOOKMARKS_MENU))
				{
				
					BaseScreen bookmarksScreen = AppNavigator.getInstance().getCurrentScreen();
					if (bookmarksScreen != null)
					{
						bookmarksScreen.linkScreen(AppNavigator.getInstance().getScreen(ConfigKeys.FIRST_TIER_MENU));
					}
					
				}
				
				closePUMenus();
				closePUTimer();
			}
			else
			{
				warningPopupMessageEnabled = false;
				
				// Opening the popup turns the 3D overlay off, shows the first tier menu and starts
				// a fresh 30000 auto-close countdown.
				long delay = DEFAULT_TIMEOUT;
				
				//Make sure 3D overlay is OFF prior to showing the menu
				if (PlaybackSettings.CAN_PLAY_3D)
				{
					try
					{
						Display3D.getInstance().setOverlay(false);
					}
					catch (Throwable ex)
					{
					}
				}

				
				NavigationParams params = new NavigationParams(NavigationHelper.OPEN_FROM_PARENT);				
				AppNavigator.getInstance().showScreen(ConfigKeys.FIRST_TIER_MENU, null, params);
					
				initpop_Timer_Timer(delay);
				startPUTimer();
			}
		}
		ignorePopUpPress = false;
	}

	/**
	 * Reopens every menu in NavigationHelper.savedOrder, in order. Each screen is linked to the
	 * one before it, and drawing is buffered between beginRefresh and endRefresh, so the chain
	 * appears at once.
	 */
	protected void showMenus()
	{
		MediaInfo mInfo = AppContext.getInstance().getCurrentState();
		if (PlaybackSettings.CAN_PLAY_3D && mInfo instanceof FeatureState)
		{
			// Disable overlay at Feature start
			try
			{
				Display3D.getInstance().setOverlay(false);
			}
			catch (Throwable ex)
			{
			}
		}
		
		{
			// With 3D, VAM custom playlists with all VAM 3D hide the overlay, while the main menu
			// starts 3D. Failures are ignored.
			if (PlaybackSettings.CAN_PLAY_3D)
			{
				if ((mInfo instanceof VamCustomPlaylistState) && PlaybackSettings.ALL_VAM_3D)
				{
					try
					{
						Display3D.getInstance().setOverlay(false);
					}
					catch (Throwable ex)
					{
					}
				}
				else if (mInfo instanceof MainMenuState)
				{	
					try
					{
						Display3D.getInstance().start3D();
					}
					catch (Throwable ex)
					{
					}
				}
			}
			
			NavigationParams menuParams = new NavigationParams(NavigationHelper.getCurrentMenu(), 3, NavigationHelper.getCurrentControlId(), null);
			
			// Buffer drawing until all menus are shown
			ScreenRefresher.getInstance().beginRefresh();
			
			// A single saved menu uses mode 3. More than one uses mode 6 with the count. For
			// example, [FIRST_TIER_MENU, EXTRAS_MENU] gives a count of 2, EXTRAS_MENU is linked to
			// FIRST_TIER_MENU, and nextButton is set before EXTRAS_MENU is displayed.
			int showCount = NavigationHelper.savedOrder.size();
			if(showCount > 1){
				menuParams = new NavigationParams(NavigationHelper.getCurrentMenu(), 6, NavigationHelper.getCurrentControlId() ,new Integer(showCount));
			}

			BaseScreen parentScreen = null;
			// Iterate through list and open all Screens
			for (int i = 0; i < showCount; i++)
			{
				String menuId = (String) NavigationHelper.savedOrder.get(i);

				BaseScreen currentScreen = AppNavigator.getInstance().getScreen(menuId);

				//link screens
				if (parentScreen != null)
					currentScreen.linkScreen(parentScreen);

				parentScreen = currentScreen;
				
				// The same menuParams object is shared by every screen, and nextButton is set on
				// it only before the last one is displayed.
				if (i == NavigationHelper.savedOrder.size() - 1 && showCount > 1){
					menuParams.nextButton = "nextbutton";
				}
				
				//show screen
				AppNavigator.getInstance().displayMenu(menuId, menuParams);

			}
			
			ScreenRefresher.getInstance().endRefresh();
																	
		}
	}
	
	/**
	 * Ends the transition, turns popup mode on only for MAIN_FEATURE, PIP, VAM_SA_FEATURE and VAM,
	 * starts resource loading for ASSET_LOADER, and re-enables popup presses for the new state.
	 */
	public void playbackMenu_onStatePresented(Object sender, Object data)
	{
		PlaybackSettings.PLAYBACK_IN_TRANSITION = false;
		if(!("MAIN_FEATURE".equals(data) ||
			"PIP".equals(data) ||
			"VAM_SA_FEATURE".equals(data) ||
			"VAM".equals(data)))
		{
			PlaybackSettings.isPopupMode = false;  		
		}
		else
		{
			PlaybackSettings.isPopupMode = true;
		}
		if("ASSET_LOADER".equals(data))
			NavigationHelper.loadResources();
		ignorePopUpPress = false;
	}
	
	
	public void playbackListener_onRateChangeEvent(Object sender, Object data)
	{
		if (PlaybackSettings.isPopupMode)
		{
			resetPUTimer();
		}
	}
	
	public void playbackMenu_onPrimaryAudioChange(Object sender, Object data)
	{
		if (isResumeMode) {
			return;
		}

		if (PlaybackSettings.isPopupMode)
		{
			resetPUTimer();
		}
	}

	public void playbackMenu_onSubtitleChange(Object sender, Object data)
	{
		if (isResumeMode) {
			return;
		}

		if (PlaybackSettings.isPopupMode)
		{
			resetPUTimer();
		}
	}
	
	public void playbackMenu_onSubtitleFlagChange(Object sender, Object data)
	{
		if (isResumeMode) {
			return;
		}

		if (PlaybackSettings.isPopupMode)
		{
			resetPUTimer();
		}
	}

	protected Container2 getMainContainer()
	{
		return null;
	}

	/**
	 * A FloatValue user event counts as activity and restarts the popup countdown. An EmptyValue
	 * closes an open popup at once, the same way the timer tick does.
	 */
	public void playbackMenu_onUserEvent(Object sender, Object data)
	{
		if (data instanceof FloatValue) {
			if (PlaybackSettings.isPopupMode) {
				resetPUTimer();
			}
		} else if (data instanceof EmptyValue) {
			if (PlaybackSettings.isPopupMode && NavigationHelper.isPopupOpen()) {
				closePUMenus();
				closePUTimer();
			}
		}
	}

}
