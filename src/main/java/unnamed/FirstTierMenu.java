/*
 * Drives a first-tier menu screen. It picks one active container from three candidates (main menu,
 * feature popup, footage) based on the application state, wires up its controls, and routes key
 * presses and button OK events either to NavigationHelper menu opens or to AppContext state
 * switches. The lifecycle order matters: firstTierMenu_onInit finds the controls and records the
 * container's original position, then firstTierMenu_onLoad syncs the pause/resume buttons and
 * dispatches on the NavigationParams type. Almost every handler reads the shared currentContainer,
 * and originalX/originalY are restored around each state switch and unload animation.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * presentation, selector, adjacentControls, mControlGroupsMap and mControlInfoMap are not declared
 * here, so they come from SelectorMenuBase.
 */
public class FirstTierMenu extends SelectorMenuBase {
	
	/**
	 * Cleared at the start of firstTierMenu_onInit and set at the start of firstTierMenu_onLoad,
	 * so it tells whether the load phase has begun since the last init.
	 */
	protected boolean isOnLoadReceived;

	/**
	 * Captured by initMenuParameters from the active container. The unload, state-switch and
	 * animation-end paths move the container back here, so it stays 0 until init has run.
	 */
	private int originalX;

	private int originalY; 

	protected Container2 mainMenuContainer; 

	protected Container2 featurePUContainer;

	protected Container2 fmContainer;

	protected Container2 menu_sound; 

	/**
	 * Chosen by initCurrentContainer as mainMenuContainer, featurePUContainer or fmContainer. Most
	 * handlers dereference it without a null check, so initControls must run before any key, focus
	 * or load event.
	 */
	protected Container2 currentContainer;

	protected ScrollList mmpMinimizedList; 
	protected ScrollList mmpMaximizedList; 
	protected Container2 mmpContainer; 
	protected Button mmpCloseBtn;

	protected Button resumeButton; 
	protected Button pauseButton;

	public static final int TITLE_NUM_MAIN = 0;

	public static final int TITLE_NUM_BRIDGE = 10;

	public static final int TITLE_NUM_PORTAL = 401;

	public static final int TITLE_NUM_BROWSER = 402;

	public static final int CONNECTION_ERROR = 1;

	public static final int NO_FREE_SPACE_ERROR = 2;

	
	protected int lastSelectedMMP = -1;
	
	/**
	 * Created lazily in firstTierMenu_onInit with a 5000 ms period. The null check keeps a
	 * repeated init from creating and attaching a second timer.
	 */
	protected HoldTimer2 timer; 

	/**
	 * Control ids passed to presentation.findControl; a subclass can reassign them before
	 * initControls runs to bind a different layout.
	 */
	protected String MainMenuContainerID = "MainMenuContainer";

	protected String PopupContainerID = "PopupContainer";

	protected String FootageMContainerID = "FootageMContainer";

	protected String menuAudioID = "menu_Audio";

	protected String minimizedMmpListID = "minimizedmmplist";
	protected String maximizedMmpListID = "maximizedmmplist";
	protected String getConnectedMaxID = "getConnectedMax";
	protected String connectionErrorMaxID = "connectionErrorMax";
	protected String getConnectedRestoredID = "getConnectedRestored";
	protected String connectionErrorRestoredID = "connectionErrorRestored";
	protected String mmpContainerID = "mmpcontainer";
	protected String mmpCloseID = "mmpclose";

	protected String soundButtonID = "soundButton";

	protected String vpu_ExtrasButtonID = "vpu_ExtrasButton";
	protected String puav_ExtrasButtonID = "puav_ExtrasButton";
	protected String fpu_ExtrasButtonID = "fpu_ExtrasButton";
	
	protected String mmpCloseExpandSkin = "expandskin";
	protected String mmpCloseDefaultSkin = "default";

	protected String tm_PlayButtonID = "tm_PlayButton";

	protected String tm_scenesID = "tm_scenes";

	protected String fpu_ScenesID = "fpu_Scenes";

	protected String BD_LIVE_PU_BUTTON_ID = "pu_live";
	protected String BD_LIVE_BUTTON_ID = "tm_live";

	/**
	 * Integer positions applied by index to the main menu's controls when the BD-Live button is
	 * removed. It starts empty, so UpdatePositions changes nothing until entries are added.
	 */
	protected ArrayList nonBDLivePositions = new ArrayList();

	protected Control mSoundButton;

	/**
	 * Dispatches on NavigationParams.type. Type 1 opens from the parent, 2 from a child, 3 and 6
	 * draw the current container, 4 opens without drawing, 5 only makes the focused control fully
	 * opaque, and 7 opens without drawing and then hides the whole presentation. Any other type or
	 * non-NavigationParams data does nothing, and null data returns even before the language
	 * check.
	 */
	protected void onLoad(Object sender, Object data) {
		if (data == null) {
			return;
		}

		// Project languages are loaded lazily, only the first time a load arrives while the list
		// is still null.
		if (PlaybackSettings.projectsLanguages == null) {
			NavigationHelper.loadProjectLanguages();
		}

		if (data instanceof NavigationParams) {
			final NavigationParams params = (NavigationParams) data;
			if (1 == params.type)
				openFromParent(sender, data);
			else if (2 == params.type) {
				openFromChild(sender, data);
			} else if (3 == params.type) {
				openDraw(sender, data, currentContainer);
			} else if (6 == params.type) {
				openDraw(sender, data, currentContainer);
			} else if (4 == params.type) {
				openWithoutDraw(sender, data);
			} else if (5 == params.type) {
				// Type 5 assumes the container has a control at its focus index; a null control
				// here would throw.
				currentContainer.getControlAt(currentContainer.getFocusIndex())
				.setAlpha(1.0f);
			} else if (7 == params.type) {
				openWithoutDraw(sender, data);
				presentation.setVisible(false);
			}
		}

	}

