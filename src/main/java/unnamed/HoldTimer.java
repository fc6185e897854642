package unnamed;

/**
 * Singleton timer that calls the listener's onHoldTimerTick about every 10 ms with an increasing
 * count starting at 0, until stopped, interrupted, or the runtime stops.
 */
public class HoldTimer
    implements Runnable
{
    private static HoldTimer instance;
    private BaseMenuScreen listener;
    private boolean running;
    /**
     * Set without locking from other threads; the loop reads it once per tick, under the lock
     * that start takes.
     */
    private boolean stopRequested = false;
    private Thread thread;
    private int tickCount;
    private final int tickMillis = 10;

    public static HoldTimer getInstance()
    {
        if (instance == null)
        {
            instance = new HoldTimer();
        }

        return instance;
    }

    public void run()
    {
        while (XletRuntime.running)
        {
            synchronized (this)
            {
                if (stopRequested)
                {
                    running = false;

                    break;
                }
            }

            try
            {
                Thread.sleep(tickMillis);
            }
            catch (InterruptedException e)
            {
                running = false;
                e.printStackTrace();

                break;
            }

            try
            {
                // Any exception from the listener ends the loop, so a failing listener stops the
                // timer for good until the next start.
                listener.onHoldTimerTick(tickCount++);
            }
            catch (Exception e)
            {
                running = false;

                break;
            }
        }
    }

    public void stop()
    {
        stopRequested = true;
    }

    /**
     * Ignored while running, so a second start keeps the first listener; running is cleared only
     * by the worker thread as it exits. After a stop the worker has not yet seen, the worker
     * carries on with the new listener from tick 0.
     */
    public void start(BaseMenuScreen listener)
    {
        synchronized (this)
        {
            if (running && !stopRequested)
            {
                return;
            }

            this.listener = listener;
            tickCount = 0;
            stopRequested = false;
            if (running)
            {
                return;
            }
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Blocks until the worker thread ends; this can take up to one tick plus the listener call.
     */
    public void destroy()
    {
        stop();

        if (thread != null)
        {
            thread.interrupt();

            try
            {
                thread.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            thread = null;
        }
    }
}
