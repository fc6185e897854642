/*
 * Plays several ControlAnimations in one shared frame loop. play sets the flags, then runs run on
 * the caller's thread or a new one. run sends onTransactionStart and records each target's
 * starting opacity and position. Each frame gives every animation a progress from 0 to 1 and
 * redraws, until all reach 1. finish and stop steer the loop through synchronized flags. finish
 * waits on this object's monitor until run clears running and calls notifyAll.
 */
package unnamed;

import java.util.List;
import java.util.Vector;

/**
 * A group of animations played together; raises transaction_onTransactionStart and
 * transaction_onTransactionEnd on the screen set with setScreen.
 */
public class Transaction implements EventSource
{
    /**
     * Pause between frames, about 30 frames per second.
     */
    private static final long FRAME_MILLIS = 33;

    /**
     * Parallel to targetLists: index i there holds the targets for animation i, or null to use
     * that animation's own target.
     */
    private Vector animations = new Vector();
    private Vector targetLists = new Vector();
    private BaseScreen screen;
    private boolean running;
    private boolean finishing;
    private boolean stopped;

    public String getId()
    {
        return "transaction";
    }

    public void addAnimation(ControlAnimation animation, List targets)
    {
        animations.addElement(animation);
        targetLists.addElement(targets);
    }

    public void addAnimation(ControlAnimation animation)
    {
        animations.addElement(animation);
        targetLists.addElement(null);
    }

    public void setScreen(BaseScreen screen)
    {
        this.screen = screen;
    }

    public synchronized boolean isRunning()
    {
        return running;
    }

    /**
     * true blocks until the animations are done; false runs them on a background thread.
     */
    public void play(boolean wait)
    {
        synchronized (this)
        {
            // The flags are set before any thread starts, so isRunning is true as soon as play
            // returns, and an immediate finish waits.
            running = true;
            finishing = false;
            stopped = false;
        }
        if (wait)
        {
            // Blocking mode: both events are sent on the caller's thread.
            run();
        }
        else
        {
            new Thread(new Runnable()
            {
                public void run()
                {
                    Transaction.this.run();
                }
            }).start();
        }
    }

    /**
     * Jumps the running animations to their end values and waits until they have stopped.
     */
    public synchronized void finish()
    {
        // The loop reads this on its next frame, uses progress 1 for every animation, and so ends
        // after that frame. wait releases the lock, so run can still take it. If nothing is
        // playing, running is false and this returns at once.
        finishing = true;
        while (running)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }

    /**
     * Halts at once, keeping the current values.
     */
    synchronized void stop()
    {
        // Checked at the top of each frame; the loop breaks without applying again. running is
        // still cleared and onTransactionEnd still sent.
        stopped = true;
    }

    private void run()
    {
        if (screen != null)
        {
            screen.sendEvent(this, null, "onTransactionStart");
        }

        // Targets and their start values, read when play starts
        int n = animations.size();
        // Start values are taken once, so every frame interpolates from the same base instead of
        // from the last frame's result.
        ActivatableButton[][] targets = new ActivatableButton[n][];
        float[][] startAlpha = new float[n][];
        int[][] startX = new int[n][];
        int[][] startY = new int[n][];
        for (int i = 0; i < n; i++)
        {
            ControlAnimation anim = (ControlAnimation) animations.elementAt(i);
            List list = (List) targetLists.elementAt(i);
            // A given list supplies all its items; otherwise the animation's single target;
            // otherwise no targets.
            Object[] items = list != null ? list.toArray() : (anim.getTarget() != null ? new Object[] { anim.getTarget() } : new Object[0]);
            targets[i] = new ActivatableButton[items.length];
            startAlpha[i] = new float[items.length];
            startX[i] = new int[items.length];
            startY[i] = new int[items.length];
            for (int j = 0; j < items.length; j++)
            {
                ActivatableButton c = (ActivatableButton) items[j];
                targets[i][j] = c;
                // A null item keeps zero start values and is skipped when applying.
                if (c != null)
                {
                    startAlpha[i][j] = c.getOpacity();
                    startX[i][j] = c.getX();
                    startY[i][j] = c.getY();
                }
            }
        }

        long begin = System.currentTimeMillis();
        while (true)
        {
            boolean end;
            synchronized (this)
            {
                if (stopped)
                {
                    break;
                }
                end = finishing;
            }
            float elapsed = (System.currentTimeMillis() - begin) / 1000f;
            boolean done = true;
            for (int i = 0; i < n; i++)
            {
                ControlAnimation anim = (ControlAnimation) animations.elementAt(i);
                float d = anim.getDuration();
                // Duration 2 s and 0.5 s elapsed give t = 0.25. A duration of 0 or less gives 1 at
                // once, avoiding a division by zero.
                float t = (end || d <= 0) ? 1 : Math.min(1, elapsed / d);
                // The loop ends only when every animation has reached 1, so it lasts as long as
                // the longest duration.
                if (t < 1)
                {
                    done = false;
                }
                for (int j = 0; j < targets[i].length; j++)
                {
                    if (targets[i][j] != null)
                    {
                        anim.apply(targets[i][j], startAlpha[i][j], startX[i][j], startY[i][j], t);
                    }
                }
            }
            ScreenRefresher.getInstance().refresh();
            // The break comes after the refresh, so the final values are drawn.
            if (done)
            {
                break;
            }
            try
            {
                // An interrupt only shortens this frame's pause.
                Thread.sleep(FRAME_MILLIS);
            }
            catch (InterruptedException e)
            {
            }
        }

        synchronized (this)
        {
            // Wakes every thread blocked in finish.
            running = false;
            notifyAll();
        }
        if (screen != null)
        {
            // Sent outside the lock, after waiters have been released.
            screen.sendEvent(this, null, "onTransactionEnd");
        }
    }
}