	/**
	 * Resets opacity on every control of the active container, then runs the list animation with
	 * the true flag, the counterpart of the false flag used in onUnload. The click plays only in
	 * popup mode.
	 */
	protected void openFromParent(Object sender, Object data) {
		MenuAnimations.setAllOpacity(getCurrentContainer().getControls(), false);
		MenuAnimations.animateList(getCurrentContainer().getControls(), true);
		if (NavigationHelper.isPopupOpen()) {
			MenuHelper.playClick();
		}
	}

	/**
	 * The position must be recorded before any animation moves the container, because later
	 * restores depend on it. In popup mode transitions are turned off, listeners get
	 * onPopUpOpening, and the container is shown only when hasEffect is true. Outside popup mode
	 * it is always shown. Focus goes to the container in both cases.
	 */
	protected void initMenuParameters(boolean hasEffect) {
		// This local shadows the field; it holds whatever getCurrentContainer returns, which a
		// subclass may override.
		Container2 currentContainer = getCurrentContainer();
		originalX = currentContainer.getX();
		originalY = currentContainer.getY();

		if (NavigationHelper.isPopupOpen()) {

			presentation.setTransitionEnabled(false);
			AppNavigator.getInstance().sendEvent(null, "onPopUpOpening");

			currentContainer.setVisible(hasEffect);

		} else {
			currentContainer.setVisible(true);
		}
		presentation.setFocus(currentContainer);
	}

	/**
	 * Order matters here. The three containers and the resume/pause buttons must be looked up
	 * before initCurrentContainer, which reads them, and initSelector runs last so a subclass hook
	 * sees every control already bound.
	 */
	protected void initControls() {
		this.mainMenuContainer = (Container2) this.presentation
		.findControl(MainMenuContainerID);

		this.featurePUContainer = (Container2) this.presentation
		.findControl(PopupContainerID);

		this.menu_sound = (Container2) this.presentation
		.findControl(menuAudioID);
		this.fmContainer = (Container2) this.presentation
		.findControl(FootageMContainerID);

		this.resumeButton = (Button) this.presentation
		.findControl("fpu_ResumeButton");
		this.pauseButton = (Button) this.presentation
		.findControl("fpu_PauseButton");

		initCurrentContainer();

		this.mmpMinimizedList = (ScrollList) this.presentation
		.findControl(this.minimizedMmpListID);
		// The minimized list is optional, so auto-scroll is only turned off when it exists. The
		// other mmp controls are stored as found, possibly null.
		if (mmpMinimizedList != null) {
			this.mmpMinimizedList.setAutoScroll(false);
		}
		this.mmpMaximizedList = (ScrollList) this.presentation
		.findControl(this.maximizedMmpListID);

		this.mmpContainer = (Container2) this.presentation
		.findControl(this.mmpContainerID);
		this.mmpCloseBtn = (Button) this.presentation
		.findControl(this.mmpCloseID);

		initSelector();

	}

	/**
	 * Empty hook called at the end of initControls for subclasses to set up their selector.
	 */
	protected void initSelector() {
	}
	
	/**
	 * With no current state, or any state other than MAIN_FEATURE, the main menu container is used
	 * and the others are hidden. In MAIN_FEATURE the popup container is used, unless footage mode
	 * is on and a footage container exists. featurePUContainer is dereferenced unguarded, so the
	 * popup container must exist in every layout, while fmContainer is optional. updateSelector
	 * runs last because the selector id is derived from the chosen container's id.
	 */
	protected void initCurrentContainer() {

		if (AppContext.getInstance().getCurrentState() == null) {
			featurePUContainer.setVisible(false);
			if (fmContainer != null)
				fmContainer.setVisible(false);
			currentContainer = this.mainMenuContainer;
		} else if ("MAIN_FEATURE".equals(AppContext.getInstance()
				.getCurrentState().getStateName())) {
			this.mainMenuContainer.setVisible(false);
			this.featurePUContainer.setVisible(true);

			if (NavigationHelper.isFootageMode() && fmContainer != null) {
				this.currentContainer = fmContainer;
				this.featurePUContainer.setVisible(false);
			} else {
				this.currentContainer = this.featurePUContainer;
				if (this.fmContainer != null)
					this.fmContainer.setVisible(false);
			}

		} else {
			this.featurePUContainer.setVisible(false);
			if (fmContainer != null)
				fmContainer.setVisible(false);
			this.currentContainer = this.mainMenuContainer;
		}

		updateSelector();

	}

