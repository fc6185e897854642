package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.List;

/**
 * Paints the visible screens of the navigator's stack, bottom to top, into the back buffer and
 * copies the buffer to the scene.
 */
public class ScreenRefresher
{
    private static ScreenRefresher instance;

    /**
     * Nesting count of suspend and begin calls; refreshes meanwhile only mark pending.
     */
    private int suspendCount;
    private boolean pending;
    /**
     * While an animation region is set, refreshes clear and copy only that area.
     */
    private Rectangle animationArea;
    private final Object requestLock = new Object();
    private boolean requested;
    private Thread worker;

    public static synchronized ScreenRefresher getInstance()
    {
        if (instance == null)
        {
            instance = new ScreenRefresher();
        }
        return instance;
    }

    /**
     * Holds this lock while painting on the caller's thread, so paints never overlap and suspend
     * waits for a paint in progress.
     */
    public synchronized void refresh()
    {
        if (suspendCount > 0)
        {
            pending = true;
            return;
        }
        pending = false;
        paint(animationArea);
    }

    /**
     * Full refresh, ignoring the animation region.
     */
    public synchronized void redraw()
    {
        if (suspendCount > 0)
        {
            pending = true;
            return;
        }
        pending = false;
        paint(null);
    }

    private void paint(Rectangle area)
    {
        Graphics2D g = XletRuntime.bufferGraphics;
        Graphics2D screen = XletRuntime.screenGraphics;
        if (g == null || screen == null)
        {
            return;
        }
        // Only this area is cleared and copied; screens still paint in full, but nothing outside
        // the clip changes.
        Rectangle r = area != null ? area : XletRuntime.screenBounds;
        g.setClip(r.x, r.y, r.width, r.height);
        // Clear sets the area fully transparent, so removed content does not linger beneath
        // translucent screens.
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(r.x, r.y, r.width, r.height);
        // A copy of the stack, so pushes or pops during painting do not disturb the loop.
        Object[] screens = AppNavigator.getInstance().getScreenStack().toArray();
        for (int i = 0; i < screens.length; i++)
        {
            ((BaseScreen) screens[i]).paint(g, 0, 0, 1f);
        }
        g.setComposite(AlphaComposite.SrcOver);
        screen.setClip(r.x, r.y, r.width, r.height);
        // The whole buffer is drawn, but the screen clip limits the copy to r.
        screen.drawImage(XletRuntime.bufferImage, 0, 0, null);
        // sync flushes pending toolkit drawing so the frame appears at once.
        Toolkit.getDefaultToolkit().sync();
    }

    /**
     * Asks a worker thread to refresh soon and returns at once.
     */
    public void requestRefresh()
    {
        synchronized (requestLock)
        {
            requested = true;
            // Only one worker is started while it lives; requests made before it wakes merge into
            // one refresh.
            if (worker == null)
            {
                worker = new Thread(new Runnable()
                {
                    public void run()
                    {
                        serveRequests();
                    }
                });
                worker.start();
            }
            requestLock.notifyAll();
        }
    }

    private void serveRequests()
    {
        while (XletRuntime.running)
        {
            synchronized (requestLock)
            {
                while (!requested && XletRuntime.running)
                {
                    try
                    {
                        // The 500 ms timeout lets the loop notice that running has gone false
                        // without a notify.
                        requestLock.wait(500);
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
                // Cleared before painting, so a request that arrives during the paint causes one
                // more paint.
                requested = false;
            }
            // Outside requestLock, so requestRefresh never waits for a paint.
            refresh();
        }
        synchronized (requestLock)
        {
            // Lets a later request start a new worker.
            worker = null;
        }
    }

    public synchronized void suspend()
    {
        suspendCount++;
    }

    /**
     * At count 0 one refresh is done if any was asked for meanwhile.
     */
    public void resume()
    {
        synchronized (this)
        {
            // Extra resume calls are ignored instead of driving the count negative.
            if (suspendCount > 0)
            {
                suspendCount--;
            }
            if (suspendCount > 0 || !pending)
            {
                return;
            }
        }
        // Outside the lock; refresh takes it again and, if a new suspend came first, only marks
        // pending.
        refresh();
    }

    /**
     * These pairs share the suspend count and nest with suspend and resume.
     */
    public void beginRefresh()
    {
        suspend();
    }

    public void endRefresh()
    {
        resume();
    }

    public void beginUpdate()
    {
        suspend();
    }

    public void endUpdate()
    {
        resume();
    }

    /**
     * on = true limits later refreshes to area, the bounds of the animated controls; on = false
     * (or a null area) returns to full-screen refreshes and refreshes once.
     */
    public void startAnimation(boolean on, List controls, int count, Rectangle area)
    {
        synchronized (this)
        {
            // Copied, so later changes to the caller's rectangle do not move the region.
            animationArea = on && area != null ? new Rectangle(area) : null;
        }
        if (!on)
        {
            refresh();
        }
    }

    public void update(boolean on, List controls, int count, Rectangle area)
    {
        startAnimation(on, controls, count, area);
    }

    public void refresh(boolean on, List controls, int count, Rectangle area)
    {
        startAnimation(on, controls, count, area);
    }
}
