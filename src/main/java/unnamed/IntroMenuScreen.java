/*
 * Menu screen where the feature is played either with or without an intro. The playIntroMenu_*
 * handlers forward lifecycle and key events to the inherited NavigableMenuBase handling. On
 * activation, when another screen is current, they also hide the arrows and highlight the focused
 * button. Both OK handlers call PlayFeature. It reads the intro choice from the button id and
 * resets the last-played position when that choice changes. It then asks the state manager for the
 * intro or the main feature.
 */
package unnamed;

public class IntroMenuScreen extends	NavigableMenuBase {

    Container2 sfList_1 = null;

    public void playIntroMenu_onInit(Object sender, Object eventObject) {
        onInit(sender, eventObject);
    }

    public void onInit(Object sender, Object eventObject) {

        super.onInit(sender, eventObject);
    }

    public void playIntroMenu_onLoad(Object sender, Object eventObject) {
        onLoad(sender, eventObject);
    }

    protected void onLoad(Object sender, Object eventObject) {
        super.onLoad(sender, eventObject);
    }

    public void playIntroMenu_onActivate(Object sender, Object eventObject) {
        onActivate(sender, eventObject);

        // Runs only when the current screen id differs from this presentation; the focused child
        // of sflist_1 is then highlighted without taking focus.
        if(!NavigationHelper.getCurrentScreenId().equals(presentation.getId()))
        {
            hideNavigationArrows();
            NavigationHelper.highlightWithoutFocus((Button) getMainContainer().getChild(getMainContainer().getFocusIndex()));
        }
    }


    protected void openDraw(Object sender, Object eventObject)
    {
    }

    public void playIntroMenu_onKeyPressed(Object sender, Object eventObject) {
        super.onKeyPressed(sender, eventObject);
    }

    public void playIntroMenu_onKeyReleased(Object sender, Object eventObject) {
        super.onKeyReleased(sender, eventObject);
    }

    public void playIntroMenu_onDeactivate(Object sender, Object eventObject) {
        onDeactivate(sender, eventObject);
    }

    protected void initControls()
    {
        super.initControls();
    }

    protected void initMenuParameters()
    {
        super.initMenuParameters();
    }

    public void playIntroMenu_onUnload(Object sender, Object eventObject) {
        onUnload(sender, eventObject);
    }

    public void playIntroMenu_onFocus(Object sender, Object eventObject) {
        // Focus handling is skipped while NavigationHelper.suppressFocus is set.
        if (!NavigationHelper.suppressFocus)
            onFocus(sender, eventObject);
    }

    protected void openFromParent(Object sender, Object eventObject)
    {
        super.openFromParent(sender, eventObject);
    }

    public void WithoutIntro_onOK(Object sender, Object eventObject) {
        PlayFeature(sender, eventObject);
    }

    public void WithIntro_onOK(Object sender, Object eventObject) {
        PlayFeature(sender, eventObject);
    }

    protected void PlayFeature(Object sender, Object eventObject) {
        // Any id containing "without", in any letter case, means no intro: "WithoutIntro" gives
        // false and "WithIntro" gives true.
        boolean includeIntro = ((Button)sender).getId().toLowerCase().indexOf("without") < 0;
        // Switching between the two choices resets the last-played position to 0.
        if(includeIntro != MediaSelector.pendingFlag)
            Preferences.setLastPlayed(0);

        MediaSelector.pendingFlag = includeIntro;

        NavigationHelper.markControlActive((Control)sender, eventObject);

        NavigationHelper.sleep(350);

        // The checks short-circuit in order. If the FEATURE_INTRO check returns true, nothing else
        // runs. If the last-played position is 0, FBI is checked next, and a true result stops
        // there. MAIN_FEATURE is checked only when neither stopped the chain.
        if(!AppContext.getStateManager().check("FEATURE_INTRO") && !(Preferences.getLastPlayed() == 0 && AppContext.getStateManager().check("FBI"))){
            AppContext.getStateManager().check("MAIN_FEATURE");
        }

    }

    protected Container2 getMainContainer() {
        // Looks up sflist_1 again on every call and caches it in sfList_1.
        sfList_1 = (Container2)presentation.getControl("sflist_1");
        return sfList_1;
    }

}