	/**
	 * Acts only while the popup container is active. A rate of 0 means paused, so resume is shown
	 * and pause hidden; any other rate does the opposite. If focus sits on either button it moves
	 * to the visible one; otherwise the visible one is made unfocusable. For example, rate 0 with
	 * focus on pause moves focus to resume.
	 */
	protected void adjustRatesButtonVisibility(float rate) {
		if (currentContainer.getId().equals(featurePUContainer.getId())) {
			if (rate == 0) {
				resumeButton.setVisible(true);
				pauseButton.setVisible(false);
				resumeButton.setAlpha(1.0f);
				pauseButton.setAlpha(0.0f);
				if (currentContainer.getFocusedControl() != resumeButton
						&& currentContainer.getFocusedControl() != pauseButton) {
					resumeButton.setFocusable(false);
				} else {
					currentContainer.setFocusedControl(resumeButton);
				}
			} else {
				resumeButton.setVisible(false);
				pauseButton.setVisible(true);
				resumeButton.setAlpha(0.0f);
				pauseButton.setAlpha(1.0f);
				if (currentContainer.getFocusedControl() != resumeButton
						&& currentContainer.getFocusedControl() != pauseButton) {
					pauseButton.setFocusable(false);
				} else {
					currentContainer.setFocusedControl(pauseButton);
				}
			}
		}
	}

	/**
	 * In selector-menu mode, data equal to "no" skips restoring the position and the closing
	 * animation. The container is still hidden, the selector removed and onPopUpClosed sent,
	 * pairing with onPopUpOpening from initMenuParameters. Outside that mode the container is only
	 * hidden.
	 */
	protected void onUnload(Object sender, Object data) {

		if (NavigationHelper.isSelectorMenuOpen()) {
			if (!"no".equals(data)) { 
				// Assigning the container to an ActivatableButton local relies on Container2 being
				// an ActivatableButton. The position is reset both before and after the closing
				// list animation.
				ActivatableButton currentContainer = getCurrentContainer();

				currentContainer.setLocation(originalX, originalY);
				if (!"no".equals(data)) { 

					MenuAnimations.animateList(getCurrentContainer()
							.getControls(), false);
					currentContainer.setLocation(originalX, originalY);
				}
			}
			this.currentContainer.setVisible(false);
			hideSelector();
			AppNavigator.getInstance().sendEvent(null, "onPopUpClosed");
		} else {
			this.currentContainer.setVisible(false);
		}

	}

	/**
	 * Runs the base onInit, sets the background to full opacity, links the extras buttons, binds
	 * the controls, and then records the container parameters. hasEffect is false only for
	 * NavigationParams of type 4, so in popup mode such an open leaves the container hidden.
	 */
	public void firstTierMenu_onInit(Object sender, Object data) {

		isOnLoadReceived = false;

		onInit(sender, data);
		NavigationHelper.setBackgroundAlpha(1f);

		Control tmExtrasButton = presentation
				.findControl(PlaybackSettings.tm_ExtrasButtonID);
		Control fpuExtrasButton = presentation
				.findControl(this.fpu_ExtrasButtonID);
		Control puavExtrasButton = presentation
				.findControl(this.puav_ExtrasButtonID);
		Control vpuExtrasButton = presentation
				.findControl(this.vpu_ExtrasButtonID);

		// Registers the top-menu extras button as the adjacent control of each popup-variant
		// extras button.
		adjacentControls.put(fpuExtrasButton, tmExtrasButton);
		adjacentControls.put(puavExtrasButton, tmExtrasButton);
		adjacentControls.put(vpuExtrasButton, tmExtrasButton);

		initControls();

		initMenuParameters(!(data instanceof NavigationParams)
				|| ((NavigationParams) data).type != 4);

		if (this.timer == null) {
			this.timer = new HoldTimer2("flippingTimer", 5000L, -1, false);
			this.timer.attach(this.presentation);
		}
		
		// Under the LANGUAGE_SS menu language, the mmp container and its close button are hidden
		// when present.
		if (PlaybackSettings.CURRENT_MENU_LANGUAGE == Language.LANGUAGE_SS) {
			if (this.mmpContainer != null)
				this.mmpContainer.setVisible(false);
			if (this.mmpCloseBtn != null)
				this.mmpCloseBtn.setVisible(false);
		}
		if(!BDLiveManager.Instance().shouldBDLiveButtonDisplay()){
			removeBDLiveAssets();
		}
		
	}
	
	/**
	 * Detaches the BD-Live button from its parent if the layout has one, then reapplies the stored
	 * positions. UpdatePositions runs even when no button was found.
	 */
	protected void removeBDLiveAssets() {
		final Button bdLiveButton = (Button)presentation.findControl("bdLiveButton");
		if(bdLiveButton != null) {
			final Container2 parent = bdLiveButton.getParentContainer();
			if(parent != null) {			
				parent.removeControl(bdLiveButton);
			}
		} 
		UpdatePositions(false);
	}

