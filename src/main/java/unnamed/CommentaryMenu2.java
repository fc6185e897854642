/*
 * Drives a two-button commentary menu that turns the commentary (ACOM) audio on or off.
 * initControls finds the on and off buttons and reads the current ACOM state from MediaSelector.
 * It then lights the matching indicator through setIndicator and selects that button in the
 * commentary container. Each OK handler switches streams only when the state actually changes,
 * updates the subtitle values in the state manager, resumes or starts the MAIN_FEATURE state, and
 * closes the menu with a named user event. The commentaryMenu_* methods only forward the screen's
 * events to the inherited handlers.
 */
package unnamed;

public class CommentaryMenu2 extends TieredMenu
{
    protected Container2 commentaryList;
    protected Button onBtn;
    protected Button offBtn;
    /**
     * Control ids of the on and off buttons; the handler names eng_ACOM__onOK and eng_ADLG__onOK
     * are these ids followed by _onOK.
     */
    protected String eng_ACOM_ID = "eng_ACOM_";
    protected String eng_ADLG_ID = "eng_ADLG_";
    /**
     * Static, so one value is shared by every instance; it is the normal-skin indicator alpha for
     * the active button, while the focus skin gets full alpha.
     */
    protected static float normalOpacity = 0.5f;

    protected Container2 getMainContainer()
    {
        return commentaryList;
    }

    
    public void commentaryMenu_onKeyPressed(Object source, Object event) {
onKeyPressed(source, event);
}

public void commentaryMenu_onKeyReleased(Object source, Object event) {
onKeyReleased(source, event);
}

public void commentaryMenu_onInit(Object source, Object event) {
onInit(source, event);
}

protected void GenerateControlsInfo()
    {
    }

    /**
     * Shortcut that leaves the pressed-skin indicator untouched.
     */
    protected void initButtonSkins(boolean isOn)
    {
        initButtonSkins(isOn, false);
    }

    /**
     * Exactly one of the two buttons is lit: isOn true lights onBtn and dims offBtn, false does
     * the reverse; withSelected also updates the pressed skin.
     */
    protected void initButtonSkins(boolean isOn, boolean withSelected)
    {
        Button activeButton = null;
        Button inActiveButton = null;
        if (isOn)
        {
            activeButton = onBtn;
            inActiveButton = offBtn;
        }
        else
        {
            activeButton = offBtn;
            inActiveButton = onBtn;
        }

        setIndicator(activeButton, true, withSelected);
        setIndicator(inActiveButton, false, withSelected);
    }

    protected void initControls()
    {
        
        rightArrow = (Button) presentation.findControl("right_Arrow_Extras");
        leftArrow = (Button) presentation.findControl("left_Arrow_Extras");
        commentaryList = (Container2) presentation.findControl("commentarycontainer");
        onBtn = (Button) presentation.findControl(eng_ACOM_ID);
        offBtn = (Button) presentation.findControl(eng_ADLG_ID);

        // Skins and selection both come from the audio that is playing, so reopening the menu
        // shows the current state rather than the last pressed button.
        boolean isOn = MediaSelector.isAcomAudio();
        initButtonSkins(isOn, false);
        selectActivatedButton(isOn);
    }

    /**
     * Needs both the normal and focus skins to be Canvas objects holding an "indicator" child; if
     * either is missing the method returns before changing any alpha.
     */
    public static void setIndicator(Button button, boolean on, boolean withSelected)
    {
        
        if (!(button.getNormalSkin() instanceof Canvas))
        {
            return;
        }

        ActivatableButton normalIndicator = ((Canvas) button.getNormalSkin()).findActivatable("indicator");

        if (!(button.getFocusSkin() instanceof Canvas))
        {
            return;
        }

        ActivatableButton focusIndicator = ((Canvas) button.getFocusSkin()).findActivatable("indicator");

        
        if (normalIndicator == null || focusIndicator == null)
        {
            return;
        }

        // On: focus indicator fully opaque, normal indicator at normalOpacity (0.5 unless
        // changed). Off: both at 0, so the indicator disappears in either skin.
        if (on)
        {
            focusIndicator.setAlpha(1f);
            normalIndicator.setAlpha(normalOpacity);
        }
        else
        {
            focusIndicator.setAlpha(0);
            normalIndicator.setAlpha(0);
        }

        
        // Only the OK handlers pass withSelected as true; a pressed skin that is not a Canvas, or
        // has no indicator, just skips this step.
        if (!withSelected)
        {
            return;
        }

        ActivatableButton selectedNode = button.getPressedSkin();
        if (selectedNode != null && selectedNode instanceof Canvas)
        {
            ActivatableButton pressedIndicator =
                    ((Canvas) button.getPressedSkin()).findActivatable("indicator");
            if (pressedIndicator == null)
            {
                return;
            }

            if (on)
            {
                pressedIndicator.setAlpha(1f);
            }
            else
            {
                pressedIndicator.setAlpha(0);
            }
        }
    }

    
    public void commentaryMenu_onLoad(Object source, Object event) {
onLoad(source, event);
}

    
    /**
     * Moves the container's selection to the button that matches the given state.
     */
    protected void selectActivatedButton(boolean activateOn)
    {
        if (activateOn)
        {
            commentaryList.setSelected(onBtn);
        }
        else
        {
            commentaryList.setSelected(offBtn);
        }
    }

