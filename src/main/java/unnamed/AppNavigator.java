package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Keeps the registered screens and the stack of open ones (index 0 = the root playback screen,
 * the last = the active screen). Opens and closes screens with their lifecycle events, turns the
 * remote's keys into the controllers' events and broadcasts events to all open screens.
 */
public class AppNavigator implements KeyListener
{
    private static final int VK_POPUP_MENU = 461;

    private static AppNavigator instance;

    private Hashtable registry = new Hashtable();
    /**
     * Shares the monitor of this navigator. Every read or change of the stack and of closing
     * happens in a synchronized section.
     */
    private LinkedList stack = new LinkedList();
    // Screens whose close is in progress, so a handler closing them again is ignored
    private Vector closing = new Vector();
    private BaseScreen rootScreen;
    private BaseApplication lifecycle;
    private boolean started;

    public static synchronized AppNavigator getInstance()
    {
        if (instance == null)
        {
            instance = new AppNavigator();
        }
        return instance;
    }

    public static AppNavigator getNavigator()
    {
        return getInstance();
    }

    public static AppNavigator getRouter()
    {
        return getInstance();
    }

    public void setLifecycle(BaseApplication app)
    {
        lifecycle = app;
    }

    // Ties a screen, its layout and its controller together; a later one with the same id wins
    public void register(BaseScreen s, LayoutStage l, BaseScreen2 c)
    {
        // The screen and the controller point at each other, and the layout, if there is one,
        // points back at the screen.
        s.setController(c);
        c.presentation = s;
        c.playbackController = LocalStorageCache.getInstance();
        if (l != null)
        {
            l.presentation = s;
        }
        s.layout = l;
        registry.put(s.getId(), s);
    }

    // Registers the root screen, which listens to the states and is never closed
    public void registerStates(BaseScreen s, LayoutStage l, BaseScreen2 c)
    {
        register(s, l, c);
        rootScreen = s;
    }

    public BaseScreen getScreen(String id)
    {
        if (id == null)
        {
            return null;
        }
        return (BaseScreen) registry.get(id);
    }

    public BaseScreen findScreen(String id)
    {
        return getScreen(id);
    }

    public BaseScreen lookup(String id)
    {
        return getScreen(id);
    }

    public BaseScreen getAction(String id)
    {
        return getScreen(id);
    }

    public BaseScreen findAction(String id)
    {
        return getScreen(id);
    }

    public Object getResource(String id)
    {
        return getScreen(id);
    }

    public synchronized BaseScreen getCurrentScreen()
    {
        return stack.isEmpty() ? null : (BaseScreen) stack.getLast();
    }

    public BaseScreen getActiveScreen()
    {
        return getCurrentScreen();
    }

    /**
     * The live list, not a copy, and returned without the lock.
     */
    public LinkedList getScreenStack()
    {
        return stack;
    }

    /**
     * Copied under the lock, so a broadcast walks a fixed array even while handlers open or close
     * screens.
     */
    private synchronized BaseScreen[] snapshot()
    {
        BaseScreen[] screens = new BaseScreen[stack.size()];
        stack.toArray(screens);
        return screens;
    }

    // ---- opening ----

    /**
     * Opens the screen with the given id on top of the stack: the old top loses focus, the screen
     * is rebuilt and gets onInit, onLoad and onActivate, then its parent (the sender, else the
     * screen's link) gets "<id>_onOpened". Unknown or already open screens are ignored.
     */
    public void showScreen(String id, BaseScreen sender, Object data)
    {
        BaseScreen s = getScreen(id);
        if (s == null)
        {
            return;
        }
        BaseScreen previous;
        boolean first;
        synchronized (this)
        {
            // The check and the started flag are handled in one locked step, so two concurrent
            // calls cannot both push the screen or both count as the first.
            if (stack.contains(s))
            {
                return;
            }
            previous = getCurrentScreen();
            first = !started;
            started = true;
        }
        // All events are sent outside the lock, so handlers may open or close screens themselves.
        if (previous != null)
        {
            previous.setOnTop(false);
            previous.sendEvent(previous, data, "onUnfocus");
        }
        BaseScreen parent = sender;
        if (parent == null)
        {
            parent = s.getLinkedScreen();
        }
        // The parent is set before build, so build and onOpened can already use it.
        s.setParentScreen(parent);
        s.build();
        synchronized (this)
        {
            // The screen is pushed only after build, so broadcasts sent during build do not reach
            // it.
            stack.addLast(s);
        }
        s.setOnTop(true);
        s.sendEvent(s, data, "onInit");
        s.sendEvent(s, data, "onLoad");
        s.sendEvent(s, data, "onActivate");
        if (parent != null)
        {
            parent.sendEvent(s, data, "onOpened");
        }
        ScreenRefresher.getInstance().refresh();
        // The lifecycle gets "start" once, after the first screen ever opened.
        if (first && lifecycle != null)
        {
            lifecycle.sendEvent(lifecycle, null, "start");
        }
    }