	/**
	 * Pairs the i-th stored position with the i-th control of the main menu. With 3 stored
	 * positions and 2 controls only the first two are set, and controls beyond the stored list
	 * keep their positions. Each control is cast to Button, so the main menu must hold only
	 * buttons. keepPositions true skips everything.
	 */
	protected void UpdatePositions(boolean keepPositions) {
		if(!keepPositions && mainMenuContainer != null) {
			final LinkedList list = mainMenuContainer.getControls();
			for (int i = 0; i < nonBDLivePositions.size(); i++ ) {
				if (i<list.size()) {
					final int position = ((Integer) nonBDLivePositions.get(i)).intValue();
					final Button btn = (Button) list.get(i);
					btn.setPosition(position);
				}
			}
		}
	}

	/**
	 * Marks the load phase as started, scrolls a ScrollList container to its current index, and
	 * syncs the pause/resume buttons with the cached rate before the type-based dispatch in
	 * onLoad.
	 */
	public void firstTierMenu_onLoad(Object sender, Object data) {
		this.isOnLoadReceived = true;

		if(currentContainer instanceof ScrollList) {
			((ScrollList)currentContainer).getScrollAdapter().scrollTo(currentContainer.getCurrentIndex(), null);
		}
		adjustRatesButtonVisibility(LocalStorageCache.getInstance()
				.getRate());

		onLoad(sender, data);
	}

	public void firstTierMenu_onActivate(Object sender, Object data) {
		onActivate(sender, data);
	}

	public void firstTierMenu_onDeactivate(Object sender, Object data) {
		onDeactivate(sender, data);
	}

	/**
	 * A commentary or subtitle stream change reloads the current screen. It reloads twice when the
	 * screen id contains "com" in any case. Outside popup mode, focus then returns to the first
	 * control. A FloatValue in popup mode is treated as a new playback rate.
	 */
	public void firstTierMenu_onUserEvent(Object sender, Object data) {
		if (data instanceof StreamTypeValue) {
			String streamType = ((StreamTypeValue) data).getStreamType();
			if ("commentary_extras_on".equals(streamType)
					|| "subtitle".equals(streamType)) {

				if (AppNavigator.getInstance().getCurrentScreen().getId()
						.toLowerCase().indexOf("com") > -1) {
					AppNavigator.getInstance().navigateTo(
							AppNavigator.getInstance().getCurrentScreen(),
							null, false);
				}
				AppNavigator.getInstance().navigateTo(
						AppNavigator.getInstance().getCurrentScreen(), null,
						false);

				if (!NavigationHelper.isPopupOpen()) {
					getMainContainer()
					.setFocusedControl(
							(Control) getMainContainerControls()
							.get(0));
				}
			}
		}else if (data instanceof FloatValue && PlaybackSettings.isPopupMode) {
			FloatValue floatVal = (FloatValue) data;
			adjustRatesButtonVisibility(floatVal.value);
			ScreenRefresher.getInstance().refresh();
		}

	}

	public void firstTierMenu_onUnload(Object sender, Object data) {
		onUnload(sender, data);
	}

	/**
	 * Ignored while the presentation is inactive. Left and right are swallowed while the mmp
	 * container or its close button is active. Down goes to handleDownKey, and every other key
	 * goes to the base class.
	 */
	public void firstTierMenu_onKeyPressed(Object sender, Object data) {
		if(!presentation.isActive()) return;
		int keyCode = ((KeyEvent) data).getKeyCode();

		if ((presentation.getActiveControl() == this.mmpContainer || presentation
				.getActiveControl() == this.mmpCloseBtn)
				&& (keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_LEFT)) {
			return;
		}

		if (keyCode == KeyEvent.VK_DOWN) {
			handleDownKey();
		} else {
			super.onKeyPressed(sender, data);
		}

	}

	/**
	 * Down closes the menu only when closeMenuCheckPassed allows it, which by default means a
	 * popup is open; subclasses can override the check.
	 */
	protected void handleDownKey() {
		if (closeMenuCheckPassed()) {
			closeMenu();
		}
	}

	protected boolean closeMenuCheckPassed() {
		return NavigationHelper.isPopupOpen();
	}
	
	/**
	 * Hides the active container and its selector and repaints before opening the scenes menu, so
	 * the scenes menu opens over a cleared screen.
	 */
	protected void handleYellowKey(Object sender) {
		getCurrentContainer().setVisible(false);

		hideSelector();
		
		ScreenRefresher.getInstance().refresh();

		openSSMenu(sender);
	}

	/**
	 * Skipped while NavigationHelper.focusLocked is set. The focused control is read before focus
	 * moves to the container, and it must be a Button because of the cast.
	 */
	public void firstTierMenu_onFocus(Object sender, Object data) {

		Container2 mainContainer = getMainContainer();

		if (!NavigationHelper.focusLocked) {

			final Button focusedControl = (Button) mainContainer
			.getControlAt(mainContainer.getFocusIndex());

			presentation.setFocus(currentContainer);

			NavigationHelper.refreshButton(focusedControl, sender, data,
					presentation);

		}

	}
	
	public void firstTierMenu_onKeyReleased(Object sender, Object data) {		
		super.onKeyReleased(sender, data);
	}
	
	protected Container2 getCurrentContainer() {
		return currentContainer;
	}




