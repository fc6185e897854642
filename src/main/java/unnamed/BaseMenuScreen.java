/*
 * Base behaviour for menu screens: init resets key-hold state and builds per-control action maps,
 * and load or activation restores a saved selection according to the navigation open mode, with
 * enter and exit list animations. Holding left or right drives repeated scrolling of the main
 * container through the shared HoldTimer, which calls onHoldTimerTick. The flags
 * enableHoldAnimation and lastKeyPressed tie the start, tick, release and unload paths together,
 * and they are read and changed inside synchronized blocks. Button ids made of
 * underscore-separated tokens are parsed in onOKTarget to open menus, start playlists or select
 * streams, while subclasses supply the main container and may fill the control maps.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.StringTokenizer;

public abstract class BaseMenuScreen extends BaseScreen2 {

  /**
   * Hold ticks between scroll steps; startKeyHoldTimer assigns this before it sets
   * enableHoldAnimation, so the modulo in onHoldTimerTick does not meet the initial 0 through that
   * path.
   */
  protected int keyReleaseTimerTickDuration = 0;
  /**
   * The main container cached as a ScrollList when a hold starts; null when the main container is
   * not a ScrollList.
   */
  private ScrollList listContainer;
  float listTransitionSpeed;
  protected HoldTimer2 startHoldTimer;
  /**
   * -1 means no key is held; key release and the start-timer tick act only while this holds a real
   * key code.
   */
  protected int lastKeyPressed = -1; // Last pressed key
  protected boolean enableHoldAnimation = false;
  protected boolean isRequireDrawOnHold;
  protected Button leftArrow;
  protected Button rightArrow;
  /**
   * Shared singleton timer that calls back onHoldTimerTick; it is started and stopped under this
   * screen's lock.
   */
  protected HoldTimer holdTimerThread = HoldTimer.getInstance();

  /**
   * Maps a control to the one openDraw selects instead when the saved control is not inside the
   * target container.
   */
  protected HashMap adjacentControls;
  protected boolean setParentBGInvisible = false;

  /**
   * Per control id, the action info such as a menu name, and in mControlGroupsMap its action group
   * such as OPEN_MENU_GROUP; both are filled by GenerateControlsInfo.
   */
  protected HashMap mControlInfoMap;
  protected HashMap mControlGroupsMap;

  /**
   * Recreates both maps before GenerateControlsInfo runs, so each init starts from empty maps and
   * clears any held-key state.
   */
  protected void onInit(Object sender, Object eventData) {

    presentation.setInitialized(true);

    // reset long click if it is pressed
    lastKeyPressed = -1;
    enableHoldAnimation = false;

    adjacentControls = new HashMap();

    mControlInfoMap = new HashMap();
    mControlGroupsMap = new HashMap();

    GenerateControlsInfo();
  }

  /**
   * Hook for subclasses to fill mControlInfoMap and mControlGroupsMap; empty here, so every lookup
   * returns null.
   */
  protected void GenerateControlsInfo() {
  }

  /**
   * Builds both maps on first use if called before onInit; an unknown id returns null.
   */
  public Object getControlInfoFromMap(Object controlID) {
    if (mControlInfoMap == null) {
      mControlInfoMap = new HashMap();
      mControlGroupsMap = new HashMap();
      GenerateControlsInfo();
    }
    return mControlInfoMap.get(controlID);
  }

  public Object getControlGroupFromMap(Object controlID) {
    if (mControlInfoMap == null) {
      mControlInfoMap = new HashMap();
      mControlGroupsMap = new HashMap();
      GenerateControlsInfo();
    }
    return mControlGroupsMap.get(controlID);
  }

  /**
   * Falls back to the presentation's top-level controls when the subclass has no main container.
   */
  public LinkedList getMainContainerControls() {

    Container2 mainContainer = getMainContainer();
    if (mainContainer != null)
      return mainContainer.getControls();
    else
      return presentation.controls;
  }

  /**
   * Hide left and right arrows
   */
  protected void hideNavigationArrows() {
    hideArrow(leftArrow);
        hideArrow(rightArrow);
    }

  public void hideArrow(Control arrowControl)
  {
    adjustArrowVisibility(arrowControl, false);
  }

  /**
   * Also sets alpha to 1, so a shown arrow is drawn fully opaque even if its alpha was lowered
   * before.
   */
  public void showArrow(Control arrowControl)
  {
    adjustArrowVisibility(arrowControl, true);
    if (arrowControl != null)
      arrowControl.setAlpha(1);
  }

  protected void adjustArrowVisibility(Control targetControl, boolean isVisible)
  {
    if (targetControl != null)
    {
      targetControl.setVisible(isVisible);
    }
  }

  /**
   * starts the timer and enables animations for scrolling.
   * 
   * @param sender
   * @param eventData
   */
  protected void startKeyHoldTimer(Object sender, Object eventData) {

    // Runs at most once per hold: while enableHoldAnimation is true a repeated call does nothing,
    // so the timer is not started twice.
    synchronized (this) {

          if (enableHoldAnimation == false) {

        Container2 mainContainer = getMainContainer();

        if (mainContainer instanceof ScrollList) {

          listContainer = (ScrollList) mainContainer;

          boolean isTypeofBtnRowLayout = false;

              if (listContainer.getLayout() instanceof ButtonRowLayout) {
                ButtonRowLayout layout = (ButtonRowLayout) listContainer.getLayout();

                // All controls visible: a step every 15 ticks with a forced redraw; otherwise a
                // step on every tick, and isRequireDrawOnHold keeps its previous value.
                if (layout.getVisibleControls().size() == listContainer.getControls().size())
                  isTypeofBtnRowLayout = true;
              }

          if (isTypeofBtnRowLayout) {
                isRequireDrawOnHold = true;
            keyReleaseTimerTickDuration = 15;

          } else {
            keyReleaseTimerTickDuration = 1;

          }
        } else {
          // Non-list containers also step every 15 ticks with a redraw, and listContainer is
          // cleared so onKeyReleased skips its list check.
          isRequireDrawOnHold = true;
          keyReleaseTimerTickDuration = 15;
          listContainer = null;
        }

            enableHoldAnimation = true;
            // Start the timer
        holdTimerThread.start(this);
      }
    }
  }

  /**
   * Loads all controls and the parameters to this screen, then opens it according to the way it was reached: from the parent, from a
   * child, with or without drawing.
   * 
   * @param sender
   * @param e
   *          navigation parameters.
   */
  protected void onLoad(Object sender, Object e) {

    // Controls taking place in the screen.
    initControls();
    // Any additional parameters.
    initMenuParameters();

    // Without navigation params the screen only loads controls and parameters; no open mode runs.
    if (e == null) {
      return;
    }

    if (e instanceof NavigationParams) {

      NavigationParams command = (NavigationParams) e;

      // Open modes: 1 from parent, 2 from child, 3 and 6 restore the saved selection, 4 opens
      // without draw; any other value does nothing.
      if (1 == command.openMode) {

        openFromParent(sender, e);

      } else if (2 == command.openMode) {

        openFromChild(sender, e);

      } else if (3 == command.openMode) {

        openDraw(sender, e);

      } else if (6 == command.openMode) {

        openDraw(sender, e);
      }

          else if (4 == command.openMode) {
        openWithoutDraw(sender, e);
      }
    }
    
    
  }

  public void removeInVAM() {

  }

  /**
   * Hides every top-level control first, then starts the list's enter animation from that hidden
   * state.
   */
  protected void openFromParent(Object sender, Object e) {
    // making all invisible
    MenuAnimations.hideAllList(presentation.controls);
    MenuAnimations.animateList(presentation.controls, true);
  }

  protected void openFromChild(Object sender, Object e) {

  }

  /*
   * Used in case we have something other than main menu open up a special menu this does not leave the selection to backscreen but rather sets it first item in the container
   */
  protected void openWithoutSelection(Object sender, Object e) {
    // Needs a main container; the first control is selected and then the selection highlight is
    // hidden.
    Container2 mainContainer = getMainContainer();
    mainContainer.selectFirstControl();
        mainContainer.setSelectionVisible(false);
    }

  /**
   * Restores the selection saved in NavigationHelper.savedStates under this screen's id; nothing
   * happens when there is no entry or the saved id matches no control.
   */
  protected void openDraw(Object sender, Object e) {

    // Here we need to read the value from NavigationTable and try to
    // find the control on the current screen to select.

    if (NavigationHelper.savedStates.containsKey(presentation.getId())) {

      Container2 mainContainer = getMainContainer();
      
      // We need to tell the container
      presentation.setCurrentContainer(mainContainer);

      String lastcontrolId = (String) NavigationHelper.savedStates
          .get(presentation.getId());

      Control control = presentation.findControl(lastcontrolId);

      if (control != null) {

        if (mainContainer instanceof ScrollList) {
          ScrollList scroll = ((ScrollList) mainContainer);
          scroll.selectControl(control);
        } else
          mainContainer.selectControl(control);
      }
    }
  }

  /**
   * Like openDraw, but a saved control outside targetContainer is swapped for its entry in
   * adjacentControls; no entry leaves nothing selected, and selection still goes through the main
   * container.
   */
  protected void openDraw(Object sender, Object e, Container2 targetContainer) {

    // Here we need to read the value from NavigationTable and try to
    // find the control on the current screen to select.

    if (NavigationHelper.savedStates.containsKey(presentation.getId())) {

      Container2 mainContainer = getMainContainer();

      // We need to tell the container
      presentation.setCurrentContainer(mainContainer);

      String lastcontrolId = (String) NavigationHelper.savedStates
          .get(presentation.getId());

      Control control = presentation.findControl(lastcontrolId);
      if (!targetContainer.getControls().contains(control))
        control = (Control) adjacentControls.get(control);

      if (control != null) {

        if (mainContainer instanceof ScrollList) {
          ScrollList scroll = ((ScrollList) mainContainer);
          scroll.selectControl(control);
        } else
          mainContainer.selectControl(control);
      }
    }
  }

  /**
   * A saved state overrides the selectedControlId passed in; the container is made current before
   * selecting, and all controls are shown whether or not params were given.
   */
  protected void onActivate(Object sender, Object e) {

    if (e instanceof NavigationParams) {

      NavigationParams command = (NavigationParams) e;

      Container2 mainContainer = getMainContainer();

      // We need to tell the container
      presentation.setCurrentContainer(mainContainer);

      if (NavigationHelper.savedStates.containsKey(presentation.getId())) {

        command.selectedControlId = (String) NavigationHelper.savedStates.get(presentation.getId());
      }

      Control control = presentation.findControl(command.selectedControlId);

      if (control != null) {

        if (mainContainer instanceof ScrollList) {
          ScrollList scroll = ((ScrollList) mainContainer);
          scroll.selectControl(control);
        } else
          mainContainer.selectControl(control);
      }

    }

    // Now show all the controls.
    MenuAnimations.showAllItems(presentation.controls);
  }

  /**
   * Deactivation takes the same path as unload, including the exit animation unless e is "no".
   */
  protected void onDeactivate(Object sender, Object e) {
    onUnload(sender, e);
  }

  protected void openWithoutDraw(Object sender, Object e) {

  }

  /**
   * Runs the exit animation unless it is suppressed with "no" and stops the hold timers.
   * 
   * @param sender
   * @param e
   */
  protected void onUnload(Object sender, Object e) {

      if (!("no".equals(e))) {
        applyExitAnimation();
      }

      // Timers stop and the flags clear under the lock the tick handler checks, so a later tick
      // finds enableHoldAnimation false and does not scroll; startHoldTimer is dropped, not kept.
      synchronized (this) {
          holdTimerThread.stop();

          if (startHoldTimer != null) {
            startHoldTimer.stop();
            startHoldTimer = null;
      }

      enableHoldAnimation = false;
      lastKeyPressed = -1;
    }
  }

  protected void applyExitAnimation() {
    MenuAnimations.animateList(presentation.controls, false);
  }

  protected void initMenuParameters() {

  }

  protected void initControls() {

  }

  /**
   * Subclasses return the container that receives selection, scrolling and hold steps; it may be
   * null, which several callers check.
   */
  protected abstract Container2 getMainContainer();

  /**
   * While a hold is running, normal navigation is suppressed and the target is returned unchanged,
   * so only the hold ticks move the selection.
   */
  public Control navigateToControl(Control targetControl, int eventCode) {
    if (startHoldTimer != null && startHoldTimer.isRunning())
      return targetControl;

    if (enableHoldAnimation)
      return targetControl;

        return super.navigateToControl(targetControl, eventCode);
    }

  /**
   * Acts only when the last item is selected, e.g. index 3 of 4 controls, and a previous screen
   * exists: an open overlay is closed, otherwise this screen.
   */
  protected void onDownArrowPressed() {

    if (getMainContainer() != null
        && (getMainContainer().getSelectedIndex() == getMainContainer().getControls()
            .size() - 1) && presentation.getPreviousScreen() != null) {

      if (NavigationHelper.isOverlayOpen()) {
        AppNavigator.getInstance().closeOverlayScreen(
            AppNavigator.getInstance()
                .getActiveScreen(),
            AppNavigator.getInstance().getActiveScreen(), null, false);
      } else {
        AppNavigator.getInstance().closeScreen(
            presentation,
            presentation, null, false);
      }

    }

  }

  /**
   * Left and right go to the startHoldTimer hook; Up opens the menu named in the control info when
   * the selected control's group is OPEN_MENU_GROUP. Needs a main container with a selected
   * control.
   */
  protected void onKeyPressed(Object sender, Object eventData) {

    if (!presentation.isActive())
      return;

    int key = ((KeyEvent) eventData).getKeyCode();

    switch (key) {
    case KeyEvent.VK_LEFT:
    case KeyEvent.VK_RIGHT:
      startHoldTimer(sender, eventData);
      break;
    case KeyEvent.VK_UP:

      Control currentControl = getMainContainer().getSelectedControl();

      String actionType = (String) getControlGroupFromMap(currentControl
          .getId());
      if (actionType != null && actionType.equals("OPEN_MENU_GROUP")) {

        String actionInfo = (String) getControlInfoFromMap(currentControl
            .getId());
        MenuHelper.resetMenuState();
        NavigationHelper.openMenu(actionInfo, presentation,
            currentControl, eventData);
      }
      break;
    }
  }

  /**
   * Empty hook; subclasses decide how a left or right hold begins.
   */
  protected void startHoldTimer(Object sender, Object eventData) {
  }

  protected void onOK(Object sender, Object eventData) {
  }

  protected void onClosed(Object sender, Object e) {
  }

  /**
   * Arrows start hidden, the main container becomes current and its selected control is reported
   * as focused.
   */
  protected void onOpened(Object sender, Object e) {

      hideLeftRightArrows();

    presentation.setCurrentContainer(getMainContainer());

    NavigationHelper.setFocusedControl(getMainContainer().getSelectedControl());

  }

  /**
   * Only releasing the key recorded in lastKeyPressed ends the hold; releasing any other key
   * leaves it running.
   */
  protected void onKeyReleased(Object sender, Object eventData) {

    if (!presentation.isActive())
      return;

    synchronized (this) {

      if (((KeyEvent) eventData).getKeyCode() == lastKeyPressed) {
            // / Stop the timers.

        if (startHoldTimer != null)
          startHoldTimer.stop();

        holdTimerThread.stop();

        enableHoldAnimation = false;

            lastKeyPressed = -1;

            if (listContainer != null) {
          boolean isSlideTransition = listContainer.getTransition() instanceof SlideTransition;
        }

      }

    }
  }

  /**
   * ReInitilization the key hold timers
   */
  public synchronized void resetHoldKeys() {

    // Unlike onUnload, startHoldTimer is stopped but kept for reuse.
    if (startHoldTimer != null) {
      startHoldTimer.stop();
    }
    if (holdTimerThread != null) {
      holdTimerThread.stop();
    }

    enableHoldAnimation = false;
    lastKeyPressed = -1;
  }

  /**
   * Ticks of startHoldTimer turn a pending key into a repeating hold only while a key is still
   * recorded, so a tick after release does nothing.
   */
  public final void startHoldTimer_onTimerTick(Object sender, Object eventData) {

    synchronized (this) {
      if (lastKeyPressed != -1)
        startKeyHoldTimer(sender, eventData);
    }
  }

  /**
   * Go through the id of the targetControl and call the respective navigation method from the navigation helper.
   * 
   * @param targetControl
   *          Control that needs navigate action.
   */
  protected void onOKTarget(Control targetControl) {
    onOKTarget(targetControl, null);
  }

  /**
   * Splits the button id on '_' and matches the first token in any case: menu_settings_audio opens
   * menu settings_audio, playlist_sf_x starts playlist sf_x, stream_audio_F and stream_subtitle_F
   * select feed F as audio or subtitle with eventData as the second control. Ids led by playlist
   * or stream need a further token; non-buttons and empty ids are ignored.
   */
  protected void onOKTarget(Control targetControl, Object eventData) {
    if (!(targetControl instanceof Button))
        return;
    Button targetButton = (Button) targetControl;
      String controlId = targetButton.getId();
      if (controlId == null || "".equals(controlId))
        return;

      StringTokenizer tokenizer = new StringTokenizer(controlId, "_", false);

    // Actual Navigation
    String subscreenTokens = tokenizer.nextToken().toLowerCase();

        if (subscreenTokens.equals("playlist")) {
      String listActionTokens = tokenizer.nextToken().toLowerCase();

      if (listActionTokens.equals("sf")) {
            NavigationHelper.startPlaylist(controlId
          .substring(subscreenTokens.length() + 1),
          targetButton, null, presentation);
      }

        } else if (subscreenTokens.equals("menu")) {
      // Everything after the first underscore is the menu name, with its original case.
      String menuToNavigate = controlId.substring(subscreenTokens.length() + 1);
          NavigationHelper.openMenu(menuToNavigate,
          presentation, targetControl, null);

        } else if (subscreenTokens.equals("stream")) {
      String streamTokens = tokenizer.nextToken().toLowerCase();

      if (streamTokens.equals("audio")) {
        String feedURL = tokenizer.nextToken();
            NavigationHelper.applyStreamSelection(feedURL, targetButton, (Control)eventData, false);
      }

      else if (streamTokens.equals("subtitle")) {
        String feedURL = tokenizer.nextToken();
            NavigationHelper.applyStreamSelection(feedURL, targetButton, (Control)eventData,true);
      }

    } else if (subscreenTokens.equals("title")) {
      // nothing to do for titles
    }
  }

  /**
   * Called on each tick of the shared HoldTimer; scrolls one step every
   * keyReleaseTimerTickDuration ticks, e.g. with 15, ticks 15, 30 and 45 scroll and the ones
   * between do nothing.
   */
  public void onHoldTimerTick(int holdTimerTick) {

    if (!presentation.isActive())
      return;

    synchronized (this) {

      if (enableHoldAnimation) {

        // See if it is the time to scroll and cause animation.
            if (holdTimerTick % keyReleaseTimerTickDuration == 0) {

          // In popup mode each scroll step also sends the resetPUTimer command.
          if (AppConfig.isPopupMode) {
            AppNavigator.getInstance().sendCommand("",
                "resetPUTimer");
          }
          Container2 c = getMainContainer();

              if (c != null) {

            if (lastKeyPressed == KeyEvent.VK_RIGHT) {
                  c.scrollForward(
                KeyEvent.VK_RIGHT);

                  // Redraws only when startKeyHoldTimer asked for it.
                  if (isRequireDrawOnHold) {
                ScreenRefresher.getInstance().refresh();
              }

            } else if (lastKeyPressed == KeyEvent.VK_LEFT) {
                  c.scrollBackward(
                KeyEvent.VK_LEFT);

                  if (isRequireDrawOnHold) {
                ScreenRefresher.getInstance().refresh();
              }
            }
          }

        }
      }

    }
  }

  /**
   * Hides the arrows when all buttons of the list are visible.
   */
  public void showHideArrowsBasedonVisibleButtons() {

    // Arrows are found by id once and cached; without both arrows or a ScrollList main container
    // nothing changes, and a list without ButtonRowLayout keeps its arrow visibility.
    if (rightArrow == null)
      rightArrow = (Button) presentation.findControl("right_Arrow");
    if (leftArrow == null)
      leftArrow = (Button) presentation.findControl("left_Arrow");
    if (rightArrow == null || leftArrow == null)
      return;

    Container2 c = getMainContainer();

    if (!(c instanceof ScrollList))
      return;
    ScrollList scrollContainer = ((ScrollList) c);

        if (scrollContainer.getLayout() instanceof ButtonRowLayout) {
          ButtonRowLayout layout = (ButtonRowLayout) (scrollContainer
          .getLayout());

          if (layout.getVisibleControls().size() == scrollContainer.getControls().size()) {
            rightArrow.setVisible(false);
            leftArrow.setVisible(false);
          }

          else {
            rightArrow.setVisible(true);
            leftArrow.setVisible(true);
          }
    
  }
    
  }