    public void navigateWithCommand(String id, BaseScreen sender, Object data)
    {
        showScreen(id, sender, data);
    }

    public void displayMenu(String id, NavigationParams p)
    {
        showScreen(id, null, p);
    }

    public void navigate(String id, BaseScreen sender, Object data)
    {
        showScreen(id, sender, data);
    }

    // ---- closing ----

    /**
     * Closes s (all == false), or s and the screens it was opened from, its parents, top-down
     * (all == true; s null: every screen above the root). The closed top gets onUnload and the new
     * top onFocus; a screen under the top is removed silently. The data "no" means no exit
     * animation.
     */
    public void closeScreen(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        if (all)
        {
            closeAll(s, data);
            return;
        }
        if (s == null)
        {
            return;
        }
        boolean wasTop;
        synchronized (this)
        {
            // The root, a screen that is not open, and a screen whose close is under way are all
            // ignored.
            if (s == rootScreen || !stack.contains(s) || closing.contains(s))
            {
                return;
            }
            wasTop = stack.getLast() == s;
            if (wasTop)
            {
                // The top stays on the stack during onUnload, so it is still the current screen to
                // its handlers. Being marked closing makes repeated closes from those handlers
                // no-ops.
                closing.addElement(s);
            }
            else
            {
                stack.remove(s);
            }
        }
        if (!wasTop)
        {
            s.setOnTop(false);
            ScreenRefresher.getInstance().refresh();
            return;
        }
        try
        {
            s.sendEvent(s, data, "onUnload");
        }
        finally
        {
            // This runs even if a handler throws, so the stack never keeps a half-closed screen.
            synchronized (this)
            {
                stack.remove(s);
                closing.removeElement(s);
            }
            s.setOnTop(false);
        }
        focusTop(data);
    }

    public void closeScreen(BaseScreen s, Object data, boolean all)
    {
        closeScreen(s, null, data, all);
    }

    private void closeAll(BaseScreen s, Object data)
    {
        // With s given, only the chain of parents is closed. On the stack root, A, B, C where C
        // was opened from A, closing C leaves B on top, which is not A, so the loop stops there.
        boolean chain = s != null;
        while (true)
        {
            BaseScreen top;
            synchronized (this)
            {
                top = getCurrentScreen();
                if (top == null || top == rootScreen || closing.contains(top) || (chain && top != s))
                {
                    break;
                }
                closing.addElement(top);
            }
            // The parent is read before onUnload, while the screen is still intact.
            s = top.getParentScreen();
            try
            {
                top.sendEvent(top, data, "onUnload");
            }
            finally
            {
                synchronized (this)
                {
                    stack.remove(top);
                    closing.removeElement(top);
                }
                top.setOnTop(false);
            }
        }
        focusTop(data);
    }

    // The new top becomes active and gets onFocus
    private void focusTop(Object data)
    {
        BaseScreen top = getCurrentScreen();
        // A top that is already active is not focused again.
        if (top != null && !top.isActive())
        {
            top.setOnTop(true);
            top.sendEvent(top, data, "onFocus");
        }
        ScreenRefresher.getInstance().refresh();
    }