	/**
	 * Only the up key is handled. It opens a menu when the focused control's group is
	 * OPEN_MENU_GROUP, and the menu key comes from mControlInfoMap under that control's id.
	 */
	public void MainMenuContainer_onKeyPressed(Object sender, Object data) {
		if(!presentation.isActive()) return;
		int code = ((KeyEvent) data).getKeyCode();
		switch (code) {
		case KeyEvent.VK_UP :
			Control currentControl = getMainContainer().getControlAt(
					getMainContainer().getFocusIndex());
			String controlGroup = (String) mControlGroupsMap
			.get(currentControl.getId());
			if (controlGroup != null
					&& controlGroup.equals("OPEN_MENU_GROUP"))
				NavigationHelper.openMenu(
						(String) mControlInfoMap.get(currentControl
								.getId()), presentation, currentControl,
								data);
			break;
		default :
			break;
		}
	}

	/**
	 * Returns the active container, which can be the popup or footage container rather than
	 * mainMenuContainer.
	 */
	public Container2 getMainContainer() {
		return getCurrentContainer();
	}

	

	/**
	 * The setup, extras and scenes OK handlers differ only in the menu key. Each passes the
	 * pressed control as sender to NavigationHelper.openMenu.
	 */
	public void tm_SetupButton_onOK(Object sender, Object data) {
		NavigationHelper.openMenu(ConfigKeys.SETUP_MENU, presentation, sender,
				data);
	}

	public void fpu_SetupButton_onOK(Object sender, Object data) {
		NavigationHelper.openMenu(ConfigKeys.SETUP_MENU, presentation, sender,
				data);
	}

	public void tm_ExtrasButton_onOK(Object sender, Object data) {
		NavigationHelper.openMenu(ConfigKeys.EXTRAS_MENU, presentation, sender,
				data);
	}

	public void fpu_ExtrasButton_onOK(Object sender, Object data) {
		NavigationHelper.openMenu(ConfigKeys.EXTRAS_MENU, presentation, sender,
				data);
	}

	public void vpu_ExtrasButton_onOK(Object sender, Object data) {
		NavigationHelper.openMenu(ConfigKeys.EXTRAS_MENU, presentation, sender,
				data);
	}

	public void puav_ExtrasButton_onOK(Object sender, Object data) {
		NavigationHelper.openMenu(ConfigKeys.EXTRAS_MENU, presentation, sender,
				data);
	}

	public void tm_scenes_onOK(Object sender, Object data) {
		NavigationHelper.openMenu(ConfigKeys.SCENES_TIMELINE_MENU,
				presentation, sender, data);
	}

	public void fpu_Scenes_onOK(Object sender, Object data) {
		NavigationHelper.openMenu(ConfigKeys.SCENES_TIMELINE_MENU,
				presentation, sender, data);
	}

	/**
	 * Activates the pressed button and waits 350 ms before switching to MAIN_MENU with the hide
	 * effect.
	 */
	public void fpu_TopMenuButton_onOK(Object sender, Object data) {

		NavigationHelper.activateControl((Control) sender, data);
		NavigationHelper.sleep(350);

		moveToNextStateAction("MAIN_MENU", true);
	}

	/**
	 * Same as the feature popup variant, but it also hides the overlay before the state switch.
	 */
	public void vpu_TopMenuButton_onOK(Object sender, Object data) {

		NavigationHelper.activateControl((Control) sender, data);
		NavigationHelper.sleep(350);

		Preferences.setOverlayVisible(false);
		moveToNextStateAction("MAIN_MENU", true);
	}

	public void sd_HomeButton_onOK(Object sender, Object data) {
		NavigationHelper.activateControl((Control) sender, data);

		NavigationHelper.sleep(350);

		Preferences.setOverlayVisible(false);
		moveToNextStateAction("MAIN_MENU", true);
	}

	public void puav_MainMenu_onOK(Object sender, Object data) {

		NavigationHelper.activateControl((Control) sender, data);

		NavigationHelper.sleep(350);

		Preferences.setOverlayVisible(false);
		moveToNextStateAction("MAIN_MENU", true);
	}

	/**
	 * Navigation is reset first. If the feature was already returned, the usual state action runs.
	 * Otherwise the container is restored to its original position, hidden and switched to
	 * MAIN_FEATURE, and its position is restored again after the switch.
	 */
	public void puav_returnToFilm_onOK(Object sender, Object data) {
		NavigationHelper.activateControl((Control) sender, data);
		NavigationHelper.sleep(350);

		NavigationHelper.resetNavigation();
		if (Preferences.isFeatureReturned()) {
			moveToNextStateAction("MAIN_FEATURE", true);
		} else {
			ActivatableButton currentContainer = getCurrentContainer();
			LinkedList list = new LinkedList();
			list.add(currentContainer);

			currentContainer.setLocation(originalX, originalY);

			MenuAnimations.hideList(list);
			AppContext.getInstance().switchState("MAIN_FEATURE");
			currentContainer.setLocation(originalX, originalY);
		}

	}

