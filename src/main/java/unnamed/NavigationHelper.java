package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.zip.CRC32;

/**
 * Navigation helper for menu and button interactions
 * 
 * <p>Static helpers for saving and restoring the navigation state, changing
 * control states, entering application states, starting playlists, selecting
 * audio and subtitle streams, building message boxes, checking key events
 * and loading the resource files.</p>
 */
public class NavigationHelper {
    /** Activation flag */
    private static boolean activationFlag = false;
    /** Feature flag */
    private static boolean featureFlag = false;
    /** NavigationParams open mode: the screen is opened from its parent */
    public static final int OPEN_FROM_PARENT = 1;
    /** NavigationParams open mode: the screen is returned to from a child */
    public static final int OPEN_FROM_CHILD = 2;
    /** Skin activation identifier */
    public static final String ACTIVATE_SKIN = "activateSkin";
    /** Default skin identifier */
    public static final String DEFAULT_SKIN = "default";
    
    /** Screen id saved with the navigation state */
    public static String currentScreenId = "";
    /** Control id saved with the navigation state */
    public static String currentControlId = "";
    
   
    /** Pending value */
    private static String pendingValue = "";
    /** Previous id */
    public static String previousId = "";
    /** Whether a button that sends a navigation command also takes focus */
    public static boolean focusOnNavigate = false;

    /** Saved control id per screen id */
    public static HashMap savedStates = new HashMap();
    /** Saved screen ids in stack order */
    public static LinkedList savedOrder = new LinkedList();
    
    /** Ready flag */
    public static boolean readyFlag = false;

    /** Dirty flag */
    private static boolean dirtyFlag = false;
    /** BD-Live message mode (1: BD-Live available but menu language is not English, 2: BD-Live not available) */
    public static int bdLiveMode = -1;
    
    /** Pending restore flag */
    public static boolean pendingRestore = false;
    
    /** Scenes ready flag */
    public static boolean scenesReady = false;
    /** Default stream identifier code */
    private static int defaultStreamCode = 100021200;
    
    /** Selected index */
    public static int selectedIndex = -1;
    /** History stack */
    public static LinkedList historyStack;

    // Image ids for the message box border pieces
    private static String rightHotId = "rightHot";
    private static String leftHotId = "leftHot";
    private static String topHotId = "topHot";
    private static String bottomHotId = "bottomHot";
    private static String topRightHotId = "toprightHot";
    private static String bottomRightHotId = "bottomrightHot";
    private static String topLeftHotId = "topleftHot";
    private static String bottomLeftHotId = "bottomleftHot";
    /** Background color of the message box */
    private static String backgroundHex = "#1b1919";
    /** Background transparency of the message box */
    private static float backgroundAlpha = 0.98f;
    /** Dim level */
    private static float dimLevel = 0.5f;
    /** Override flag */
    private static boolean overrideFlag = false;
    /** Scene index */
    private static int sceneIndex = 0;
    /** Enabled flag */
    public static boolean enabled = true;
    /** Set while the bookmarks menu is opened from the scene menu */
    public static boolean bookmarkOpen = false;
    /** Keeps the first-tier and extras menus from moving focus on activation */
    public static boolean focusLocked = false;
    /** One pulse request for MenuAnimations.pulseButton */
    public static boolean pendingFlash = false;
    /** Discards the saved resume time once on the next feature entry */
    public static boolean skipResume = false;
    /** Keeps the intro menu from focusing its button on activation */
    public static boolean suppressFocus = false;
    /** Set by the scene menu when the cursor reaches an edge of the episode groups */
    public static boolean atEdge = false;
    /** Busy flag */
    private static boolean busy = false;
    /** Set when the feature has played to its end */
    private static boolean featureCompleted = false;
    /** Auto advance flag, set when the last disc of a multi-disc set ends */
    private static boolean autoAdvance = false;
    /** Refreshing flag */
    private static boolean refreshing = false;
    /** Navigating flag */
    private static boolean navigating = false;
    /** Footage mode flag */
    private static boolean footageMode = false;
    /** Mark active flag */
    private static boolean markActive = false;
    /** Warning shown flag */
    private static boolean warningShown = false;
    /** Pending menu flag */
    private static boolean pendingMenu = false;
    /** Overlay open flag */
    private static boolean overlayOpen = false;
    /** Overlay visible flag */
    private static boolean overlayVisible = false;
    /** Selected control of the main container of the last screen that got onOpened */
    private static Control focusedControl;

    /**
     * Check if the feature flag is set
     * 
     * @return true if the feature flag is set
     */
    public static boolean isFeatureFlag() {
        return featureFlag;
    }

    /**
     * Set the feature flag
     * 
     * @param featureFlag new flag value
     */
    public static void setFeatureFlag(boolean featureFlag) {
        NavigationHelper.featureFlag = featureFlag;
    }

    /**
     * Check if the dirty flag is set
     * 
     * @return true if the dirty flag is set
     */
    public static boolean isDirty() {
        return dirtyFlag;
    }

    /**
     * Set the dirty flag
     * 
     * @param dirty true to mark as dirty
     */
    public static void setDirty(boolean dirty) {
        NavigationHelper.dirtyFlag = dirty;
    }

    /**
     * Get dim level
     * 
     * @return dim level
     */
    public static float getDimLevel() {
        return dimLevel;
    }

    /**
     * Set dim level
     * 
     * @param dimLevel dim level
     */
    public static void setDimLevel(float dimLevel) {
        NavigationHelper.dimLevel = dimLevel;
    }

    /**
     * Check if the activation flag is set
     * 
     * @return true if the activation flag is set
     */
    public static boolean isActivated() {
        return activationFlag;
    }

    /**
     * Set the activation flag
     * 
     * @param activated new flag value
     */
    public static void setActivated(boolean activated) {
        activationFlag = activated;
    }

    /**
     * Get saved screen identifier
     * 
     * @return saved screen ID
     */
    public static String getCurrentScreenId() {
        return currentScreenId;
    }

    /**
     * Set saved screen identifier
     * 
     * @param screenId new screen ID
     */
    public static void setCurrentScreenId(String screenId) {
        currentScreenId = screenId;
    }

    /**
     * Get saved control identifier
     * 
     * @return saved control ID
     */
    public static String getCurrentControlId() {
        return currentControlId;
    }

    /**
     * Set saved control identifier
     * 
     * @param controlId new control ID
     */
    public static void setCurrentControlId(String controlId) {
        currentControlId = controlId;
    }

    /**
     * Get pending value
     * 
     * @return pending value string
     */
    public static String getPendingValue() {
        return pendingValue;
    }

    /**
     * Set pending value
     * 
     * @param value value to store
     */
    public static void setPendingValue(String value) {
        pendingValue = value;
    }

    /**
     * Get scene index
     * 
     * @return scene index
     */
    public static int getSceneIndex() {
        return sceneIndex;
    }

    /**
     * Set scene index
     * 
     * @param index new scene index
     */
    public static void setSceneIndex(int index) {
        sceneIndex = index;
    }

    /**
     * Check if override flag is set
     * 
     * @return true if the override flag is set
     */
    public static boolean isOverride() {
        return overrideFlag;
    }

    /**
     * Set override flag
     * 
     * @param override new flag value
     */
    public static void setOverride(boolean override) {
        overrideFlag = override;
    }

    /**
     * Highlights the button, re-navigates the current screen and enters the PIP state
     */
    public static void openPip(Object payload, Object selection, BaseScreen source) {
        Button control = (Button) payload;
        focusAndHighlight(control);
        ScreenRefresher.getInstance().refresh();
        resetControl(control);
        // The current screen is re-navigated to itself before the PIP state is entered.
        AppNavigator.getInstance().navigateTo(AppNavigator.getInstance().getCurrentScreen(), "no", true);
        AppContext.getInstance().enterState("PIP");
    }

    /**
     * Prepares the navigation state, then highlights the button and enters the PIP state
     */
    public static void openPipFlagged(Object payload, Object selection, BaseScreen source, boolean saveState, boolean saveDirectly) {

        // This runs first, so the state is saved and the 350 ms pause has passed before the PIP
        // highlight.
        prepareState(payload, selection, saveState, saveDirectly);

        Button control = (Button) payload;

        focusAndHighlight(control);
        ScreenRefresher.getInstance().refresh();

        resetControl(control);

        AppNavigator.getInstance().navigateTo(AppNavigator.getInstance().getCurrentScreen(), "no", true);

        AppContext.getInstance().enterState("PIP");
    }

    /**
     * Updates the button state and sends a navigation command carrying its id
     */
    public static void navigateToButton(String screenId, BaseScreen source, Object payload, Object selection) {
        Control control = (Button) payload;
        // focusOnNavigate decides whether the button also takes focus.
        updateControlState(control, selection, focusOnNavigate);

        NavigationParams params = new NavigationParams(screenId, OPEN_FROM_PARENT, control.getId(), selection);
        AppNavigator.getInstance().navigateWithCommand(screenId, source, params);
    }

    /**
     * Sends a navigation command carrying the button id
     */
    public static void sendButtonCommand(String screenId, BaseScreen source, Object payload, Object selection) {
        Control control = (Button) payload;
        NavigationParams params = new NavigationParams(screenId, OPEN_FROM_PARENT, control.getId(), selection);
        AppNavigator.getInstance().navigateWithCommand(screenId, source, params);
    }