    /**
     * Skins and stream selection change only when commentary audio is not already playing; offBtn
     * is passed along with the pressed control.
     */
    public void eng_ACOM__onOK(Object source, Object event)
    {
        if (!MediaSelector.isAcomAudio())
        {
            initButtonSkins(true, true);
            NavigationHelper.applyStreamSelection(((Control) source).getId(),(Control)  source, offBtn, false);
        }
        
        // The menu is closed before the state-manager calls, and "commentary_extras_on" is one of
        // the names ExtrasMenu2.extrasMenu_onUserEvent checks for.
        closeMenu("commentary_extras_on");

        String audioID = AppContext.getStateManager().getAudioLanguage();
        String subID = AppContext.getStateManager().getSubtitleLanguage();
        boolean subflag = AppContext.getStateManager().getSubtitleFlag();
        boolean resumed = true;

        // Picks the commentary subtitle language. Example: audio "fra" with a French SCOM stream
        // goes to the else branch and stores SCOM = "fra"; audio "eng" with subtitles on in "spa"
        // and a Spanish SCOM stream stores SCOM = "spa"; otherwise subtitles are switched off.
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
                // Only this branch leaves resumed false, so the block after the if-else resumes or
                // starts the feature for it.
                AppContext.getStateManager().setValue("subFlag", "false");
                resumed = false;
                PlayableTitle pt = MediaSelector.findTitleMedia(AppSettings.MAIN_FEATURE_MENU);

                if (pt != null)
                {
                    SubtitleStream[] subs = pt.getSubtitleStreams();
                    // If the feature's first subtitle stream is English with the SDH setting,
                    // subSetting is stored as SDH even though subtitles are turned off.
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
        // Playback is resumed or restarted here only when the branches above did not do so.
        if (!resumed && AppContext.getStateManager().getCurrentState().getStateName().equals("MAIN_FEATURE"))
        {
            AppContext.getStateManager().resumeState();
        }
        else if (!resumed)
        {
            AppContext.getStateManager().gotoState("MAIN_FEATURE");
        }
    }

    /**
     * Searches only the text subtitle streams of the main feature's first play item and first
     * angle, and needs that title to be found; true when one stream has the given language and
     * stream type SCOM.
     */
    protected boolean checkIfHasCommSubs(final String audioID)
    {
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

    /**
     * Only acts when commentary audio is playing: dims the indicators, swaps skins with onBtn,
     * disables subtitles and returns to the feature. The menu closes with "commentary_extras_off"
     * either way.
     */
    public void eng_ADLG__onOK(Object source, Object event)
    {
        if (MediaSelector.isAcomAudio())
        {
            initButtonSkins(false, true);
            NavigationHelper.swapSkins((Button) source, onBtn);
            AppContext.getStateManager().disableSubtitles();

            if (AppContext.getStateManager().getCurrentState().getStateName().equals("MAIN_FEATURE"))
            {
                AppContext.getStateManager().resumeState();
            }
            else
            {
                AppContext.getStateManager().gotoState("MAIN_FEATURE");
                // audioSet is cleared only on the path that enters MAIN_FEATURE afresh, not when
                // resuming it.
                AppContext.getStateManager().setValue("audioSet", null);                
            }
        }
        closeMenu("commentary_extras_off");
    }

    /**
     * Navigates back from this presentation first and then sends the event name as a request from
     * it.
     */
    protected void closeMenu(String userEvent)
    {
        AppNavigator.getNavigator().goBack(presentation, null, false);

        NavigationHelper.sendRequest(presentation, userEvent);
    }

    public void commentaryMenu_onUnload(Object source, Object event) {
onUnload(source, event);
}
}