/**
 * Null-safe; an arrow not yet looked up is simply skipped.
 */
public void hideLeftRightArrows() {
    if (rightArrow != null)
      rightArrow.setVisible(false);
    if (leftArrow != null)
      leftArrow.setVisible(false);
}

  /**
   * Uses the source control's own id and reads mControlInfoMap directly, so onInit must have run
   * first; a missing or empty entry opens no menu.
   */
  protected void OpenMenuOnUpKey(Object source, Object eventData) {

    if (!presentation.isActive())
      return;
    
    if (eventData == null || !(eventData instanceof KeyEvent) || ((KeyEvent)eventData).getKeyCode() != KeyEvent.VK_UP)
      return;
      
        Object actionInfo = mControlInfoMap.get((((Control) source).getId()));

    if (actionInfo == null || "".equals(actionInfo))
          return;

        hideLeftRightArrows();
        MenuHelper.resetMenuState();
    NavigationHelper.openMenu((String) actionInfo,
        presentation, source, eventData);
  }

  protected void closeMenu() {
    AppNavigator.getInstance().closeScreen(presentation, presentation, null, false);
  }

  /**
   * Clamps list1's selection to list2's last index, e.g. index 5 with a 3-item list2 gives 2; an
   * empty list2 gives -1.
   */
  protected int getSelectedIndexIn2Lists(Container2 list1, Container2 list2) {
    int drawIndex = list1.getSelectedIndex();

    if (drawIndex > (list2.getControls().size() - 1))
      return (list2.getControls().size() - 1);

    return drawIndex;
  }

  /**
   * Picks visible controls with alpha above 0, or every control when fade is true, plus visible
   * children of containers; the union of their bounds is the area passed to the refresher, null if
   * none qualified.
   */
  protected void prepareforIntroExitAnimation(LinkedList listOfControlsToFade, boolean fade) {
    Rectangle animationControlsRect_;
    ArrayList animationControls = new ArrayList();
    animationControlsRect_ = null;
    for (int index = 0; index < listOfControlsToFade.size(); index++) {
      Control currentCtrl = (Control) listOfControlsToFade.get(index);
      if ((currentCtrl.isVisible() && currentCtrl.getAlpha() > 0) || fade) {
        animationControls.add(currentCtrl);

        if (currentCtrl.isContainer())
          animationControls.addAll(NavigationHelper.collectVisible(((Container2) currentCtrl).getControls(), fade));

        if (animationControlsRect_ == null)
          animationControlsRect_ = new Rectangle(currentCtrl.getBounds());
        else
          animationControlsRect_.setBounds(animationControlsRect_.union(currentCtrl.getBounds()));
      }

    }
    ScreenRefresher.getInstance().startAnimation(true, animationControls, animationControls.size(),
        animationControlsRect_);
  }

  /**
   * Key input is detached while a transaction runs and attached again at its end; both steps are
   * skipped when the active screen is inactive.
   */
  public void transaction_onTransactionStart(Object sender, Object eventData) {
    synchronized (this) {

      if (!AppNavigator.getInstance().getActiveScreen().isActive())
        return;
      
      NavigationHelper.detachKeyListener();
    }
  }

  public void transaction_onTransactionEnd(Object sender, Object eventData) {
    synchronized (this) {

      if (!AppNavigator.getInstance().getActiveScreen().isActive())
        return;
      
      NavigationHelper.attachKeyListener();
    }
  }

}