    /**
     * Saves navigation state for later restoration
     */
    public static void rememberControl(Control control) {
        rememberControlAndSet(control, true);

    }

    /**
     * Saves the current screen, the given control and the screen stack
     */
    public static void rememberControlAndSet(Control control, boolean includeMenuStack) {
        // A null control keeps the previously saved control id while the screen id is updated.
        currentScreenId = AppNavigator.getInstance().getCurrentScreen().getId();
        if (control != null) {
            currentControlId = control.getId();
        }

        captureStack(includeMenuStack);
    }

    /**
     * Focuses and highlights or only highlights the control, then refreshes
     */
    public static void setControlState(Control control, Object payload, Object selection, boolean focused) {
        if (focused) {
            focusAndHighlight(control);
        } else {
            highlightWithoutFocus(control);
        }
        ScreenRefresher.getInstance().refresh();
    }

    /**
     * Saves the navigation state and enters the given application state
     */
    public static void openScreen(String stateName, Object payload, Object selection) {

        openScreenSaved(stateName, payload, selection, true);
    }

    /**
     * Prepares the navigation state, saving the current screen and control directly
     */
    public static void prepareStateDefault(Object payload, Object selection, boolean saveState) {

        // saveState is passed on as it is, and the save is always direct.
        prepareState(payload, selection, saveState, true);

    }

    /**
     * Prepares the navigation state and enters the given application state
     */
    public static void openScreenSaved(String stateName, Object payload, Object selection, boolean saveState) {

        prepareStateDefault(payload, selection, saveState);
        goToState(stateName);
    }

    /**
     * Prepares the navigation state with both flags and enters the given application state
     */
    public static void openStateWith(String stateName, Object payload, Object selection, boolean saveState, boolean saveDirectly) {

        prepareState(payload, selection, saveState, saveDirectly);
        goToState(stateName);
    }

    /**
     * Prepares the navigation state and enters the stand-alone feature VAM state
     */
    public static void prepareVamFeature(Object payload, Object selection, boolean saveState) {

        prepareStateDefault(payload, selection, saveState);
        long mediaTime = 0L;
        // A resume offset is used only when the stand-alone feature itself is the playing title.
        // Otherwise playback starts from time 0.
        if (Preferences.getPlayingTitleId() == MediaSelector.findTitleMedia("SF_SA_Feature").getId()) {
            mediaTime = Preferences.getPlayingOffset();
        }

        // The "FBI" state is only tried when there is no offset. If entering it fails, the plain
        // feature state is used, which is also the state used when an offset exists.
        if (mediaTime != 0 || !AppContext.getInstance().enterState("VAM_SA_FEATURE_FBI")) {
            AppContext.getInstance().enterState("VAM_SA_FEATURE");
        }

    }

    /**
     * Optionally saves the navigation state, then updates the control and
     * remembers the previous main state
     */
    public static void prepareState(Object payload, Object selection, boolean saveState, boolean saveDirectly) {
        // Cast input to Control

        Control control = (Control) payload;

        // If the saveState flag is set, save current screen and control
        // state
        if (saveState) {
            if (saveDirectly) {
                // Basic save: save current screen ID and control ID directly
                currentScreenId = AppNavigator.getInstance().getCurrentScreen().getId();
                currentControlId = control.getId();
            } else {
                // Advanced save: get the last screen in stack and its main
                // control, or the selected child of its container
                BaseScreen screen = (BaseScreen) AppNavigator.getInstance().getScreenStack().get(AppNavigator.getInstance().getScreenStack().size() - 1);
                Control mainControl = screen.getMainControl();

                // For a container, the child at its last index is saved instead of the container
                // itself, so that a restore can return to the exact item.
                if (mainControl instanceof Container2) {
                    Container2 selectorControl = (Container2) mainControl;
                    mainControl = selectorControl.getChild(selectorControl.getLastIndex());
                }

                currentScreenId = screen.getId();
                currentControlId = mainControl.getId();
            }
            // The stack snapshot is taken after currentScreenId and currentControlId are set,
            // because captureStack may append them at the end.
            captureStack(saveDirectly);
        }

        // The control is always highlighted without focus here, whatever the save flags are.
        updateControlState(control, selection, false);

        // The 350 ms pause keeps the highlight visible before the state change that callers
        // trigger next.
        sleep(350);
        String currentState = AppContext.getInstance().getCurrentState().getStateName();
        // Only the two main states are recorded as previousState. Other states leave the earlier
        // value in place.
        if ("MAIN_FEATURE".equals(currentState) || "MAIN_MENU".equals(currentState)) {
            AppContext.getInstance().setStateValue("previousState", currentState);

        }

    }

    /**
     * Enters the given application state
     */
    public static void goToState(String stateName) {
        AppContext.getInstance().enterState(stateName);
    }

    /**
     * Saves the control of every stacked screen from the first-tier menu on
     */
    public static void captureStack(boolean saveLineageState) {
        // The stack is copied, so removeFirst below does not change the navigator's own stack.
        LinkedList screenStackList = new LinkedList(AppNavigator.getInstance().getScreenStack());

        // Flag to track if we've found the FIRST_TIER_MENU boundary
        boolean foundMenuBoundary = false;

        // Reset saved state collections
        savedStates.clear();
        savedOrder.clear();

        // Iterate through screen stack
        while (screenStackList.size() > 0) {

            BaseScreen screen = (BaseScreen) screenStackList.removeFirst();
           
            // Screens below the first-tier menu are never saved. Once the menu is found, it and
            // every screen above it are saved. If the menu is not on the stack, nothing from the
            // stack is saved.
            if (screen.getId().equals(ActionIds.FIRST_TIER_MENU)) {
            	foundMenuBoundary = true;
            }

             if (foundMenuBoundary) {

                // Get the control state for this screen
                Control control = screen.getMainControl();
                
                // If control is a selector container, get its selected child
                if (control instanceof Container2) {
                    Container2 controlSelector = (Container2) control;
                    EventController eventController = screen.getController();
                    // When the controller owns a main container, its container replaces the
                    // screen's main control as the source of the selected child.
                    if (eventController instanceof BaseMenuScreen) {
                        BaseMenuScreen containerController = (BaseMenuScreen) eventController;
                        controlSelector = containerController.getMainContainer();
                    }
                    control = controlSelector.getChild(controlSelector.getLastIndex());
                }

                // Save the screen and control state
                savedStates.put(screen.getId(), control.getId());
                savedOrder.add(screen.getId());
            }
        }

        // If save command requested, store the current state directly
        if (saveLineageState) {
            // The current screen goes in last. In the map it overwrites any entry for the same
            // screen from the stack, but savedOrder can then list that screen twice.
            savedStates.put(currentScreenId, currentControlId);
            savedOrder.add(currentScreenId);
        }
    }

    /**
     * Sends a navigation command carrying the selection index
     */
    public static void sendIntCommand(int rootIndex, int selectionIndex, BaseScreen currentScreen, String targetScreenId) {

        // The command carries no control id, only the selection index.
        NavigationParams params = new NavigationParams(targetScreenId, OPEN_FROM_PARENT, null, new Integer(selectionIndex));
        AppNavigator.getInstance().navigateWithCommand(targetScreenId, currentScreen, params);
    }

    /**
     * Clears the saved navigation state
     */
    public static void resetNavigation() {
        currentScreenId = "";
        currentControlId = "";
        savedStates.clear();
        savedOrder.clear();
    }

    /**
     * Moves the saved control to its next sibling unless the title is a play-all title
     */
    public static void advanceToNextControl() {
        PlayableTitle title = MediaSelector.findTitleMedia(currentControlId);
        if (title == null) {
            return;
        }
        // Play-all titles keep the saved control. Only single titles move on to the next entry.
        if (title.getName().toLowerCase().indexOf("playall") != -1) {
            return;
        }
        // Both the title lookup and the control lookup use currentControlId, so the control id
        // must also be a title name.
        ActivatableButton savedControl = AppNavigator.getInstance().getScreen(currentScreenId).findControl(currentControlId);
        if (savedControl == null) {
            return;
        }
        ActivatableButton parent = savedControl.getParent();
        if (parent == null) {
            return;
        }
        if (parent instanceof Container2) {
            LinkedList siblings = ((Container2) parent).getChildren();
            // A control that is not among its parent's children leaves the saved state unchanged.
            int index = siblings.indexOf(savedControl);
            if (index == -1) {
                return;
            }
            // Wrap around to the first sibling after the last one
            Control next = (Control) siblings.get((index + 1) % siblings.size());
            // Only savedStates changes. currentControlId still names the old control.
            savedStates.put(currentScreenId, next.getId());
        }
    }

    /**
     * Starts the playlist named by the control's id
     */
    public static void startPlaylistFor(Object payload, Object selection, BaseScreen source) {
        Control control = (Control) payload;
        startPlaylist(control.getId(), payload, selection, source);
    }