    public void navigateTo(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void navigate(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void replaceScreen(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void pushScreen(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void navigateReplace(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void goBackTo(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void returnToMenu(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void openPreviousMenu(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void closeOverlayScreen(BaseScreen s, BaseScreen sender, Object data, boolean all)
    {
        closeScreen(s, sender, data, all);
    }

    public void navigateTo(BaseScreen s, Object data, boolean all)
    {
        closeScreen(s, null, data, all);
    }

    public void goBack(BaseScreen s, Object data, boolean all)
    {
        closeScreen(s, null, data, all);
    }

    public void navigateFrom(BaseScreen s, Object data, boolean all)
    {
        closeScreen(s, null, data, all);
    }

    // Closes every menu above the root without exit animation
    public void resetNavigation()
    {
        closeAll(null, "no");
    }

    // ---- broadcasts ----

    // Every open screen S raises "<S.id>_<eventName>(S, data)", bottom to top
    public void sendEvent(Object data, String eventName)
    {
        // Runs bottom to top over a copy taken first. Screens opened by the handlers miss this
        // event, and screens they close still get it.
        BaseScreen[] screens = snapshot();
        for (int i = 0; i < screens.length; i++)
        {
            screens[i].sendEvent(screens[i], data, eventName);
        }
    }

    public void sendCommand(Object data, String eventName)
    {
        sendEvent(data, eventName);
    }

    public void dispatch(Object data, String eventName)
    {
        sendEvent(data, eventName);
    }

    public void invokeStateCallback(Object data, String eventName)
    {
        sendEvent(data, eventName);
    }

    // Every open screen S raises "<S.id>_onUserEvent(sender, v)"
    public void sendEvent(BaseScreen sender, Value v)
    {
        BaseScreen[] screens = snapshot();
        for (int i = 0; i < screens.length; i++)
        {
            screens[i].sendEvent(screens[i], sender, v, "onUserEvent");
        }
    }

    public void dispatch(BaseScreen sender, Value v)
    {
        sendEvent(sender, v);
    }

    public void handleRequest(BaseScreen sender, Value v)
    {
        sendEvent(sender, v);
    }

    public void notifyBookmark(BaseScreen sender, Value v)
    {
        sendEvent(sender, v);
    }

    // ---- keys ----

    /**
     * The pop-up menu key becomes a broadcast onPopUpPressed. Other keys go to every open screen
     * as onKeyPressed, then to the active control of the top screen; arrows move the focus
     * through the controller's navigateToControl and OK raises onOK.
     */
    public void keyPressed(KeyEvent e)
    {
        int code = e.getKeyCode();
        if (code == VK_POPUP_MENU)
        {
            // The pop-up key goes to every screen as one broadcast with the KeyEvent as data, and
            // it does not reach the controls.
            sendEvent(e, "onPopUpPressed");
            return;
        }
        BaseScreen[] screens = snapshot();
        for (int i = 0; i < screens.length; i++)
        {
            screens[i].sendEvent(screens[i], e, "onKeyPressed");
        }
        BaseScreen top = getCurrentScreen();
        // If the handlers changed or deactivated the top, the key stops here and is not applied to
        // the new top as well.
        if (top == null || screens.length == 0 || top != screens[screens.length - 1] || !top.isActive())
        {
            return;
        }
        Control active = top.getActiveControl();
        Control focused = null;
        // A container's focused child gets the key after the container itself.
        if (active instanceof Container2)
        {
            focused = ((Container2) active).getFocusedControl();
        }
        if (active != null)
        {
            top.sendEvent(active, e, "onKeyPressed");
            if (focused != null)
            {
                top.sendEvent(focused, e, "onKeyPressed");
            }
        }
        // Checked again, since the key handlers may have deactivated the screen.
        if (!top.isActive())
        {
            return;
        }
        switch (code)
        {
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_UP:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_DOWN:
            if (active != null && top.getController() instanceof BaseScreen2)
            {
                // The controller picks the target. A null target, or the same control, keeps the
                // focus, but the screen is refreshed either way.
                Control next = ((BaseScreen2) top.getController()).navigateToControl(active, code);
                if (top.isActive() && next != null && next != active)
                {
                    top.setFocus(next);
                }
                ScreenRefresher.getInstance().refresh();
            }
            break;
        case KeyEvent.VK_ENTER:
            if (active == null)
            {
                top.sendEvent(top, e, "onOK");
                break;
            }
            if (focused != null)
            {
                // The focused child gets onOK first. The container then gets it too, but only if
                // the screen is still active.
                top.sendEvent(focused, e, "onOK");
            }
            if (top.isActive())
            {
                top.sendEvent(active, e, "onOK");
            }
            break;
        }
    }

    public void keyReleased(KeyEvent e)
    {
        BaseScreen[] screens = snapshot();
        for (int i = 0; i < screens.length; i++)
        {
            screens[i].sendEvent(screens[i], e, "onKeyReleased");
        }
    }

    /**
     * Typed keys are not used; everything goes through keyPressed and keyReleased.
     */
    public void keyTyped(KeyEvent e)
    {
    }
}
