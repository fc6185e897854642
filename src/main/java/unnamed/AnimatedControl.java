/*
 * Steps through an array of frame elements on a background thread while animating, asking
 * ScreenRefresher for a repaint after each step; draw paints the current frame. play resets to the
 * first frame and sets the cycle count. setAnimating starts a worker thread only when none exists.
 * The worker ends and clears its field when it finds animating false at a step, or when
 * XletRuntime.running turns false. The worker and callers share the frame index, cycle count and
 * flags under the object's monitor.
 */
package unnamed;

import java.awt.Graphics2D;

/**
 * Frame animation on its own thread; raises <id>_onAnimationEnd at the end of each cycle.
 */
public class AnimatedControl extends Control
{
    /**
     * The wait between frame steps; ten frames give a cycle of at least about 400 ms.
     */
    private static final long FRAME_MILLIS = 40;

    private ActivatableButton[] frames;
    private int frame;
    /**
     * This flag only changes which array element draw picks; the frame counter always counts
     * upward.
     */
    private boolean reverse;
    private boolean looping;
    private boolean animating;
    /**
     * Cycles still to play; 0 means until stopped.
     */
    private int cyclesLeft;
    private int animationMode;
    /**
     * This field is non-null while a worker thread runs, which keeps setAnimating from starting a
     * second thread.
     */
    private Thread worker;

    public AnimatedControl(String id, int w, int h, ActivatableButton[] frames)
    {
        super(id, w, h);
        this.frames = frames;
    }

    /**
     * Plays cycles times (0: until stopped) from the first frame; reverse plays the frames
     * backwards.
     */
    public synchronized void play(int cycles, boolean reverse)
    {
        this.reverse = reverse;
        cyclesLeft = cycles;
        // The worker advances the frame after each sleep, so frame 0 stays on screen for one
        // interval.
        frame = 0;
        setAnimating(true);
    }

    public void setLooping(boolean looping)
    {
        this.looping = looping;
    }

    public void setLayer(int layer)
    {
        setDepth(layer);
    }

    public void setAnimationMode(int mode)
    {
        animationMode = mode;
    }

    /**
     * Starts or stops frame advancing without a reset.
     */
    public synchronized void setAnimating(boolean on)
    {
        animating = on;
        // If the animation is stopped and restarted before the worker's next step, the old worker
        // sees animating true again and continues. No second thread is started.
        if (on && worker == null)
        {
            worker = new Thread(new Runnable()
            {
                public void run()
                {
                    animate();
                }
            });
            worker.start();
        }
    }

    private void animate()
    {
        while (XletRuntime.running)
        {
            try
            {
                // Interrupts are ignored; only animating or XletRuntime.running ends the loop.
                Thread.sleep(FRAME_MILLIS);
            }
            catch (InterruptedException e)
            {
            }
            boolean cycleEnd = false;
            synchronized (this)
            {
                if (!animating)
                {
                    // The field is cleared under the lock, so a later setAnimating(true) starts a
                    // fresh thread.
                    worker = null;
                    return;
                }
                frame++;
                if (frame >= frames.length)
                {
                    cycleEnd = true;
                    // With 3 frames, play(2, false) shows frames 0 to 2 and wraps with cyclesLeft
                    // at 1, then on the next wrap holds frame 2 and stops. That fires
                    // onAnimationEnd twice. A count of 0 or looping true restarts the cycle
                    // indefinitely.
                    if (looping || cyclesLeft != 1)
                    {
                        frame = 0;
                        if (cyclesLeft > 1)
                        {
                            cyclesLeft--;
                        }
                    }
                    else
                    {
                        // The last frame stays on screen; with reverse on, draw maps it to the
                        // first array element.
                        frame = frames.length - 1;
                        animating = false;
                    }
                }
            }
            if (cycleEnd)
            {
                // The event fires after the lock is released, once per finished cycle, including
                // the final one.
                fire("onAnimationEnd", null);
            }
            ScreenRefresher.getInstance().requestRefresh();
        }
        worker = null;
    }

    protected void draw(Graphics2D g, int ax, int ay, float a)
    {
        if (frames.length == 0)
        {
            return;
        }
        // With 5 frames and reverse on, frame 1 draws element 3.
        int i = reverse ? frames.length - 1 - frame : frame;
        // A null entry leaves that step blank instead of failing.
        if (frames[i] != null)
        {
            frames[i].paint(g, ax, ay, a);
        }
    }
}