    /**
     * Applies a subtitle or audio stream and returns to the main feature
     */
    private static void applyStreamState(String streamId, boolean isSubtitle, boolean handleState) {
        // Subtitles only set the subtitle state. All of the audio-side adjustments below are
        // skipped for them.
        if (isSubtitle) {
            // Setting subtitle stream
            AppContext.getInstance().setSubtitleState(streamId);
        } else {
            // Setting audio stream
            if (streamId.indexOf("ACOM") > -1) {
                // Check if compatible subtitle exists
                MediaInfo info = AppContext.getInstance().getMediaInfo("MAIN_FEATURE");
                String lang = AppContext.getInstance().getAudioLanguage();
                String audio = (String) AppContext.getInstance().getStateValue("SREG");
                if (info.hasSubtitleStream("SCOM", lang, audio)) {
                    AppContext.getInstance().setStateValue("SCOM", AppContext.getInstance().getAudioLanguage());
                    AppContext.getInstance().setStateValue("SDLG", AppContext.getInstance().getAudioLanguage());
                }

            } else {
                // Choosing any non-commentary audio takes audio mode 2 back to 0.
                if (Preferences.getAudioMode() == 2) {
                    Preferences.setAudioMode((byte) 0);
                }
            }

            // Propagate subFlag to the other playback states
            MediaInfo vam = AppContext.getInstance().getMediaInfo("VAM");
            if (vam != null) {
                vam.addStateSpecificStreamOverride("subFlag", (String) AppContext.getInstance().getStateValue("subFlag"));
            }

            MediaInfo vamSa = AppContext.getInstance().getMediaInfo("VAM_SA_FEATURE");
            if (vamSa != null) {
                vamSa.addStateSpecificStreamOverride("subFlag", (String) AppContext.getInstance().getStateValue("subFlag"));
            }

            MediaInfo intro = AppContext.getInstance().getMediaInfo("FEATURE_INTRO");
            if (intro != null) {
                intro.addStateSpecificStreamOverride("subFlag", (String) AppContext.getInstance().getStateValue("subFlag"));
            }

            AppContext.getInstance().setAudioState(streamId);
        }

        // The state is restored only when the main feature is already playing and handleState is
        // true. Otherwise the main feature state is set.
        if (AppContext.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && handleState) {
            AppContext.getInstance().restoreState();
        } else {
            AppContext.getInstance().setState("MAIN_FEATURE");
        }
    }

    /**
     * Selects the commentary audio unless it is already selected
     */
    public static void selectAcomAudio(boolean handleState) {
        // Check if current audio is already ACOM
        String currentAudio = (String) AppContext.getInstance().getStateValue("audioSetting");
        // If commentary audio is already active, nothing happens, and that includes no state
        // change.
        if ("ACOM".equals(currentAudio))
            return;

        // The commentary stream id is always the English one.
        applyStreamState("eng_ACOM", false, handleState);
    }

    /**
     * Stores the episode name and enters the main feature
     */
    public static void startMainFeature(String episodeName, Object payload, Object selection, BaseScreen source, boolean saveState, boolean saveDirectly) {

        startMainFeatureFull(episodeName, payload, selection, source, saveState, saveDirectly, false);
    }

    public static void startMainFeatureFull(String episodeName, Object payload, Object selection, BaseScreen source, boolean saveState, boolean saveDirectly, boolean recordLineage) {
        AppContext.getInstance().setStateValue("episodeName", episodeName);
        // Audio mode 2 switches to commentary audio before the main feature is entered.
        // handleState is false, so applyStreamState always calls setState here.
        if (Preferences.getAudioMode() == 2) {
            selectAcomAudio(false);
        }
        openStateWith("MAIN_FEATURE", payload, selection, saveState, saveDirectly);

    }

    /**
     * Validates playlist exists before activation
     */
    public static boolean checkPlaylistExists(String episodeName, Object payload, Object selection, BaseScreen source) {

        // A non-empty custom playlist with this name counts as existing without a title lookup. An
        // empty list falls through to the title check.
        if (VamCustomPlaylistState.CustomPlaylists != null && VamCustomPlaylistState.CustomPlaylists.containsKey(episodeName) && ((ArrayList) VamCustomPlaylistState.CustomPlaylists.get(episodeName)).size() > 0) {
            return true;
        }

        if (!MediaSelector.titleExists(episodeName)) {
            // The disc index is tracked and passed to the insert-disc menu as an Integer.
            int numDiscs = MediaSelector.findDiscIndexForTitle(episodeName);
            Tracker.trackMissing(episodeName, numDiscs);

            // A null or empty insert-disc id means the missing title is only tracked and no screen
            // is shown.
            if (PlaylistMenuIds.INSERT_DISC_MENU != null && !PlaylistMenuIds.INSERT_DISC_MENU.equals("")) {
                AppNavigator.getInstance().navigateWithCommand(PlaylistMenuIds.INSERT_DISC_MENU, source, new NavigationParams(4, "", new Integer(numDiscs)));
            }

            return false;
        }

        return true;
    }

    /**
     * Checks if the GALLERY_INFO media is valid
     */
    public static boolean isGalleryInfoValid() {
        MediaInfo galleryInfo = AppContext.getInstance().getMediaInfo("GALLERY_INFO");

        if (galleryInfo != null && galleryInfo.isValid()) {
            return true;
        }

        return false;
    }

    /**
     * Starts playlist for specified piece
     */
    public static void startPlaylist(String episodeName, Object payload, Object selection, BaseScreen source) {

        startPlaylistWithFlag(episodeName, payload, selection, source, true);
    }

    /**
     * Starts playlist for specified piece after validating it
     */
    public static void startPlaylistWithFlag(String episodeName, Object payload, Object selection, BaseScreen source, boolean saveState) {

        // Check for commentary version if commentary is available
        if (MediaSelector.isDeletedScenesCommentary()) {
            String commentaryName = episodeName + "_COMM";
            if (MediaSelector.titleExists(commentaryName)) {
                episodeName = commentaryName;
            }
        }

        // Verify playlist exists before proceeding
        if (!checkPlaylistExists(episodeName, payload, selection, source)) {
            Logger.logMessage("PLAYLIST DOES NOT EXIST: " + episodeName);
            return;
        }

        // Restart the piece if it is already playing in a VAM state
        String currentState = AppContext.getInstance().getCurrentState().getStateName();
        // Selecting the piece that is already playing in a VAM state restarts it. The screen is
        // re-navigated and the media time is set to 0, with no state change.
        if (("VAM".equals(currentState) || "VAM_SA_FEATURE".equals(currentState)) && episodeName.equals(AppContext.getInstance().getStateValue("vamPieceName"))) {
            Control control = (Control) payload;

            updateControlState(control, selection, false);
            focusWithoutHighlight(control);
            sleep(350);
            // Refreshing is suspended around the re-navigation, so only the finished screen gets
            // drawn.
            ScreenRefresher.getInstance().suspend();

            BaseScreen currentScreen = AppNavigator.getInstance().getCurrentScreen();
            // The playback menu is never re-navigated here.
            if (!currentScreen.getId().equals(ActionIds.PLAYBACK_MENU)) {
                AppNavigator.getInstance().navigateTo(AppNavigator.getInstance().getCurrentScreen(), "no", true);
            }
            ScreenRefresher.getInstance().resume();

            LocalStorageCache.getInstance().setMediaTime(0);

        } else if ("GALLERY_INFO_GDS".equals(currentState)) {
            // The button id is stored before the gallery state is entered.
            BonusController.PrevButton = ((Control) payload).getId();

            Control control = (Control) payload;

            updateControlState(control, selection, false);
            focusWithoutHighlight(control);
            sleep(350);
            ScreenRefresher.getInstance().suspend();

            BaseScreen currentScreen = AppNavigator.getInstance().getCurrentScreen();
            if (!currentScreen.getId().equals(ActionIds.PLAYBACK_MENU)) {
                AppNavigator.getInstance().navigateTo(AppNavigator.getInstance().getCurrentScreen(), "no", true);
            }
            ScreenRefresher.getInstance().resume();

            LocalStorageCache.getInstance().setMediaTime(0);

            AppContext.getInstance().setStateValue("vamPieceName_gds", episodeName);
            goToState("GALLERY_GDS");

        } else {
            AppContext.getInstance().setStateValue("vamPieceName", episodeName);
            // This records whether the piece was started from the main feature.
            if ("MAIN_FEATURE".equals(AppContext.getInstance().getCurrentState().getStateName())) {
            	Preferences.setMainFeatureFlag(true);
            } else {
				Preferences.setMainFeatureFlag(false);
            }
            // Handle SF piece navigation
            if (episodeName.startsWith("SF_SA_") && episodeName.indexOf("Feature") > 0) {
                prepareVamFeature(payload, selection, saveState);
            } else {
                // Handle gallery pieces
                if (episodeName.toLowerCase().startsWith("sf_gallery_")) {
                    if (isGalleryInfoValid()) {
                        openScreenSaved("GALLERY_INFO", payload, selection, saveState);
                    } else {
                        openScreenSaved("GALLERY", payload, selection, saveState);
                    }
                } else if (episodeName.toLowerCase().startsWith("sf_gds_")) {
                    openScreenSaved("GALLERY_INFO_GDS", payload, selection, saveState);
                } else {
                    openScreenSaved("VAM", payload, selection, saveState);
                }
            }
        }
    }