	/**
	 * With intro media the intro menu opens instead of playback. Otherwise a non-zero last
	 * position goes straight to MAIN_FEATURE. At position 0 the FBI state is tried first, and
	 * MAIN_FEATURE is used only when that switch returns false. Short-circuiting means FBI is
	 * never attempted when resuming.
	 */
	public void tm_PlayButton_onOK(Object sender, Object data) {
		if (MediaSelector.getIntroMedia() != null) {
			NavigationHelper.openMenu(ConfigKeys.PLAY_INTRO_MENU, presentation,
					sender, data);
		} else {
			NavigationHelper.activateControl((Control) sender, data);
			NavigationHelper.sleep(350);
			if (Preferences.getLastPosition() != 0
					|| !AppContext.getInstance().switchState("FBI")) {
				AppContext.getInstance().switchState("MAIN_FEATURE");
			}

		}
	}

	/**
	 * The up key on the play button opens the intro menu, but only when intro media exists and the
	 * presentation is active.
	 */
	public void tm_PlayButton_onKeyPressed(Object sender, Object data) {
		if (MediaSelector.getIntroMedia() != null) {
			if (presentation.isActive() && data != null
					&& data instanceof KeyEvent) {
				if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
					MenuHelper.playClick();
					NavigationHelper.openMenu(ConfigKeys.PLAY_INTRO_MENU,
							presentation, sender, data);
				}
			}
		}
	}

	/**
	 * Presses the control focused in the active container rather than the sender, repaints, waits
	 * 350 ms, and sends an EmptyValue event from this presentation. The other close handlers
	 * repeat this sequence.
	 */
	public void fpu_Close_onOK(Object sender, Object data) {
		NavigationHelper.pressClose((Button) getCurrentContainer()
				.getControlAt(getCurrentContainer().getFocusIndex()));

		ScreenRefresher.getInstance().refresh();
		NavigationHelper.sleep(350);

		AppNavigator.getInstance().sendEvent(presentation, new EmptyValue());

	}

	public void vpu_Close_onOK(Object sender, Object data) {
		NavigationHelper.pressClose((Button) getCurrentContainer()
				.getControlAt(getCurrentContainer().getFocusIndex()));

		ScreenRefresher.getInstance().refresh();
		NavigationHelper.sleep(350);

		AppNavigator.getInstance().sendEvent(presentation, new EmptyValue());
	}

	public void puav_Close_onOK(Object sender, Object data) {
		NavigationHelper.pressClose((Button) getCurrentContainer()
				.getControlAt(getCurrentContainer().getFocusIndex()));

		ScreenRefresher.getInstance().refresh();
		NavigationHelper.sleep(350);

		AppNavigator.getInstance().sendEvent(presentation, new EmptyValue());
	}

	public void sd_CloseButton_onOK(Object sender, Object data) {

		NavigationHelper.pressClose((Button) getCurrentContainer()
				.getControlAt(getCurrentContainer().getFocusIndex()));

		ScreenRefresher.getInstance().refresh();
		NavigationHelper.sleep(350);

		AppNavigator.getInstance().sendEvent(presentation, new EmptyValue());
	}

	/**
	 * Each of these key handlers reacts only to the up key while active, playing a click and then
	 * opening the same menu as the button's OK handler.
	 */
	public void tm_SetupButton_onKeyPressed(Object sender, Object data) {


		if (presentation.isActive() && data != null && data instanceof KeyEvent) {
			if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
				MenuHelper.playClick();

				NavigationHelper.openMenu(ConfigKeys.SETUP_MENU, presentation,
						sender, data);
			}
		}
	}

	public void fpu_SetupButton_onKeyPressed(Object sender, Object data) {


		if (presentation.isActive() && data != null && data instanceof KeyEvent) {
			if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
				MenuHelper.playClick();

				NavigationHelper.openMenu(ConfigKeys.SETUP_MENU, presentation,
						sender, data);
			}
		}
	}

	public void tm_scenes_onKeyPressed(Object sender, Object data) {
		if (presentation.isActive() && data != null && data instanceof KeyEvent) {
			if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
				MenuHelper.playClick();

				NavigationHelper.openMenu(ConfigKeys.SCENES_TIMELINE_MENU,
						presentation, sender, data);
			}

		}
	}

	public void fpu_Scenes_onKeyPressed(Object sender, Object data) {
		if (presentation.isActive() && data != null && data instanceof KeyEvent) {
			if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
				MenuHelper.playClick();
				NavigationHelper.openMenu(ConfigKeys.SCENES_TIMELINE_MENU,
						presentation, sender, data);
			}

		}
	}

	public void tm_ExtrasButton_onKeyPressed(Object sender, Object data) {
		if (presentation.isActive() && data != null && data instanceof KeyEvent) {
			if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
				MenuHelper.playClick();
				NavigationHelper.openMenu(ConfigKeys.EXTRAS_MENU, presentation,
						sender, data);
			}

		}
	}

	public void fpu_ExtrasButton_onKeyPressed(Object sender, Object data) {
		if (presentation.isActive() && data != null && data instanceof KeyEvent) {
			if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
				MenuHelper.playClick();
				NavigationHelper.openMenu(ConfigKeys.EXTRAS_MENU, presentation,
						sender, data);
			}

		}
	}

	public void vpu_ExtrasButton_onKeyPressed(Object sender, Object data) {
		if (presentation.isActive() && data != null && data instanceof KeyEvent) {
			if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
				MenuHelper.playClick();
				NavigationHelper.openMenu(ConfigKeys.EXTRAS_MENU, presentation,
						sender, data);
			}

		}
	}

	public void puav_ExtrasButton_onKeyPressed(Object sender, Object data) {
		if (presentation.isActive() && data != null && data instanceof KeyEvent) {
			if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP) {
				MenuHelper.playClick();

				NavigationHelper.openMenu(ConfigKeys.EXTRAS_MENU, presentation,
						sender, data);
			}

		}
	}

	/**
	 * Updates the focused control's state with the true flag after a child menu opens; it does
	 * nothing when the container has no control at its focus index.
	 */
	protected void onOpened(Object sender, Object data) {
		Container2 currentContainer = getCurrentContainer();
		Control currentControl = currentContainer
		.getControlAt(currentContainer.getFocusIndex());

		if (currentControl == null)
			return;

		NavigationHelper.updateControlState(currentControl, data, true);
	}

	/**
	 * Works only for the main menu and feature popup containers; the footage container opens
	 * nothing. The matching scenes button acts as the sender and "Yellow" is passed as the data.
	 */
	private void openSSMenu(Object sender) {
		Control currentControl;
		Container2 currentContainer = getCurrentContainer();

		if (currentContainer == this.mainMenuContainer
				|| currentContainer == this.featurePUContainer) {

			if (getCurrentContainer() == this.mainMenuContainer) {
				currentControl = presentation.findControl(this.tm_scenesID);
			} else {
				currentControl = presentation.findControl(this.fpu_ScenesID);
			}

			NavigationHelper.openMenu(ConfigKeys.SCENES_TIMELINE_MENU,
					presentation, currentControl, "Yellow" );
		}
	}
	
	@SuppressWarnings("unused")
	private boolean isSSMenuOpen() {
		return AppNavigator.getInstance().getCurrentScreen()
		.equals(
				AppNavigator.getInstance().findScreen(
						ConfigKeys.SCENES_TIMELINE_MENU));
	}

	/**
	 * After the shared update, focus goes back to the container and its focused control is
	 * scrolled into view. The setup and search variants skip this.
	 */
	public void extrasMenu_onOpened(Object sender, Object data) {
		onOpened(sender, data);

		presentation.setFocus(getCurrentContainer());
		NavigationHelper.ensureVisible(getCurrentContainer()
				.getFocusedControl());
	}

	public void setupMenu_onOpened(Object sender, Object data) {
		onOpened(sender, data);

	}

	public void searchMenu_onOpened(Object sender, Object data) {
		onOpened(sender, data);
	}

	public void movieiqmenu_1Feature_onOpened(Object sender, Object data) {
		onOpened(sender, data);
		presentation.setFocus(getCurrentContainer());
		NavigationHelper.ensureVisible(getCurrentContainer()
				.getFocusedControl());
	}

	/**
	 * The selector is found by the container id plus "_selector"; a container with id
	 * PopupContainer yields PopupContainer_selector. findControl decides what happens when no such
	 * control exists.
	 */
	public void updateSelector() {
		this.selector = this.presentation.findControl(new StringBuffer(String
				.valueOf(getCurrentContainer().getId())).append("_selector")
				.toString());
	}

	
	/**
	 * Restores and hides the main menu, shows the play button again, and resets its state before
	 * the 350 ms pause. The outgoing state name is saved as previousState only when it is
	 * MAIN_FEATURE or MAIN_MENU, and then MAIN_FEATURE is entered.
	 */
	public void tm_PlayMovieAnimatedControl_onAnimationEnd(Object sender,
			Object data) {
		LinkedList toHide = new LinkedList();
		toHide.add(this.mainMenuContainer);

		this.mainMenuContainer.setLocation(this.originalX, this.originalY);

		MenuAnimations.hideList(toHide);
		this.presentation.findControl(this.tm_PlayButtonID).setVisible(true);
		Control control = (Control) sender;
		NavigationHelper.updateControlState(control, data, false);
		NavigationHelper.focusWithoutHighlight(control);
		NavigationHelper.sleep(350);
		String currentStateName = AppContext.getInstance().getCurrentState()
		.getStateName();
		if ("MAIN_FEATURE".equals(currentStateName)
				|| "MAIN_MENU".equals(currentStateName)) {
			AppContext.getInstance().setAttribute("previousState",
					currentStateName);
		}
		AppContext.getInstance().switchState("MAIN_FEATURE");
	}

	
	/**
	 * Returns the next usable control to the left or right, or null. Null comes back for a blocked
	 * container control, fewer than two controls, or any other key. Non-focusable, hidden or
	 * disabled controls are skipped, and the loop stops if it wraps back to the start.
	 */
	public Control getNextSelection(int keyCode) {
		Control currentControl = currentContainer
		.getControlAt(currentContainer.getFocusIndex());
		if (currentControl instanceof Container2) {
			if (((Container2) currentControl).isBlocked(keyCode)) {
				return null;
			}
		}

		int focusIndex = currentContainer.getFocusIndex();

		List controls = currentContainer.getControls();
		if (controls.size() <= 1 || currentControl == null)
			return null;
		Control firstSelectedControl = currentControl;

		Control selectedControl = null;

		if (keyCode == KeyEvent.VK_RIGHT) {
			do {
				// Circular containers wrap with the modulo: with 4 controls, right from index 3
				// gives (3+1)%4 = 0, and left from 0 gives (0+3)%4 = 3. Non-circular containers
				// return null at the edge, even after skipping; with [A, disabled B], right from A
				// returns null.
				if (currentContainer.isCircular()) {
					focusIndex++;
					focusIndex %= controls.size();
				} else if (focusIndex < controls.size() - 1) {
					focusIndex++;
				} else
					return null;
				selectedControl = (Control) controls.get(focusIndex);
			} while ((!selectedControl.isFocusable()
					|| !selectedControl.isVisible() || !selectedControl
					.isEnabled()) && selectedControl != firstSelectedControl);
		} else if (keyCode == KeyEvent.VK_LEFT) {
			do {
				if (currentContainer.isCircular()) {
					focusIndex += controls.size() - 1;
					focusIndex %= controls.size();
				} else if (focusIndex > 0) {
					focusIndex--;
				} else
					return null;
				selectedControl = (Control) controls.get(focusIndex);
			} while ((!selectedControl.isFocusable()
					|| !selectedControl.isVisible() || !selectedControl
					.isEnabled()) && selectedControl != firstSelectedControl);
		}

		// Coming back to the starting control means nothing else was usable, so null is returned
		// instead of the same control.
		if (selectedControl != firstSelectedControl) {
			return selectedControl;
		}

		return null;
	}

	/**
	 * With the effect, the container is restored to its original position, hidden, and the state
	 * switched. Either way its position is set to originalX/originalY again after the switch, so
	 * it ends at the recorded place.
	 */
	protected void moveToNextStateAction(String stateName, boolean isEffect) {

		ActivatableButton currentContainer = getCurrentContainer();

		if (isEffect) {
			LinkedList toHide = new LinkedList();
			toHide.add(currentContainer);

			currentContainer.setLocation(this.originalX, this.originalY);

			MenuAnimations.hideList(toHide);

			AppContext.getInstance().switchState(stateName);

			currentContainer.setLocation(this.originalX, this.originalY);
		} else {

			AppContext.getInstance().switchState(stateName);

			currentContainer.setLocation(this.originalX, this.originalY);
		}
	}

	/**
	 * Sends the EmptyValue event before the 350 ms delay ends and the switch to MAIN_MENU.
	 */
	public void pip_HomeButtonclose_onOK(Object sender, Object data) {


		NavigationHelper.activateControl((Control) sender, data);
		NavigationHelper.sleep(350);

		AppNavigator.getInstance().sendEvent(presentation, new EmptyValue());

		moveToNextStateAction("MAIN_MENU", true);
	}

	public void pip_disableFMclose_onOK(Object sender, Object data) {

		AppNavigator.getInstance().sendEvent(presentation, new EmptyValue());
	}

	/**
	 * Flips the sound flag first, so the click and the skin both follow the new setting, then
	 * repaints.
	 */
	public void soundButton_onOK(Object sender, Object data) {
		MenuHelper.setSoundEnabled(!MenuHelper.isSoundEnabled());
		MenuHelper.playClick();
		updateSoundButton((Button) sender);
		ScreenRefresher.getInstance().refresh();
	}

	public void fpu_soundButton_onOK(Object sender, Object data) {
		soundButton_onOK(sender, data);
	}

	/**
	 * Focuses the main menu container and sets first focus on it before focusing the play button,
	 * then shows the selector.
	 */
	private void selectPlayBtn() {

		Control playButton = presentation.findControl("tm_PlayButton");
		presentation.setFocus(mainMenuContainer);
		mainMenuContainer.setFirstFocus(true);
		presentation.setFocus(playButton);
		showSelector();
	}

	protected void updateSoundButton(Button button) {
		if (MenuHelper.isSoundEnabled()) {
			button.setSkin("default");
		} else {
			button.setSkin("SoundOff");
		}
	}

	/**
	 * Stores rate 1 and then syncs the buttons. Because the sender is the focused resume button,
	 * focus moves to the now-visible pause button.
	 */
	public void fpu_ResumeButton_onOK(Object sender, Object data) {

		NavigationHelper.activateControl((Control) sender, data);
		ScreenRefresher.getInstance().refresh();
		NavigationHelper.sleep(350);

		LocalStorageCache.getInstance().setRate(1f);

		adjustRatesButtonVisibility(1f);
		NavigationHelper.focusWithoutHighlight((Control) sender);
		ScreenRefresher.getInstance().refresh();

	}

	/**
	 * Stores rate 0, so the sync hides pause, shows resume and moves focus there, since pause was
	 * focused.
	 */
	public void fpu_PauseButton_onOK(Object sender, Object data) {
		NavigationHelper.activateControl((Control) sender, data);
		ScreenRefresher.getInstance().refresh();
		NavigationHelper.sleep(350);

		LocalStorageCache.getInstance().setRate(0);

		adjustRatesButtonVisibility(0f);
		NavigationHelper.focusWithoutHighlight((Control) sender);
		ScreenRefresher.getInstance().refresh();
	}

	public void bdLiveButton_onOK(Object sender, Object data){
		NavigationHelper.bdLiveButton_onOK(sender, data);
	}
}
