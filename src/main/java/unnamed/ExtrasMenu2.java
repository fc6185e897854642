/*
 * Runs an extras screen whose buttons sit in the "sflist_1" container. onInit strips the
 * commentary and PIP buttons in the VAM states and removes either the BD-Live or the non-BD-Live
 * assets according to BDLiveManager. It also records SF_ tracks that carry ACOM audio in
 * MediaSelector.vamPieceNames. onLoad rebuilds navBuilder from the main container, and
 * navigateToControl uses that grid to move the selection or, at an edge in the menu's closing
 * direction, to leave the menu. The commentary OK handler sets the same subtitle state as
 * CommentaryMenu2's and, when the feature was not already playing, refreshes the button and sends
 * "commentary_extras_on".
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;

public class ExtrasMenu2 extends NavigableMenuBase
{
    /**
     * Set only in onInit for the VAM states, from the ids below.
     */
    protected Control commButton;
    protected Control pipButton;

    /**
     * Default ids; initControls falls back to "right_Arrow" and "left_Arrow" when the arrow ids
     * are not found.
     */
    protected String commButtonID = "Commentary";
    protected String pipButtonID = "PIPButton";
    protected String rightArrowID = "right_Arrow_SF";
    protected String leftArrowID = "left_Arrow_SF";
    protected String sfListID = "sflist";
    protected Container2 sfList_1;
    /**
     * Read by UpdatePositions as Integer positions, entry i going to the main container's control
     * i.
     */
    protected ArrayList nonBDLivePositions = new ArrayList();
    /**
     * Rebuilt on every onLoad from the main container and read by navigateToControl for edge tests
     * and neighbours.
     */
    protected NavigationBuilder navBuilder = new NavigationBuilder();

    public void extrasMenu_onInit(Object source, Object event) {
onInit(source, event);
}

    
    /**
     * An id that matches no keyword opens toward AppConfig.LEFT, so it closes toward whatever
     * oppositeDirection gives for LEFT.
     */
    protected int getMenuCloseDirection(String menuID)
    {
        return NavigationHelper.oppositeDirection(getMenuOpenDirection(menuID));
    }

    
    /**
     * indexOf(...) > 0 needs the word after the first character, so an id that starts with
     * "deleted" or "jukebox" falls through to later checks. Commentary gives -1 and any other id
     * gives LEFT.
     */
    protected int getMenuOpenDirection(String menuID)
    {

        // Tests run in order, so an id holding both "deleted" and "commentary" gets the
        // deleted-scene direction.
        if (menuID.indexOf("deleted") > 0)
        {
            return MenuEntryDirections.DeletedScene_Menu_Entry;
        }
        else if (menuID.indexOf("extended") > 0)
        {
            return MenuEntryDirections.ExtendedScene_Menu_Entry;
        }
        else if (menuID.equals(ConfigKeys.EXTRAS_MENU.toLowerCase()))
        {
            return MenuEntryDirections.Extra_Menu_Entry;
        }
        else if (menuID.indexOf("jukebox") > 0)
        {
            return MenuEntryDirections.JukeBox_Menu_Entry;
        }
        else if (menuID.indexOf("singalong") > 0)
        {
            return MenuEntryDirections.SingAlong_Menu_Entry;
        }
        else if (menuID.indexOf("commentary") > 0)
        {
            return -1;
        }
        else
        {
            return AppConfig.LEFT;
        }
    }

    public void onInit(Object source, Object event)
    {        
        super.onInit(source, event);
        getMenuOpenDirection(presentation.getId().toLowerCase());
        String stateName = AppContext.getStateManager().getCurrentState().getStateName();
        Container2 mainContainer = getMainContainer();
        // In these VAM states the commentary and PIP buttons are taken out of the container and,
        // for a ScrollList with a ButtonRowLayout, from the layout's visible-control list as well.
        if ("VAM".equals(stateName) || "VAM_SA_FEATURE".equals(stateName))
        {
            commButton = presentation.findControl(commButtonID);
            pipButton = presentation.findControl(pipButtonID);
            // Either button may be absent from the presentation, so each removal is guarded.
            if (commButton != null)
            {
                mainContainer.removeControl(commButton);
            }
            if (pipButton != null)
            {
                mainContainer.removeControl(pipButton);
            }
            if (mainContainer instanceof ScrollList && ((ScrollList) mainContainer).getLayout() instanceof ButtonRowLayout)
            {
                ButtonRowLayout brl = (ButtonRowLayout) ((ScrollList) mainContainer).getLayout();
                if (commButton != null && brl.getVisibleControls().contains(commButton))
                {
                    brl.getVisibleControls().remove(commButton);
                }
                if (pipButton != null && brl.getVisibleControls().contains(pipButton))
                {
                    brl.getVisibleControls().remove(pipButton);
                }
            }
        }

        // When BD-Live is to be shown, only the non-BD-Live background goes; otherwise the BD-Live
        // button and background go and the buttons are repositioned.
        if (!BDLiveManager.Instance().shouldBDLiveButtonDisplay())
        {
            removeBDLiveAssets();
        }
        else
        {
            removeNonBDLiveAssets();
        }
        
        // Runs on every init, after the removals.
        setVAMWithCommArray();
    }

    protected void onKeyPressed(Object source, Object event)
    {
        // NavigationHelper.currentScreenId names the screen whose open direction decides which
        // arrow acts.
        String tempActiveID = NavigationHelper.currentScreenId;

        if (presentation.isActive() && !tempActiveID.equals(""))
        {
            // Example: a current screen id containing "jukebox" after its first character gives
            // JukeBox_Menu_Entry; a pressed arrow matching it hides the arrows, stops menu audio
            // and sends that screen's button command.
            int keyValue = getMenuOpenDirection(tempActiveID.toLowerCase());
            if (NavigationHelper.isMatchingArrow(keyValue, ((KeyEvent) event).getKeyCode()))
            {
                hideLeftRightArrows();
                MenuHelper.stopAudio();
                NavigationHelper.sendButtonCommand(tempActiveID, presentation, source, event);
            }
            // Returns whether or not the arrow matched, so while active with a non-empty screen id
            // no key reaches the base handler from here.
            return;
        }
    }

    public void setVAMWithCommArray()
    {
        // Looked up directly; a missing list skips all recording.
        sfList_1 = (Container2) presentation.findControl("sflist_1");
        if (sfList_1 != null)
        {
            for (int i = 0; i < sfList_1.getControls().size(); i++)
            {
                Control c2 = sfList_1.getControlAt(i);
                
                // Only child ids beginning with "SF_" are treated as track names, and names
                // already recorded are skipped.
                if (c2.getId().indexOf("SF_") == 0)
                {
                    String trackName = c2.getId();
                    if (!(MediaSelector.vamPieceNames.contains(trackName)))
                    {
                        PlayableTitle iTitle = MediaSelector.findTitleMedia(trackName);
                        if (iTitle != null)
                        {
                            AudioStream[] audios = iTitle.getAudioStreams();
                            if (audios != null)
                            {
                                for (int idx = 0; idx < audios.length; idx++)
                                {
                                    // The track name is added once for each ACOM audio stream the
                                    // title has.
                                    if ("ACOM".equals(audios[idx].streamType))
                                    {
                                        MediaSelector.vamPieceNames.add(trackName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Removes the background that does not match the BD-Live state, if both variants exist.
    protected void RemoveBackground(boolean black)
    {
        String str = "";
        if (black)
        {
            str = "background_NoBDLive";
        }
        else
        {
            str = "background_BDLive";
        }

        String bkgnd_remove = "";
        if (black)
        {
            bkgnd_remove = "background_BDLive";
        }
        else
        {
            bkgnd_remove = "background_NoBDLive";
        }

        // Example: removeBDLiveAssets passes false, so "background_BDLive" is removed only if
        // "background_NoBDLive" also exists, and UpdatePositions(false) then repositions the
        // buttons.
        Control c = presentation.findControl(str);
        Control d = presentation.findControl(bkgnd_remove);

        if (c != null)
        {
            if (d != null)
            {
                presentation.removeControl(c);
                UpdatePositions(black);
            }
        }
    }

    /**
     * Only acts when add is false; the loop stops at the shorter of the two lists, and each
     * control it reaches must be a Button.
     */
    protected void UpdatePositions(boolean add)
    {

        if (!add)
        {
            LinkedList list = getMainContainer().getControls();

            for (int i = 0; i < nonBDLivePositions.size(); i++)
            {
                if (i < list.size())
                {
                    int pos = ((Integer) nonBDLivePositions.get(i)).intValue();

                    Button b = (Button) list.get(i);
                    b.setPosition(pos);
                }
            }
        }
    }

    protected void removeBDLiveAssets()
    {
        // The button is removed from whatever container holds it, not necessarily the main
        // container.
        Button bdLiveButton = (Button) presentation.findControl("bdLiveButton");

        if (bdLiveButton != null)
        {
            Container2 c = (Container2) bdLiveButton.getParent();
            if (c != null)
            {
                c.removeControl(bdLiveButton);
            }
        }
        RemoveBackground(false);
    }

    protected void removeNonBDLiveAssets()
    {
        RemoveBackground(true);
    }

    public void extrasMenu_onLoad(Object source, Object event) {
onLoad(source, event);
}

    protected void onLoad(Object source, Object event)
    {
        super.onLoad(source, event);
        // Cleared first so containers from an earlier load are not kept; the layout root is set
        // after build.
        navBuilder.clear();
        navBuilder.addContainer(getMainContainer());
        navBuilder.build();
        navBuilder.setLayout(getMainContainer().getLayoutRoot());
    }

    public void extrasMenu_onActivate(Object source, Object event) {
onActivate(source, event);
// When another screen is current, this menu hides its arrows and shows its selected button
// highlighted but without focus.
String currID = NavigationHelper.getCurrentScreenId();
if (!currID.equals(presentation.getId()))
{
    hideNavigationArrows();
    NavigationHelper.highlightWithoutFocus((Button) getMainContainer().getControlAt(getMainContainer().getSelectedIndex()));
}
}

    protected void openDraw(Object source, Object event)
    {
        // savedStates maps a presentation id to the id of a control to reselect in it; without an
        // entry nothing happens.
        if (NavigationHelper.savedStates.containsKey(presentation.getId()))
        {
            String drawer = "";
            // With auto reset on and this screen current, navigation is reset before the saved
            // entry is read.
            if (PlaybackSettings.isAutoReset())
            {
                String currID = NavigationHelper.getCurrentScreenId();
                if (currID.equals(presentation.getId()))
                {
                    NavigationHelper.resetNavigation();
                }
            }
            drawer = (String) NavigationHelper.savedStates.get(presentation.getId());
            // A null entry ends the method without selecting anything.
            if (drawer == null)
            {
                return;
            }
            Control drawContainer = presentation.findControl(drawer);
            if (drawContainer != null)
            {

                // The saved control's parent becomes the active container and selects it.
                Container2 c = (Container2) drawContainer.getParent();
                presentation.setActiveContainer(c);
                if (c instanceof ScrollList)
                {
                    ((ScrollList) c).setSelected(drawContainer);
                }
                else
                {
                    c.setSelected(drawContainer);
                }
            }
        }
    }

    public void extrasMenu_onUserEvent(Object source, Object event) {
        // Both names are the ones CommentaryMenu2.closeMenu and this class's eng_ACOM__onOK pass
        // to NavigationHelper.sendRequest; either makes this menu go back.
        if (event instanceof StreamTypeValue) {
            String streamType=((StreamTypeValue) event).getStreamType();
           if("commentary_extras_on".equals(streamType) || "commentary_extras_off".equals(streamType))
            {
                AppNavigator.getNavigator().goBack(presentation,null,false);
            }
        }
    }
    
    
    public void extrasMenu_onKeyPressed(Object source, Object event) {
// Calls the base class's onKeyPressed, not the override in this class.
super.onKeyPressed(source, event);
}

public void extrasMenu_onKeyReleased(Object source, Object event) {
super.onKeyReleased(source, event);
}

    /**
     * Skips the edge-closing test in navigateToControl and uses the base navigation directly.
     */
    public Control navigateToCommentaryControl(Control previous, int direction)
    {
        return super.navigateToControl(previous, direction);
    }

    
    public Control navigateToControl(Control previous, int direction)
    {
        /*
         * Closes this menu when moving past its edge in the closing direction;
         * otherwise moves within the navigation grid built in onLoad.
         */
        int menuClose = getMenuCloseDirection(presentation.getId().toLowerCase());

        // previous is cast to Container2 in each edge test and when selecting, so it must be the
        // container, not a button. Example: for "extras_deleted" the close direction is the
        // opposite of DeletedScene_Menu_Entry; pressing that arrow with the cursor at the matching
        // edge calls goBackTo and returns null.
        if (NavigationHelper.isMatchingArrow(menuClose, direction))
        {
            boolean atEdge = false;
            // Each direction picks its edge to test; any other closing direction, such as -1 for
            // commentary, never closes from here.
            switch (menuClose)
            {
                case AppConfig.LEFT:
                    atEdge = navBuilder.cursorAtLeftEdge(((Container2) previous).getLayoutRoot());
                    break;
                case AppConfig.RIGHT:
                    atEdge = navBuilder.cursorAtRightEdge(((Container2) previous).getLayoutRoot());
                    break;
                case AppConfig.UP:
                    atEdge = navBuilder.cursorAtTopEdge(((Container2) previous).getLayoutRoot());
                    break;
                case AppConfig.DOWN:
                    atEdge = navBuilder.cursorAtBottomEdge(((Container2) previous).getLayoutRoot());
                    break;
                default:
                    break;
            }

            if (atEdge)
            {
                /*
                 * At the edge of the menu in the closing direction, so leave
                 * this menu.
                 */
                AppNavigator.getNavigator().goBackTo(presentation, presentation, null, false);
                return null;
            }
        }
        Control next = null;
        // Arrow keys ask navBuilder for a neighbour; a found neighbour is selected inside
        // previous, which is returned so focus stays on the container. Other keys, or no
        // neighbour, fall to the base navigation.
        switch (direction)
        {
            case KeyEvent.VK_LEFT:
                next = navBuilder.getLeftControl();
                break;
            case KeyEvent.VK_UP:
                next = navBuilder.getUpControl();
                break;
            case KeyEvent.VK_RIGHT:
                next = navBuilder.getRightControl();
                break;
            case KeyEvent.VK_DOWN:
                next = navBuilder.getDownControl();
                break;
            default:
                break;
        }

        if (next != null)
        {
            ((Container2) previous).setSelected(next);
            return previous;
        }
        return super.navigateToControl(previous, direction);
    }

    
    public void extrasMenu_onDeactivate(Object source,Object event)
    {
        onDeactivate(source,event);
    }

    protected void initControls()
    {
        // Section-specific arrow ids are tried first, then the generic ids.
        rightArrow = (Button) presentation.findControl(rightArrowID);
        leftArrow = (Button) presentation.findControl(leftArrowID);
        if (rightArrow == null)
        {
            rightArrow = (Button) presentation.findControl("right_Arrow");
        }
        if (leftArrow == null)
        {
            leftArrow = (Button) presentation.findControl("left_Arrow");
        }
    }

    protected void initMenuParameters()
    {
        super.initMenuParameters();
    }

    
    public void extrasMenu_onUnload(Object source, Object event) {
onUnload(source, event);
}

    
    public void extrasMenu_onFocus(Object source, Object event)
    {
        // Arrows with opacity 0 stay hidden; the focus handling is skipped while
        // NavigationHelper.focusLocked is set.
        if (rightArrow != null)
        {
            if (rightArrow.getOpacity() != 0)
            {
                rightArrow.setVisible(true);
            }
        }
        if (leftArrow != null)
        {
            if (leftArrow.getOpacity() != 0)
            {
                leftArrow.setVisible(true);
            }
        }
        if (!NavigationHelper.focusLocked)
        {
            onFocus(source, event);
        }
    }

    protected Container2 getMainContainer()
    {
        // Looks the list up on every call and overwrites sfList_1, so the result is null when the
        // presentation has no "sflist_1".
        sfList_1 = (Container2) presentation.findControl("sflist_1");
        return sfList_1;
    }

    
    
    public void eng_ACOM__onOK(Object source, Object event)
    {
        // Unlike CommentaryMenu2 it passes no partner button and does not close a menu first.
        if (!MediaSelector.isAcomAudio())
        {
            NavigationHelper.applyStreamSelection(((Control) source).getId(),(Control)  source, null, false);
        }

        String audioID = AppContext.getStateManager().getAudioLanguage();
        String subID = AppContext.getStateManager().getSubtitleLanguage();
        boolean subflag = AppContext.getStateManager().getSubtitleFlag();
        // Captured before any state change, since the branches below may start MAIN_FEATURE and
        // the tail must know the state the user came from.
        boolean wasFeature = AppContext.getStateManager().getCurrentState().getStateName().equals("MAIN_FEATURE");
        boolean resumed = true;

        // Same language choice as CommentaryMenu2.eng_ACOM__onOK: commentary subtitles follow the
        // audio language, else the subtitle language when subtitles are on, else subtitles go off.
        if ("eng".equals(audioID) || !(checkIfHasCommSubs(audioID)))
        {
            if (subflag && checkIfHasCommSubs(subID))
            {
                AppContext.getStateManager().setValue("SCOM", subID);
                AppContext.getStateManager().setValue("subFlag", "true");
                AppContext.getStateManager().setValue("subType", "SCOM");

                if (AppContext.getStateManager().getCurrentState().getStateName().equals("MAIN_FEATURE"))
                {
                    AppContext.getStateManager().resumeState();
                }
                else
                {
                    AppContext.getStateManager().gotoState("MAIN_FEATURE");
                }
            }
            else
            {
                // Only this branch leaves resumed false.
                AppContext.getStateManager().setValue("subFlag", "false");
                resumed = false;
                PlayableTitle pt = MediaSelector.findTitleMedia(AppSettings.MAIN_FEATURE_MENU);

                if (pt != null)
                {
                    SubtitleStream[] subs = pt.getSubtitleStreams();
                    if (subs != null && subs.length > 0 && "eng".equals(subs[0].language))
                    {
                        if ("SDH".equals(subs[0].subtitleStreamSetting))
                        {
                            AppContext.getStateManager().setValue("subSetting", "SDH");
                        }
                    }
                }
            }
        }
        else
        {
            AppContext.getStateManager().setValue("SCOM", audioID);
            AppContext.getStateManager().setValue("subFlag", "true");
            AppContext.getStateManager().setValue("subType", "SCOM");

            if (AppContext.getStateManager().getCurrentState().getStateName().equals("MAIN_FEATURE"))
            {
                AppContext.getStateManager().resumeState();
            }
            else
            {
                AppContext.getStateManager().gotoState("MAIN_FEATURE");
            }
        }

        // The branches above that already resumed or started the feature are not repeated; the
        // menu is finished when the feature was not playing before.
        if (wasFeature)
        {
            if (!resumed)
                AppContext.getStateManager().resumeState();
        }
        else
        {
            // Coming from outside the feature, the pressed control is updated and focused without
            // highlight, the code waits through NavigationHelper.sleep(350L), redraws, and sends
            // "commentary_extras_on", a name extrasMenu_onUserEvent checks for.
            if (!resumed)
                AppContext.getStateManager().gotoState("MAIN_FEATURE");
            NavigationHelper.updateControlState((Control) source, event, false);
            NavigationHelper.focusWithoutHighlight((Control)  source);
            NavigationHelper.sleep(350L);
            ScreenRefresher.getInstance().redraw();
            NavigationHelper.sendRequest(presentation, "commentary_extras_on");
        }
    }

    protected boolean checkIfHasCommSubs(final String audioID)
    {
        // Same check as CommentaryMenu2.checkIfHasCommSubs: the main feature must be found, and
        // only its first play item and angle are searched for an SCOM stream in the given
        // language.
        PlayableTitle pt = MediaSelector.findTitleMedia(AppSettings.MAIN_FEATURE_MENU);

        SubtitleStream streams[] = pt.getSource().PlayItem[0].Angle[0].PGtextSTStream;

        for (int i = 0; i < streams.length; i++)
        {
            if (audioID.equals(streams[i].language) && "SCOM".equals(streams[i].streamType))
            {
                return true;
            }
        }
        return false;
    }

    
    public void onPipPressed(Object source, Object event)
    {
        // The control is recorded with NavigationHelper before the PiP screen opens.
        NavigationHelper.rememberControl((Control) source);
        NavigationHelper.openPip(source, event, presentation);
    }

    
    
    public void bdLiveButton_onOK(Object source, Object event)
    {
        NavigationHelper.bdLiveButton_onOK(source, event);
    }

    
    protected void applyExitAnimation()
    {
        // In large draw mode every presentation control is animated out and the screen refreshed
        // here; otherwise the base exit animation runs.
        if (AppConfig.USE_LARGE_DRAWMODE)
        {
            prepareforIntroExitAnimation(presentation.controls, false);
            MenuAnimations.animateList(presentation.controls, false);
            ScreenRefresher.getInstance().refresh(false, null, 0, null);
        }
        else
        {
            super.applyExitAnimation();
        }
    }

    
    protected void openFromParent(Object source, Object event)
    {
        super.openFromParent(source, event);
    }
}