    /**
     * Focuses button without highlighting and refreshes
     */
    public static void refreshButton(Button button, Object payload, Object selection, BaseScreen source) {
        focusWithoutHighlight(button);
        ScreenRefresher.getInstance().refresh();
    }

    /**
     * Updates control visual state based on focus
     */
    public static void updateControlState(Control control, Object payload, boolean focused) {
        // When ACTIVATION_STATE is off, no visual state changes and no refresh happens.
        if (!PlaybackSettings.ACTIVATION_STATE) {
            return;
        }

        if (focused) {
            focusAndHighlight(control);
        } else {
            highlightWithoutFocus(control);
        }

        ScreenRefresher.getInstance().refresh();
    }

    /**
     * Focuses and highlights a control
     */
    public static void markControlActive(Control control, Object payload) {

        updateControlState(control, payload, true);
    }

    /**
     * Marks control active, then keeps focus but clears the highlight
     */
    public static void markControlThenFocus(Control control, Object payload) {

        updateControlState(control, payload, true);
        sleep(350);
        focusWithoutHighlight(control);
        ScreenRefresher.getInstance().refresh();
    }

    /**
     * Swaps skin between two control states
     */
    public static void swapSkins(Button primary, Button secondary) {
        applySkin(primary, ACTIVATE_SKIN);
        // The secondary button is reset only when it is a different button, so the same button
        // selected twice keeps the active skin.
        if (secondary != null && !primary.getId().equals(secondary.getId())) {
            applySkin(secondary, DEFAULT_SKIN);
        }
        ScreenRefresher.getInstance().refresh();
    }

    /**
     * Applies specified skin to button
     */
    public static void applySkin(Button button, String skinName) {
        button.setSkin(skinName);
    }

