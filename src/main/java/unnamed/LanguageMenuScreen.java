/*
 * Language selection menu. initMenuParameters focuses the button for the current locale.
 * navigateToControl resolves arrow keys from button coordinates inside buttons_1. On Enter,
 * selectLang stores the chosen language, region and Benelux flag in PlaybackSettings, clears
 * several stored back entries and navigates on. Button ids start with a language code and may
 * carry further underscore-separated parts, which tokonize reads.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class LanguageMenuScreen extends BaseMenuScreen {

    /**
     * Language code of the current locale, used as the first button id tried.
     */
    private String currentLU = "";


    protected void initMenuParameters() {
        super.initMenuParameters();
        currentLU = Language.getLanguageCode(LanguageManager.getInstance().getCurrentLocale(true));

        Button l = (Button) presentation.getControl(currentLU);
        // True when language mode is 1; it picks which suffix variant is tried first.
        boolean www = Preferences.getLanguageMode() == 1;
        // Lookup falls through four stages: the bare code, then code_ plus the suffix for the
        // current mode, then the suffix for the other mode. After that, the same two suffixed
        // forms are tried for "eng".
        if (l == null) {
            l = (Button) presentation.getControl(new StringBuffer(currentLU).append("_").append(NavigationHelper.suffixFor(currentLU, www)).toString());
            if (l == null) l = (Button) presentation.getControl(new StringBuffer(currentLU).append("_").append(NavigationHelper.suffixFor(currentLU, !www)).toString());
        }

        if (l==null) {
            l = (Button) presentation.getControl(new StringBuffer("eng_").append(NavigationHelper.suffixFor("eng", www)).toString());
            if (l == null) l = (Button) presentation.getControl(new StringBuffer("eng_").append(NavigationHelper.suffixFor("eng", !www)).toString());
        }

        // If no candidate exists, the focus set by the superclass is left unchanged.
        if (l != null) {
            Container2 cont = getContainerThatHasChild(l);
            cont.setFocus(l);
            presentation.setActiveContainer(cont);
        }
    }

    /**
     * Always returns buttons_1, whatever control is passed in.
     */
    public Container2 getContainerThatHasChild(Control l) {
        return (Container2) presentation.getControl("buttons_1");
    }


    protected void onKeyPressed(Object sender, Object eventObject)
    {

        // Only Enter is handled here; any other key does nothing in this method.
        switch (((KeyEvent) eventObject).getKeyCode())
        {
            case KeyEvent.VK_ENTER:
            {

                Container2 parent = getMainContainer();
                if(parent!= null){
                    // The child at the focus index of the root container is the one selected.
                    Object selectedControl = parent.getChild(parent.getFocusIndex());
                    selectLang(selectedControl, eventObject);
                }
                break;
            }

        }
    }

    protected void updateProjectLoadedMenus() {}

    protected void selectLang(Object o, Object o1) {
        NavigationHelper.flashControl(o, o1);
        // Six stored back entries are cleared and the flag preference is reset before the new
        // language is stored.
        AppContext.getStateManager().clear("subType_back");
        AppContext.getStateManager().clear("subSetting_back");
        AppContext.getStateManager().clear("subFlag_back");
        AppContext.getStateManager().clear("audioSetting_back");
        AppContext.getStateManager().clear("lang_back");
        AppContext.getStateManager().clear("lang_reg_back");
        Preferences.setFlag(false);

        // The full id gets a leading "_", so "abc_xyz" becomes "_abc_xyz". For ids with an
        // underscore, tokonize then overwrites it with just the lowercased first part, "_abc".
        PlaybackSettings.currentMenuLanguage = new StringBuffer("_").append(((Control)o).getId()).toString();
        PlaybackSettings.CURRENT_MENU_LANGUAGE = Language.getLanguageName(((Control)o).getId());
        PlaybackSettings.IsFrenchBenelux = false;

        if (((Control)o).getId().indexOf("_") != -1)  {
            tokonize(((Control)o).getId());
        }

        // substring(1) strips the leading underscore, so SELECT_LANG holds the code without it.
        AppContext.getStateManager().set("SELECT_LANG", PlaybackSettings.currentMenuLanguage.substring(1));

        PlaybackSettings.PROJECT_TYPE = 2;

        updateProjectLoadedMenus();

        AppNavigator.getInstance().navigateFrom(presentation, o1, false);

        AppContext.getStateManager().flush();
    }

    /**
     * The first token, lowercased, becomes the language. Any later token that StreamTypeChecker
     * reports as a region becomes currentMenuRegion, so the last such token wins. Any token
     * containing "ben", in any letter case, sets IsFrenchBenelux. Region tokens are checked in
     * their original case.
     */
    protected void tokonize(String id) {
        StringTokenizer st = new StringTokenizer(id,"_", false);
        String lang = "";
        String currentLanguage = st.nextToken().toLowerCase();
        PlaybackSettings.CURRENT_MENU_LANGUAGE = Language.getLanguageName(currentLanguage);
        PlaybackSettings.currentMenuLanguage = new StringBuffer("_").append(currentLanguage).toString();
        while(st.hasMoreTokens()){
            String nextToken = st.nextToken();
            if(StreamTypeChecker.getInstance().isRegion(nextToken))
                PlaybackSettings.currentMenuRegion = nextToken;
            if(nextToken.toLowerCase().indexOf("ben") > -1)
                PlaybackSettings.IsFrenchBenelux = true;
        }
    }

    /**
     * The first other child with the same Y, on either side, is returned immediately. Otherwise
     * the pick is among children right of and above the focused one, preferring the largest Y,
     * with later list entries winning ties. If none qualifies, focus stays where it is.
     */
    protected Control onKeyRight(Control focused) {
        Control newFocused = null;
        Container2 c = (Container2) presentation.getControl("buttons_1");
        LinkedList children = c.getChildren();
        int focusIndex = c.getFocusIndex();
        for(int i = 0; i < children.size(); i++) {
            if(i != focusIndex) {
                Control next = (Control) children.get(i);
                if(next.getY() == focused.getY()) {
                    return next;
                } else if(next.getX() > focused.getX() && next.getY() < focused.getY()) {
                    if(newFocused == null || (next.getY() >= newFocused.getY() )) {
                        newFocused = next;
                    }
                }
            }
        }
        if(newFocused != null) {
            return newFocused;
        } else {
            return focused;
        }
    }

    /**
     * Mirror of onKeyRight: same-row children first, then the lowest child left of and above the
     * focused one, else no move.
     */
    protected Control onKeyLeft(Control focused) {
        Control newFocused = null;
        Container2 c = (Container2) presentation.getControl("buttons_1");
        LinkedList children = c.getChildren();
        int focusIndex = c.getFocusIndex();
        for(int i = 0; i < children.size(); i++) {
            if(i != focusIndex) {
                Control next = (Control) children.get(i);
                if(next.getY() == focused.getY()) {
                    return next;
                } else if(next.getX() < focused.getX() && next.getY() < focused.getY()) {
                    if(newFocused == null || (next.getY() >= newFocused.getY() )) {
                        newFocused = next;
                    }
                }
            }
        }
        if(newFocused != null) {
            return newFocused;
        } else {
            return focused;
        }
    }

    protected Control onKeyUp(Control focused) {
        Control newFocused = null;
        Container2 c = (Container2) presentation.getControl("buttons_1");
        LinkedList children = c.getChildren();
        int focusIndex = c.getFocusIndex();
        //we might be at the top, need to wrap
        if(focusIndex == 0) {
            newFocused = (Control) children.get(children.size() -1);
            for(int i = 1; i < children.size(); i++) {
                Control next = (Control) children.get(i);
                if(next.getX() > focused.getX() ) {
                    if((next.getX() < newFocused.getX()) || ((next.getX() == newFocused.getX()) && (newFocused.getY() < next.getY()))) {
                        newFocused = next;
                    }
                }
            }

            return newFocused;
        } else {
            // At any other index, Up moves to the previous child in list order.
            newFocused = (Control) children.get(focusIndex - 1);
            return newFocused;
        }
    }

    protected Control onKeyDown(Control focused) {
        Control newFocused = null;
        Container2 c = (Container2) presentation.getControl("buttons_1");
        LinkedList children = c.getChildren();
        int focusIndex = c.getFocusIndex();

        //we might be at the bottom, need to wrap
        int newPosition = (focusIndex + 1) % children.size();
        // True only when focus is on the last child; for example, 5 children with focusIndex 4
        // gives newPosition 0.
        if(newPosition == 0 && ((focusIndex + 1) == children.size())) {
            newFocused = (Control) children.get(0);
            // Among children left of the focused one, it keeps the largest X, and among equal X
            // the smallest Y. This is the top of the nearest column to the left; with no such
            // child, the first child is used.
            for(int i = 0; i < children.size(); i++) {
                Control next = (Control) children.get(i);
                if(next.getX() < focused.getX() ) {
                    if((next.getX() > newFocused.getX()) || ((next.getX() == newFocused.getX()) && (newFocused.getY() > next.getY()))) {
                        newFocused = next;
                    }
                }
            }
            return newFocused;
        } else {
            newFocused = (Control) children.get(newPosition);
            return newFocused;
        }
    }

    /**
     * The argument is a container; its focused child drives the key handlers, and any other key
     * returns the container itself.
     */
    public Control navigateToControl(Control focused, int keyCode) {
        Container2 c = (Container2)focused;	
        focused = c.getFocused();
        switch(keyCode) {
            case KeyEvent.VK_LEFT :
                return onKeyLeft(focused);
            case KeyEvent.VK_RIGHT :
                return onKeyRight(focused);
            case KeyEvent.VK_UP : 
                return onKeyUp(focused);
            case KeyEvent.VK_DOWN :
                return onKeyDown(focused);
            default: return c;
        }
    }


    protected Container2 getMainContainer()
    {
        // Enter reads from the root container, while the arrow handlers work on buttons_1.
        return (Container2)presentation.getRootContainer();
    }
}
