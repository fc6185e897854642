// Blu-ray player stand-in: one xlet of the disc, its context and its life cycle state.
package player;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.dvb.application.AppProxy;

public class XletApp implements AppProxy, XletContext {
    private final String className;
    private final String orgId;
    private final String appId;
    private Xlet xlet;
    private int state = NOT_LOADED;

    /** orgId and appId are hex strings, as the xlet reads them from its properties. */
    public XletApp(String className, String orgId, String appId) {
        this.className = className;
        this.orgId = orgId;
        this.appId = appId;
    }

    public Object getXletProperty(String key) {
        if ("dvb.org.id".equals(key)) {
            return orgId;
        }
        if ("dvb.app.id".equals(key)) {
            return appId;
        }
        // Only the two id keys get an answer here. On a real context, JavaTV's XletContext.ARGS
        // key gives the xlet's arguments, but this stub returns null.
        return null;
    }

    public synchronized int getState() {
        return state;
    }

    /** Loads (a new instance once destroyed), initialises and starts the xlet; a failure is printed with its cause. */
    public synchronized void start() {
        if (state == STARTED) {
            return;
        }
        if (xlet == null || state == DESTROYED) {
            try {
                state = NOT_LOADED;
                xlet = (Xlet) Class.forName(className).newInstance();
            } catch (Throwable e) {
                state = INVALID;
                System.err.println("Could not load xlet class " + className + ": " + e);
                e.printStackTrace();
                return;
            }
        }
        try {
            if (state == NOT_LOADED) {
                xlet.initXlet(this);
                state = PAUSED;
            }
            xlet.startXlet();
            state = STARTED;
        } catch (Throwable e) {
            System.err.println("Xlet " + className + " failed to start: " + e);
            e.printStackTrace();
        }
    }

    /** destroyXlet(true) on a loaded xlet; a failure is printed. */
    public synchronized void destroy() {
        if (xlet != null && state != DESTROYED) {
            try {
                xlet.destroyXlet(true);
            } catch (Throwable e) {
                System.err.println("Could not destroy xlet " + className + ": " + e);
                e.printStackTrace();
            }
            state = DESTROYED;
        }
    }

    /** A new instance of the xlet, loaded and started (a title-bound xlet on a title change). */
    public synchronized void restart() {
        xlet = null;
        start();
    }
}