    /**
     * Pauses execution for specified duration
     */
    public static void sleep(long ms) {
        // An interrupt ends the pause early without any signal.
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    /**
     * Sends a stream type request to the screen
     */
    public static void sendRequest(BaseScreen source, String id) {
        AppNavigator.getInstance().handleRequest(source, new StreamTypeValue(id));
    }

    /**
     * Focuses control without highlighting
     */
    public static void focusWithoutHighlight(Control control) {
        control.setFocused(true);
        control.setHighlighted(false);
    }

    /**
     * Resets control to default state
     */
    public static void resetControl(Control control) {
        control.setFocused(false);
        control.setHighlighted(false);
    }

    /**
     * Highlights control without focus
     */
    public static void highlightWithoutFocus(Control control) {
        control.setFocused(false);
        control.setHighlighted(true);
    }

    /**
     * Sets control to both focused and highlighted
     */
    public static void focusAndHighlight(Control control) {
        control.setFocused(true);
        control.setHighlighted(true);
    }

    /**
     * Checks if current state is a feature state
     */
    public static boolean isFeatureState() {
        // Without a current state this returns false. The other state checks below would throw
        // instead.
        if (AppContext.getInstance().getCurrentState() == null) {
            return false;
        }
        String stateName = AppContext.getInstance().getCurrentState().getStateName();
        return "MAIN_FEATURE".equals(stateName) || "VAM".equals(stateName) || "VAM_SA_FEATURE".equals(stateName) || "PIP".equals(stateName);
    }

    /**
     * Checks if a feature state is active and the first-tier menu is shown or stacked
     */
    public static boolean isSelectorMenuOpen() {

        // This is true only in a feature state, and only when the first-tier menu is stacked or is
        // the current screen.
        if (isFeatureState() && (AppNavigator.getInstance().getScreenStack().contains(AppNavigator.getInstance().getScreen(ActionIds.FIRST_TIER_MENU)) || ActionIds.FIRST_TIER_MENU.equals(AppNavigator.getInstance().getCurrentScreen().getId()))) {
            return true;
        }

        return false;
    }

    /**
     * Checks if current state is a VAM state
     */
    public static boolean isVamState() {
        String stateName = AppContext.getInstance().getCurrentState().getStateName();
        return "VAM".equals(stateName) || "VAM_SA_FEATURE".equals(stateName) || "FEATURE_INTRO".equals(stateName);
    }

    /**
     * Checks if current state is main feature state
     */
    public static boolean isMainFeatureState() {
        String stateName = AppContext.getInstance().getCurrentState().getStateName();
        return "MAIN_FEATURE".equals(stateName);
    }

    /**
     * Checks if upscaling is enabled and active
     */
    public static boolean isUpscalingEnabled() {
        return AppConfig.enableUpscaling && XletRuntime.fullscreenSD;
    }

    /**
     * Checks if title has resolution information
     */
    public static boolean hasResolution(PlayableTitle title) {
        if (title == null) {
            return false;
        }
        return title.getResolution() != 0;
    }

    /**
     * Checks if event is digit, navigation or colored key
     */
    public static boolean isDigitOrNavKey(BaseScreen currentScreen, Object event) {
        if (!currentScreen.isVisible()) {
            return false;
        }
        if (event != null && event instanceof KeyEvent) {
            if (((KeyEvent) event).getKeyCode() >= KeyEvent.VK_NUMPAD0 && ((KeyEvent) event).getKeyCode() <= KeyEvent.VK_NUMPAD9) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() >= KeyEvent.VK_0 && ((KeyEvent) event).getKeyCode() <= KeyEvent.VK_9) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_ENTER) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_UP) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_RIGHT) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_LEFT) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyCodes2.COLORED_KEY_0) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyCodes2.COLORED_KEY_3) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyCodes2.COLORED_KEY_2) {
                return true;
            } else if (((KeyEvent) event).getKeyCode() == KeyCodes2.COLORED_KEY_1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds audio key string for stream selection
     */
    public static String buildAudioKey() {

        String language = AppContext.getInstance().getLanguage();
        String audioSetting = (String) AppContext.getInstance().getStateValue("audioSetting");
        String region = AppContext.getInstance().getRegion();

        return "_" + audioSetting + "_" + language + "_" + region;
    }

    /**
     * Selects stream and updates UI with button feedback
     */
    public static void selectStreamOption(Control control, Control secondaryControl, boolean isSubtitle) {
        applyStreamSelection(control.getId(), control, secondaryControl, isSubtitle);
    }

    /**
     * Applies user-selected stream configuration
     */
    public static void applyStreamSelection(String streamId, Control primaryControl, Control secondaryControl, boolean isSubtitle) {
        // Clear the focus-on-navigate flag
        focusOnNavigate = false;

        String requestType;
        if (isSubtitle) {
            // Handle subtitle stream
            AppContext.getInstance().setSubtitleState(streamId);
            requestType = "subtitle";

        } else {
            // Handle audio stream
            AppContext.getInstance().setAudioState(streamId);
            requestType = "audio";

            // The Japanese subtitle rules apply only to non-commentary audio.
            if (streamId.indexOf("ACOM") == -1) {
                // Handle Japanese subtitle special case
                String subLang = AppContext.getInstance().getSubtitleLanguage();
                MediaInfo info = AppContext.getInstance().getMediaInfo("MAIN_FEATURE");
                // With Japanese subtitles, the dub subtitle is switched on only if the main
                // feature has a "DUB" Japanese stream with setting "DM". A null media info leaves
                // the subtitles unchanged.
                if (subLang.equals("jpn")) {
                    if (info != null && info.hasSubtitleStreamWithSetting("DUB", "jpn", "DM")) {
                        AppContext.getInstance().setStateValue("subSetting", "DUB");
                        AppContext.getInstance().setStateValue("subFlag", "true");
                        AppContext.getInstance().setStateValue("SDLG", "jpn");
                    }
                } else {
                    // With Japanese audio, other subtitles and a "DUB" setting, the subtitle flag
                    // is switched off.
                    if ("jpn".equals(AppContext.getInstance().getAudioLanguage())) {
                        if ("DUB".equals(AppContext.getInstance().getStateValue("subSetting"))) {
                            AppContext.getInstance().setStateValue("subFlag", "false");
                        }
                    }
                }
            }

        }

        // Update playback state
        if (AppContext.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
            AppContext.getInstance().restoreState();
        } else if (PlaybackSettings.VAM_BONUS_DISC && (AppContext.getInstance().getCurrentState().getStateName().equals("VAM") || AppContext.getInstance().getCurrentState().getStateName().equals("VAM_SA_FEATURE"))) {
            AppContext.getInstance().restoreState();
        } else {
            AppContext.getInstance().setState("MAIN_FEATURE");
        }

        // Get current screen

        BaseScreen currentScreen = AppNavigator.getInstance().getCurrentScreen();

        // Apply skins and send request
        if (primaryControl != null) {
            swapSkins((Button) primaryControl, (Button) secondaryControl);
        }

        sendRequest(currentScreen, requestType);
    }

    /**
     * Calculates CRC32 hash as hex string for string input
     */
    public static String crc32Hex(String input) {
        CRC32 crc32 = new CRC32();
        crc32.reset();
        // getBytes() uses the platform default charset, so non-ASCII input can hash differently
        // from one platform to another.
        crc32.update(input.getBytes());
        // The hex is not zero-padded, so the result is between 1 and 8 characters long.
        return Long.toHexString(crc32.getValue());
    }

    /**
     * Gets resource language suffix for current locale
     */
    public static String getResourceLanguageSuffix() {
        String language = PlaybackSettings.currentMenuLanguage;
        String region = PlaybackSettings.currentMenuRegion;

        // With no language or region the raw language is returned, and that may be null.
        if (language == null || region == null) {
            return PlaybackSettings.currentMenuLanguage;
        }

        // The menu language carries a leading underscore, which substring(1) drops. For example,
        // "_fra" is counted against entries starting with "fra".
        int matchCount = countLanguageMatches(language);

        // A region suffix is added only when "lang_region" is a project language and at least two
        // variants of the language exist. For example, "_fra" with "CF" needs "fra_CF" in the
        // list.
        if (PlaybackSettings.projectsLanguages == null || 
            !PlaybackSettings.projectsLanguages.contains(language.substring(1) + "_" + region) ||
            matchCount <= 1) {
            return PlaybackSettings.currentMenuLanguage;
        }

        // Handle Portuguese language variations
        if (language.equals("_por")) {
            // For example, "_por" with "BP" gives "_por_bra", and any other region gives
            // "_por_por".
            return region.equals("BP") ? language + "_bra" : language + "_por";
        }

        // Handle Spanish language variations
        if (language.equals("_spa")) {
            return region.equals("LS") ? language + "_la" : language;
        }

        // Handle French language variations
        if (language.equals("_fra")) {
            return region.equals("CF") ? language + "_cf" : language;
        }

        // Handle Dutch language variations
        if (language.equals("_nld")) {
            // Dutch never takes a suffix, even when it has several variants.
            return language;
        }

        // Default case: append region
        return language + region;
    }

    /**
     * Formats two integer values into space-separated string
     */
    public static String formatPair(int first, int second) {
        // The output is the format that parseFirstInt and parseSecondToken read back. For example,
        // (5, 12) gives "5 12".
        return String.valueOf(first) + " " + String.valueOf(second);
    }

    /**
     * Extracts first integer from string representation
     */
    public static int parseFirstInt(String str) {
        StringTokenizer tokenizer = new StringTokenizer(str);
        // An empty or blank string throws NoSuchElementException, and a non-numeric token throws
        // NumberFormatException.
        return Integer.parseInt(tokenizer.nextToken());
    }

    /**
     * Extracts second integer from string representation, or the default code if missing
     */
    public static int parseSecondToken(String str) {
        StringTokenizer tokenizer = new StringTokenizer(str);
        tokenizer.nextToken();
        // A missing second token falls back to the same value as the initial defaultStreamCode,
        // not to its current value.
        String secondToken = (tokenizer.hasMoreTokens()) ? tokenizer.nextToken() : "100021200";
        return Integer.parseInt(secondToken);
    }

    /**
     * Gets current default stream code
     */
    public static int getDefaultStreamCode() {
        return defaultStreamCode;
    }

    /**
     * Sets default stream code
     */
    public static void setDefaultStreamCode(int code) {
        defaultStreamCode = code;
    }

    /**
     * Resets default stream code to original value
     */
    public static void resetDefaultStreamCode() {
        // This must match the initial value of defaultStreamCode.
        defaultStreamCode = 100021200;
    }

    /**
     * Builds message box with centered text and borders
     */
    public static void buildMessageBox(Container2 container, int widthMargin, int heightMargin, ImageLayer layer, String text, Color color, int fontSize, int maxWidth, int wrapWidth) {
        // Create initial text box
        TextBox textBox = new TextBox(layer.getFont(), text, color, maxWidth, fontSize, wrapWidth, Integer.MAX_VALUE);
        // The first text box only measures the text, with unlimited height; this second one is
        // sized to the measured width and height so that centring works inside the real text
        // bounds.
        textBox = new TextBox(layer.getFont(), text, color, maxWidth, fontSize, textBox.getTextWidth(), textBox.getTextHeight());
        // Centring only has an effect because the box from the line above is exactly as large as
        // its text.
        textBox.setAlignment(TextControl2.CENTER_X, TextControl2.CENTER_Y);

        // Calculate total size with margins
        int totalWidth = textBox.getTextWidth() + widthMargin * 2;
        int totalHeight = textBox.getTextHeight() + heightMargin * 2;

        // Add text to layer and build borders
        layer.add(textBox);
        // The text layer is added before the borders are built, because buildBorders resizes it
        // and adds it to the container as the last child.
        buildBorders(container, widthMargin, heightMargin, layer, totalWidth, totalHeight);
    }

    /**
     * Builds borders and background for message box
     */
    public static void buildBorders(Container2 container, int widthMargin, int heightMargin, ImageLayer textLayer, int targetWidth, int targetHeight) {
        // Create corner controls
        ActivatableButton hotTop = ResourceLoader.loadImage(topLeftHotId);
        ImageLayer topLeftControl = new ImageLayer("topLeftControl", hotTop.getWidth(), hotTop.getHeight(), hotTop);

        ActivatableButton hotTopRight = ResourceLoader.loadImage(topRightHotId);
        ImageLayer topRightControl = new ImageLayer("topRightControl", hotTopRight.getWidth(), hotTopRight.getHeight(), hotTopRight);

        ActivatableButton hotBottomLeft = ResourceLoader.loadImage(bottomLeftHotId);
        ImageLayer bottomLeftControl = new ImageLayer("bottomLeftControl", hotBottomLeft.getWidth(), hotBottomLeft.getHeight(), hotBottomLeft);

        ActivatableButton hotBottomRight = ResourceLoader.loadImage(bottomRightHotId);
        ImageLayer bottomRightControl = new ImageLayer("bottomRightControl", hotBottomRight.getWidth(), hotBottomRight.getHeight(), hotBottomRight);

        // Create side controls
        ActivatableButton hotLeft = ResourceLoader.loadImage(leftHotId);
        ImageLayer leftSideControl = new ImageLayer("leftSideBorderControl", hotLeft.getWidth(), hotLeft.getHeight(), hotLeft);
        // The side pieces stretch to fill the space between the corners. For example, a height of
        // 200 with 20 px corners gives a 160 px side piece. A box shorter than its two corners
        // gives a negative height.
        leftSideControl.setHeight(targetHeight - topLeftControl.getHeight() - bottomLeftControl.getHeight());

        ActivatableButton hotRight = ResourceLoader.loadImage(rightHotId);
        ImageLayer rightSideControl = new ImageLayer("rightSideBorderControl", hotRight.getWidth(), hotRight.getHeight(), hotRight);
        rightSideControl.setHeight(targetHeight - topRightControl.getHeight() - bottomRightControl.getHeight());

        ActivatableButton hotTopBorder = ResourceLoader.loadImage(topHotId);
        ImageLayer topSideControl = new ImageLayer("topSideBorderControl", hotTopBorder.getWidth(), hotTopBorder.getHeight(), hotTopBorder);
        // The top edge fills the width between the corners. For example, 340 - 24 - 24 = 292.
        topSideControl.setWidth(targetWidth - topLeftControl.getWidth() - topRightControl.getWidth());

        ActivatableButton hotBottomBorder = ResourceLoader.loadImage(bottomHotId);
        ImageLayer bottomSideControl = new ImageLayer("bottomSideBorderlayer", hotBottomBorder.getWidth(), hotBottomBorder.getHeight(), hotBottomBorder);
        bottomSideControl.setWidth(targetWidth - bottomLeftControl.getWidth() - bottomRightControl.getWidth());

        // Create main background
        ActivatableButton solidBackground = new SolidBackground(
            targetWidth - hotRight.getWidth() - hotLeft.getWidth(), 
            targetHeight - hotTopBorder.getHeight() - hotBottomBorder.getHeight(), 
            backgroundHex
        );
        // The background alpha is below 1, so whatever is behind the box shows through slightly.
        solidBackground.setAlpha(backgroundAlpha);

        // Set container properties
        int originalWidth = container.getWidth();
        int originalHeight = container.getHeight();
        container.setWidth(targetWidth);
        container.setHeight(targetHeight);
        // The box is centred in the container's previous bounds. For example, with old bounds of
        // 720x480 and a 340x80 box, the location is (190, 200). If the box is larger than the old
        // bounds, the offsets are negative.
        container.setLocation((originalWidth - targetWidth) / 2, (originalHeight - targetHeight) / 2);

        // Create canvas and layout components
        Canvas canvas = new Canvas(targetWidth, targetHeight);
        canvas.addChildNamed("bgLayer", solidBackground);

        ImageLayer resultLayer = new ImageLayer("messageControl", canvas.getWidth(), canvas.getHeight(), canvas);
        // The background layer starts inside the left and top edge pieces.
        resultLayer.setLocation(hotLeft.getWidth(), hotTopBorder.getHeight());

        // Position and set text layer
        textLayer.setWidth(targetWidth);
        textLayer.setHeight(targetHeight);
        // The text layer is set to the full box size and offset by the margins, so that the
        // centred text sits inside the border.
        textLayer.setLocation(widthMargin, heightMargin);
        textLayer.setAlpha(1.0f);

        // Position border elements
        topSideControl.setLocation(topLeftControl.getWidth(), 0);
        // Each piece is placed right after the pieces to its left or above it. This requires the
        // side widths and heights set earlier to be final by now.
        topRightControl.setLocation(topLeftControl.getWidth() + topSideControl.getWidth(), 0);
        leftSideControl.setLocation(0, topLeftControl.getHeight());
        rightSideControl.setLocation(topLeftControl.getWidth() + topSideControl.getWidth(), topRightControl.getHeight());
        bottomLeftControl.setLocation(0, topLeftControl.getHeight() + leftSideControl.getHeight());
        // The bottom-right corner goes below the right side and after the bottom edge. It lines up
        // only when the top and bottom corner sizes match.
        bottomRightControl.setLocation(bottomLeftControl.getWidth() + bottomSideControl.getWidth(), topRightControl.getHeight() + rightSideControl.getHeight());
        bottomSideControl.setLocation(bottomLeftControl.getWidth(), topRightControl.getHeight() + rightSideControl.getHeight());

        // Add elements to container
        int index = 0;
        container.addChild(index++, resultLayer);
        container.addChild(index++, topLeftControl);
        container.addChild(index++, topSideControl);
        container.addChild(index++, topRightControl);
        container.addChild(index++, leftSideControl);
        container.addChild(index++, bottomLeftControl);
        container.addChild(index++, rightSideControl);
        container.addChild(index++, bottomRightControl);
        container.addChild(index++, bottomSideControl);
        container.addChild(index++, textLayer);
    }

    /**
     * Loads project languages from selector menu, or uses English if the menu is missing
     */
    public static void loadProjectLanguages() {
        BaseScreen menu = AppNavigator.getInstance().getScreen(ActionIds.SELECTOR_MENU);

        if (menu != null) {
            menu.init();
            LinkedList controls = menu.getControls();
            
            if (controls != null) {
                if (PlaybackSettings.projectsLanguages == null) {
                    PlaybackSettings.projectsLanguages = new ArrayList();
                }
                PlaybackSettings.projectsLanguages.clear();

                for (int i = 0; i < controls.size(); i++) {
                    if (controls.get(i) instanceof Container2) {
                        Container2 container = (Container2) controls.get(i);
                        for (int j = 0; j < container.getChildren().size(); j++) {
                            PlaybackSettings.projectsLanguages.add(container.getChild(j).getId());
                        }
                    }
                }
            }
        } else { 
            if (PlaybackSettings.projectsLanguages == null) {
                PlaybackSettings.projectsLanguages = new ArrayList();
            }
            PlaybackSettings.projectsLanguages.clear();
            PlaybackSettings.projectsLanguages.add("eng"); 
        }
    }

    /**
     * OK key for BD-Live button action
     */
    public static void bdLiveButton_onOK(Object payload, Object selection) {
        Control button = (Control) payload;

        updateControlState(button, selection, false);
        focusWithoutHighlight(button);
        sleep(350);
        ScreenRefresher.getInstance().refresh();

        onBdLiveSelected(payload);
    }

    /**
     * Handles BD-Live menu selection
     */
    public static void onBdLiveSelected(Object payload) {
        if (BDLiveManager.Instance().isBDLiveAvailable()) {
            // BD-Live is entered directly only with an English menu. Other languages get message
            // mode 1.
            if (!PlaybackSettings.currentMenuLanguage.equals("_eng")) {
                showBdLiveMessage(payload, 1);
                return;
            }
            BDLiveManager.Instance().jumpToBDLive();
        } else {
            showBdLiveMessage(payload, 2);
        }
    }

    /**
     * Display BDLIVE Message
     * Displays BD-Live message with specified mode
     */
    public static void showBdLiveMessage(Object payload, int mode) {
        bdLiveMode = mode;

        // Saved state is cleared first, so that only this button is restored after the message.
        resetNavigation();
        rememberControl((Button) payload);
        AppContext.getInstance().enterOverlayState("BDLIVEMESSAGE_STATE");
    }


    /**
     * Updates visibility of controls based on project type
     */
    public static void updateVisibility(BaseScreen screen, String controlId) {
        ActivatableButton control = screen.findControl(controlId);
        if (control != null) {
            control.setVisible(PlaybackSettings.PROJECT_TYPE != 2);
        }
    }

    /**
     * Updates visibility of icon and text controls based on project type
     */
    public static void updateIconVisibility(BaseScreen screen, String controlId) {
        ActivatableButton control = screen.findControl(controlId);
        ActivatableButton iconControl = screen.findControl(controlId + "_icon");
        
        if (control != null) {
            // When both controls exist, project type 2 shows only the icon and every other type
            // shows only the text control. When only one exists, it stays visible.
            boolean visible = (PlaybackSettings.PROJECT_TYPE != 2 || iconControl == null);
            // Visibility is set only when it changes.
            if (visible != control.isVisible()) {
                control.setVisible(visible);
            }
        }
        
        if (iconControl != null) {
            boolean visible = (PlaybackSettings.PROJECT_TYPE == 2 || control == null);
            if (visible != iconControl.isVisible()) {
                iconControl.setVisible(visible);
            }
        }
    }

    /**
     * Removes control by ID from screen
     */
    public static void removeNamedControl(BaseScreen screen, Container2 parent, String controlId) {
        Control control = findNamedControl(screen, controlId);
        if (control != null) {
            parent.remove(control);
        }
    }

    /**
     * Finds control by ID, using its icon variant for project type 2 or when the control is missing
     */
    public static Control findNamedControl(BaseScreen screen, String controlId) {
        Control control = screen.findControl(controlId);
        // The icon variant is used for project type 2, or when the plain control is missing. If
        // neither exists, null is returned.
        if ((PlaybackSettings.PROJECT_TYPE == 2 || control == null) && 
            screen.findControl(controlId + "_icon") != null) {
            control = screen.findControl(controlId + "_icon");
        }
        return control;
    }

    /**
     * Counts language matches in project languages
     */
    public static int countLanguageMatches(String language) {
        int count = 0;
        if (PlaybackSettings.projectsLanguages != null) {
            for (int i = 0; i < PlaybackSettings.projectsLanguages.size(); i++) {
                String projectLang = (String) PlaybackSettings.projectsLanguages.get(i);

                // This is a prefix match. For example, "fra_CF" and "fra_PF" both count for
                // "_fra", which gives 2. The language must be at least one character long or
                // substring(1) throws.
                if (projectLang.startsWith(language.substring(1))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Checks if key event matches arrow navigation direction
     * (AppConfig.LEFT, RIGHT, UP or DOWN)
     */
    public static boolean isMatchingArrow(int direction, int keyEvent) {
        if (direction == AppConfig.LEFT && keyEvent == KeyEvent.VK_LEFT) {
            return true;
        }
        if (direction == AppConfig.RIGHT && keyEvent == KeyEvent.VK_RIGHT) {
            return true;
        }
        if (direction == AppConfig.DOWN && keyEvent == KeyEvent.VK_DOWN) {
            return true;
        }
        if (direction == AppConfig.UP && keyEvent == KeyEvent.VK_UP) {
            return true;
        }
        return false;
    }

    /**
     * Returns opposite direction for navigation
     */
    public static int oppositeDirection(int direction) {
        switch (direction) {
            case AppConfig.LEFT:
                return AppConfig.RIGHT;
            case AppConfig.RIGHT:
                return AppConfig.LEFT;
            case AppConfig.UP:
                return AppConfig.DOWN;
            case AppConfig.DOWN:
                return AppConfig.UP;
        }
        return -1;
    }

    /**
     * Checks if control is topmost in its column
     */
    public static boolean isTopmostInColumn(Container2 container, Control control) {
        if (container == null || control == null) {
            return false;
        }
        LinkedList children = container.getChildren();
        // Controls whose x positions differ by less than 25 px count as one column. The control is
        // topmost unless a visible column member has a smaller y.
        int tolerance = 25;
        for (int i = 0; i < children.size(); i++) {
            Control child = (Control) children.get(i);
            if (child == control) {
                continue;
            }
            // Children with a negative origin y are ignored.
            if (!child.isVisible() || child.getOriginY() < 0) {
                continue;
            }
            if (Math.abs(control.getX() - child.getX()) < tolerance) {
                if (control.getY() > child.getY()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks if control is bottommost in its column
     */
    public static boolean isBottommostInColumn(Container2 container, Control control) {
        if (container == null || control == null) {
            return false;
        }
        LinkedList children = container.getChildren();
        int tolerance = 25;
        for (int i = 0; i < children.size(); i++) {
            Control child = (Control) children.get(i);
            if (child == control) {
                continue;
            }
            // Children whose origin lies below the container's bottom edge are ignored.
            if (!child.isVisible() || child.getOriginY() > container.getHeight() + container.getY()) {
                continue;
            }
            if (Math.abs(control.getX() - child.getX()) < tolerance) {
                if (control.getY() < child.getY()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks if control is at left edge of container
     */
    public static boolean isLeftEdge(Container2 container, Control control, boolean checkRight) {
        if (container == null || control == null) {
            return false;
        }
        LinkedList children = container.getChildren();
        // The control fails if any visible child's left edge, or its right edge when checkRight is
        // set, lies more than 20 px to the left of the control's.
        int tolerance = 20;
        for (int i = 0; i < children.size(); i++) {
            Control child = (Control) children.get(i);
            if (child == control) {
                continue;
            }
            if (!child.isVisible()) {
                continue;
            }
            int diff = (control.getX() + control.getWidth()) - (child.getX() + child.getWidth());
            if ((!checkRight && (control.getX() - child.getX()) > tolerance) || 
                (checkRight && diff > tolerance)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if control is at right edge of container
     */
    public static boolean isRightEdge(Container2 container, Control control, boolean checkRight) {
        if (container == null || control == null) {
            return false;
        }
        LinkedList children = container.getChildren();
        // The tolerance is negative, so the control fails when a visible child's edge lies more
        // than 20 px to its right.
        int tolerance = -20;
        for (int i = 0; i < children.size(); i++) {
            Control child = (Control) children.get(i);
            if (child == control) {
                continue;
            }
            if (!child.isVisible()) {
                continue;
            }
            if ((!checkRight && (control.getX() - child.getX()) < tolerance) || 
                (checkRight && (control.getX() + control.getWidth()) - (child.getX() + child.getWidth()) < tolerance)) {
                return false;
            }
        }
        return true;
    }

    /** Indicator image ID for UI elements */
    static String indicatorImageId = "en_radio_button_n_on";
    /** Indicator initialization flag */
    static boolean indicatorInitialized = false;

    /**
     * Initializes indicator image based on disc type and the screen's indicator button
     */
    public static void initIndicatorImage(BaseScreen screen) {
        // The disc type is checked only once. After that, only an indicator_button image can
        // change the indicator.
        if (!indicatorInitialized) {
            if (AppConfig.IS_UHD_DISC) {
                indicatorImageId = "en_radio_button_n_on_bt2020_hdr";
            }
            indicatorInitialized = true;
        }
        
        Container2 control = (Container2) screen.findControl("indicator_button");
        if (control != null) {
            String imageId = control.getImageId();
            // The button's image id is used only if that image exists. The button is removed from
            // the screen either way.
            if (ResourceLoader.findImage(imageId) != null) {
                indicatorImageId = imageId;
            }
            screen.removeControl(control);
        }
    }

    /**
     * Sets visual indicator on control
     */
    public static void setIndicator(Button button, boolean show) {
        setIndicator(button, show, false);
    }

    /**
     * Sets visual indicator on control, optionally also on its activated view
     */
    public static void setIndicator(Button button, boolean show, boolean adjustActivated) {
        if (!(button.getNormalSkin() instanceof Canvas)) {
            return;
        }
        
        Canvas innerCanvas = (Canvas) button.getNormalSkin();
        ActivatableButton innerIndicator = innerCanvas.findChild("indicator");
        // The last child of the inner view anchors the indicator. It is read before any indicator
        // is added, and an empty canvas makes this throw.
        ActivatableButton indicatorTarget = (ActivatableButton) innerCanvas.getChildren().get(innerCanvas.getChildren().size() - 1);
        
        // Without an outer canvas the method returns before making any change to the inner view.
        if (!(button.getFocusedSkin() instanceof Canvas)) {
            return;
        }
        
        Canvas outerCanvas = (Canvas) button.getFocusedSkin();
        ActivatableButton outerIndicator = outerCanvas.findChild("indicator");
        
        if (show) {
            if (innerIndicator == null) {
                innerCanvas.addChildNamed("indicator", ResourceLoader.loadImage(indicatorImageId));
                innerIndicator = innerCanvas.findChild("indicator");
                // Both views put the indicator at the same anchor position, taken from the inner
                // view.
                innerIndicator.setLocation(indicatorTarget.getOriginX(), indicatorTarget.getOriginY());
            }
            
            if (outerIndicator == null) {
                outerCanvas.addChildNamed("indicator", ResourceLoader.loadImage(indicatorImageId));
                outerIndicator = outerCanvas.findChild("indicator");
                outerIndicator.setLocation(indicatorTarget.getOriginX(), indicatorTarget.getOriginY());
            }
            
            outerIndicator.setAlpha(1.0f);
            innerIndicator.setAlpha(1.0f);
        } else {
            if (outerIndicator != null) {
                // The alpha is cleared before removal. The image is reloaded the next time the
                // indicator is shown.
                outerIndicator.setAlpha(0.0f);
                outerCanvas.removeChild("indicator");
            }

            if (innerIndicator != null) {
                innerIndicator.setAlpha(0.0f);
                innerCanvas.removeChild("indicator");
            }
        }
        
        if (!adjustActivated) {
            return;
        } else {
            adjustActivatedState(button, show);
        }
    }

    /**
     * Checks if control has visual indicator
     */
    public static boolean hasIndicator(Button button) {
        if (!(button.getNormalSkin() instanceof Canvas)) {
            return false;
        }
        
        Canvas innerCanvas = (Canvas) button.getNormalSkin();
        
        if (innerCanvas.findChild("indicator") != null) {
            return true;
        }
        return false;
    }

    /**
     * Adjusts activation state indicators
     */
    public static void adjustActivatedState(Button button, boolean show) {
        ActivatableButton activatedView = button.getActivatedView();
        
        if (activatedView == null || !(activatedView instanceof Canvas)) {
            return;
        }
        
        Canvas activatedCanvas = (Canvas) button.getActivatedView();
        ActivatableButton activatedIndicator = activatedCanvas.findChild("indicator");
        
        // The inner view is cast without a check, so it must be a Canvas whenever the activated
        // view is one.
        Canvas innerCanvas = (Canvas) button.getNormalSkin();
        ActivatableButton indicatorTarget = (ActivatableButton) innerCanvas.getChildren().get(innerCanvas.getChildren().size() - 1);
        
        if (show) {
            if (activatedIndicator == null) {
                activatedCanvas.addChildNamed("indicator", ResourceLoader.loadImage(indicatorImageId));
                activatedIndicator = activatedCanvas.findChild("indicator");
                activatedIndicator.setLocation(indicatorTarget.getOriginX(), indicatorTarget.getOriginY());
            }
            activatedIndicator.setAlpha(1.0f);
        } else {
            if (activatedIndicator != null) {
                activatedIndicator.setAlpha(0.0f);
                activatedCanvas.removeChild("indicator");
            }
        }
    }

    /**
     * Gets language region code based on language and a variant flag
     */
    public static String getLanguageRegion(String language, boolean isChannelOne) {
        if (language.equals("fra")) {
            // The flag picks the first or the second region of each pair. Unknown languages give
            // "US".
            return isChannelOne ? "CF" : "PF";
        }
        if (language.equals("spa")) {
            return isChannelOne ? "LS" : "CS";
        }
        if (language.equals("zho")) {
            return isChannelOne ? "TM" : "CAN";
        }
        if (language.equals("eng")) {
            return isChannelOne ? "US" : "UK";
        }
        if (language.equals("nld")) {
            return isChannelOne ? "FLE" : "DUM";
        }
        if (language.equals("por")) {
            return isChannelOne ? "BP" : "PP";
        }
        return "US";
    }

    /**
     * Flashes control with opacity animation
     */
    public static void flashControl(Object payload, Object selection) {

        Control control = (Control) payload;

        control.setAlpha(0.5f);
        ScreenRefresher.getInstance().refresh();

        sleep(100);

        control.setAlpha(1.0f);
        ScreenRefresher.getInstance().refresh();
    }

    /**
     * Clears control for brief moment with timing
     */
    public static void clearControlBriefly(Object payload, Object selection) {

        Button control = (Button) payload;

        resetControl(control);
        ScreenRefresher.getInstance().refresh();

        sleep(100);
    }

    /**
     * Collects visible controls from layout
     */
    public static ArrayList collectVisible(LinkedList controls, boolean includeAll) {

        ArrayList visibleControls = new ArrayList();

        for (int i = 0; i < controls.size(); i++) {
            Control control = (Control) controls.get(i);
            // When includeAll is false, hidden or fully transparent controls are skipped, and so
            // are all of their children.
            if ((control.isVisible() && control.getOpacity() > 0) || includeAll) {
                visibleControls.add(control);

                if (control.isContainer()) {
                    visibleControls.addAll(collectVisible(((Container2) control).getChildren(), includeAll));
                }
            }

        }
        return visibleControls;
    }

    /**
     * Attach Key Listener
     */
    public static void attachKeyListener() {
        // Removing the listener before adding it keeps it registered only once when this is called
        // repeatedly.
        XletRuntime.getContainer().removeKeyListener(AppNavigator.getInstance());
        XletRuntime.getContainer().addKeyListener(AppNavigator.getInstance());
    }

    /**
     * Detach Key Listener
     */
    public static void detachKeyListener() {
        XletRuntime.getContainer().removeKeyListener(AppNavigator.getInstance());
    }

    /**
     * Loads the resource file for the current language, falling back to the
     * English and then the default file, and replaces the resource repository
     */
    public static void loadResources() {
        // The first load picks the file by the language manager's code. Later loads use
        // getResourceLanguageSuffix, which can add a region variant.
        if (AppConfig.resourceRepo == null) {
            ResourceMap resourceMap = new ResourceMap();
            try {
                String localizedResourcePath = AppConfig.RESOURCES_PATH + "resources_" + 
                    LanguageManager.getInstance().getLanguageCode(true) + ".xml";
                File localizedFile = new File(localizedResourcePath);
                
                if (localizedFile.exists()) {
                    // Lade lokalisierte Ressourcen
                    XmlParser.parse(new XmlReader(new InputStreamReader(
                        new FileInputStream(localizedResourcePath), "UTF-8")), 
                        resourceMap, "");
                } else {
                    // Fallback auf englische Ressourcen
                    String englishPath = AppConfig.RESOURCES_PATH + "resources_eng.xml";
                    File englishFile = new File(englishPath);
                    
                    if (englishFile.exists()) {
                        XmlParser.parse(new XmlReader(new InputStreamReader(
                            new FileInputStream(AppConfig.RESOURCES_PATH + "resources_eng.xml"), "UTF-8")), 
                            resourceMap, "");
                    } else {
                        // Letzter Fallback
                        XmlParser.parse(new XmlReader(new InputStreamReader(
                            new FileInputStream(AppConfig.RESOURCES_PATH + "resources.xml"), "UTF-8")), 
                            resourceMap, "");
                    }
                }
            } catch (FileNotFoundException e) {
                Logger.log("Exception while loading FileNotFoundException", 9000);
                e.printStackTrace();
            } catch (ResourceException e) {
                e.printStackTrace();
                Logger.log("Exception while loading SAXException" + e.getMessage(), 9000);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.log("Exception while loading IOException" + e.getMessage(), 9000);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("Exception while loading Exception" + e.getMessage(), 9000);
            }
            AppConfig.resourceRepo = new ResourceRepo(resourceMap);
            // The loader menu is opened only without progressive loading, and before the loading starts.
            if (XletRuntime.progressiveLoading) {
                AppConfig.resourceRepo.startLoading (true); 
            } else {
                AppNavigator.getInstance().navigateWithCommand(ActionIds.LOADER, null, null);
                AppConfig.resourceRepo.startLoading (false); 
            }
        } else {
            ResourceMap resourceMap = new ResourceMap();
            try {
                String localizedResourcePath = AppConfig.RESOURCES_PATH + "resources" + 
                    getResourceLanguageSuffix() + ".xml";
                File localizedFile = new File(localizedResourcePath);
                
                if (localizedFile.exists()) {
                    // Lade lokalisierte Ressourcen
                    XmlParser.parse(new XmlReader(new InputStreamReader(
                        new FileInputStream(localizedResourcePath), "UTF-8")), 
                        resourceMap, "");
                } else {
                    // Fallback auf englische Ressourcen
                    String englishPath = AppConfig.RESOURCES_PATH + "resources_eng.xml";
                    File englishFile = new File(englishPath);
                    
                    if (englishFile.exists()) {
                        XmlParser.parse(new XmlReader(new InputStreamReader(
                            new FileInputStream(AppConfig.RESOURCES_PATH + "resources_eng.xml"), "UTF-8")), 
                            resourceMap, "");
                    } else {
                        // Letzter Fallback auf Standard-Ressourcen
                        XmlParser.parse(new XmlReader(new InputStreamReader(
                            new FileInputStream(AppConfig.RESOURCES_PATH + "resources.xml"), "UTF-8")), 
                            resourceMap, "");
                    }
                }
            } catch (FileNotFoundException e) {
                Logger.log("Exception while loading FileNotFoundException", 9000);
                e.printStackTrace();
            } catch (ResourceException e) {
                e.printStackTrace();
                Logger.log("Exception while loading SAXException" + e.getMessage(), 9000);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.log("Exception while loading IOException" + e.getMessage(), 9000);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("Exception while loading Exception" + e.getMessage(), 9000);
            }
            // The old repository is flushed before it is replaced.
            AppConfig.resourceRepo.flush();
            AppConfig.resourceRepo = null;
            AppConfig.resourceRepo = new ResourceRepo(resourceMap);
            
            if (XletRuntime.progressiveLoading) {
                AppConfig.resourceRepo.startLoading (true); 
            } else {
                AppNavigator.getInstance().navigateWithCommand(ActionIds.LOADER, null, null);
                AppConfig.resourceRepo.startLoading (false); 
            }
        }
    }

    /**
     * Persists the changes of the resource repository
     */
    public static void flushResources() {
        AppConfig.resourceRepo.persistChanges();
    }

    /**
     * Force re-navigation of current screen unless it is the playback menu
     */
    public static void refreshCurrentScreen() {
        BaseScreen currScreen = AppNavigator.getInstance().getCurrentScreen();
        // The playback menu is never re-navigated. Suspending the refresher hides the intermediate
        // redraw.
        if (!currScreen.getId().equals(ActionIds.PLAYBACK_MENU)) {
            ScreenRefresher.getInstance().suspend();
            AppNavigator.getInstance().navigateReplace(currScreen, currScreen, "no", true);
            ScreenRefresher.getInstance().resume();
        }
    }

    /**
     * Re-navigates the current screen if its controller is a ContentController
     */
    public static void refreshIfContent() {
        BaseScreen currScreen = AppNavigator.getInstance().getCurrentScreen();
        if (currScreen.getController() instanceof ContentController) {
            ScreenRefresher.getInstance().suspend();
            AppNavigator.getInstance().navigateReplace(currScreen, currScreen, "no", true);
            ScreenRefresher.getInstance().resume();
        }
    }

    /**
     * Re-navigates the current screen if its controller is a MenuController2
     */
    public static void refreshIfSlideShow() {
        BaseScreen currScreen = AppNavigator.getInstance().getCurrentScreen();
        if (currScreen.getController() instanceof MenuController2) {
            ScreenRefresher.getInstance().suspend();
            AppNavigator.getInstance().navigateReplace(currScreen, currScreen, "no", true);
            ScreenRefresher.getInstance().resume();
        }
    }

    /**
     * Re-navigates the current screen if its controller is a BonusController
     */
    public static void refreshIfBonus() {
        BaseScreen currScreen = AppNavigator.getInstance().getCurrentScreen();
        if (currScreen.getController() instanceof BonusController) {
            ScreenRefresher.getInstance().suspend();
            AppNavigator.getInstance().navigateReplace(currScreen, currScreen, "no", true);
            ScreenRefresher.getInstance().resume();
        }
    }

    /**
     * Sets the background transparency of the message box
     */
    public static void setBackgroundAlpha(float alpha) {
        backgroundAlpha = alpha;
    }

    /**
     * Shows the control at full opacity
     */
    public static void ensureVisible(Control control) {
        if (control != null) {
            control.setVisible(true);
            MenuAnimations.setOpacity(control, true);
        }
    }

    /**
     * Remembers the selected control of a main container
     */
    public static void setFocusedControl(Control control) {
        focusedControl = control;
    }

    public static void setBusy(boolean value) {
        busy = value;
    }

    public static void setFeatureCompleted(boolean value) {
        featureCompleted = value;
    }

    public static void setAutoAdvance(boolean value) {
        autoAdvance = value;
    }

    public static void setRefreshing(boolean value) {
        refreshing = value;
    }

    public static boolean isNavigating() {
        return navigating;
    }

    public static boolean isFootageMode() {
        return footageMode;
    }

    public static boolean isMarkActive() {
        return markActive;
    }

    public static boolean isWarningShown() {
        return warningShown;
    }

    public static boolean hasPendingMenu() {
        return pendingMenu;
    }

    public static boolean isOverlayOpen() {
        return overlayOpen;
    }

    public static boolean isOverlayVisible() {
        return overlayVisible;
    }

    // PlaybackMenu calls these on the way back out of the gallery and custom playlist states.
    // Nothing in the navigation state is kept for those states, so there is nothing to clear.
    public static void clearGalleryInfo() {
    }

    public static void clearGalleryInfoGds() {
    }

    public static void prepareGalleryInfoGds() {
    }

    public static void clearPlaylistState() {
    }

    // Other names used by the menus for the members above
    public static void openMenu(String screenId, BaseScreen source, Object payload, Object selection) { navigateToButton(screenId, source, payload, selection); }
    public static void activateControl(Control control, Object payload) { markControlActive(control, payload); }
    public static void activate(Control control) { focusAndHighlight(control); }
    public static void showSelected(Control control) { focusAndHighlight(control); }
    public static void markSelected(Control control) { highlightWithoutFocus(control); }
    public static void pressClose(Control control) { highlightWithoutFocus(control); }
    public static void applyNormalSkin(Control control) { resetControl(control); }
    public static void showNormal(Control control) { resetControl(control); }
    public static void applyFocusedSkin(Control control) { focusWithoutHighlight(control); }
    public static void showFocused(Control control) { focusWithoutHighlight(control); }
    public static void resetButton(Control control) { focusWithoutHighlight(control); }
    public static boolean isPopupOpen() { return isSelectorMenuOpen(); }
    public static String getCurrentMenu() { return getCurrentScreenId(); }
    public static void reset() { resetNavigation(); }
    public static String suffixFor(String language, boolean isChannelOne) { return getLanguageRegion(language, isChannelOne); }
}
