package unnamed;

import java.util.Vector;

/**
 * A timed animation built from keyframe tracks; time runs from 0 to 1 over the duration in
 * seconds. The targets come from the constructor or from Transaction.addAnimation.
 */
public class ControlAnimation
{
    /**
     * Keyframes (t, value) with linear interpolation. Unless a keyframe at t = 0 is given, the
     * target's value when the animation starts is the value at t = 0.
     */
    public static class Track
    {
        private Vector times = new Vector();
        private Vector values = new Vector();

        public void addKeyframe(float t, float v)
        {
            // Goes after keyframes with equal time, so a repeated time gives a jump there.
            int i = 0;
            while (i < times.size() && ((Float) times.elementAt(i)).floatValue() <= t)
            {
                i++;
            }
            times.insertElementAt(new Float(t), i);
            values.insertElementAt(new Float(v), i);
        }

        public void addKeyFrame(float t, float v)
        {
            addKeyframe(t, v);
        }

        /**
         * Replaces the keyframes with one keyframe (t, v).
         */
        public void setValues(float t, float v)
        {
            times.removeAllElements();
            values.removeAllElements();
            addKeyframe(t, v);
        }

        public void setRange(float t, float v)
        {
            setValues(t, v);
        }

        boolean isEmpty()
        {
            return times.isEmpty();
        }

        /**
         * Before the first keyframe it runs from (0, start). After the last it holds that value.
         * Example: start 0, keyframe (1, 10), t = 0.25 gives 2.5.
         */
        float valueAt(float start, float t)
        {
            float prevT = 0;
            float prevV = start;
            for (int i = 0; i < times.size(); i++)
            {
                float kt = ((Float) times.elementAt(i)).floatValue();
                float kv = ((Float) values.elementAt(i)).floatValue();
                if (t <= kt)
                {
                    // Keyframe at or before the previous time: returns its value instead of
                    // dividing by zero.
                    if (kt <= prevT)
                    {
                        return kv;
                    }
                    return prevV + (kv - prevV) * (t - prevT) / (kt - prevT);
                }
                prevT = kt;
                prevV = kv;
            }
            return prevV;
        }
    }

    /**
     * Pixels added to the start position.
     */
    public static class Offset
    {
        public final Track offsetX = new Track();
        public final Track offsetY = new Track();
    }

    /**
     * Absolute x position.
     */
    public static class Motion
    {
        public final Track xCurve = new Track();
    }

    public final Track alpha = new Track();
    /**
     * The same track as alpha, not a copy.
     */
    public final Track fade = alpha;
    public final Offset position = new Offset();
    public final Motion motion = new Motion();

    private float duration;
    private Control target;
    private Transaction transaction;

    public ControlAnimation(float durationSeconds)
    {
        this(durationSeconds, null);
    }

    public ControlAnimation(float durationSeconds, Control target)
    {
        duration = durationSeconds;
        this.target = target;
    }

    Control getTarget()
    {
        return target;
    }

    float getDuration()
    {
        return duration;
    }

    /**
     * Sets the values at time t on one target, whose start values are given.
     */
    void apply(ActivatableButton c, float startAlpha, int startX, int startY, float t)
    {
        // An empty track leaves that property untouched.
        if (!alpha.isEmpty())
        {
            c.setOpacity(alpha.valueAt(startAlpha, t));
        }
        if (!position.offsetX.isEmpty())
        {
            // Offsets start from 0, so the value is added to the start position and rounded to
            // whole pixels.
            c.setX(startX + Math.round(position.offsetX.valueAt(0, t)));
        }
        if (!position.offsetY.isEmpty())
        {
            c.setY(startY + Math.round(position.offsetY.valueAt(0, t)));
        }
        // Applied after offsetX, so it wins when both set x. It starts from startX.
        if (!motion.xCurve.isEmpty())
        {
            c.setX(Math.round(motion.xCurve.valueAt(startX, t)));
        }
    }

    /**
     * Runs on the constructor target; false returns at once and runs in the background.
     */
    public void play(boolean wait)
    {
        // Each play makes a new transaction. isRunning and stop reach only the latest one.
        Transaction t = new Transaction();
        t.addAnimation(this);
        transaction = t;
        t.play(wait);
    }

    public void start(boolean wait)
    {
        play(wait);
    }

    public boolean isRunning()
    {
        // Read once so the check and the call use the same transaction.
        Transaction t = transaction;
        return t != null && t.isRunning();
    }

    /**
     * Halts at once and keeps the current values.
     */
    public void stop()
    {
        Transaction t = transaction;
        if (t != null)
        {
            t.stop();
        }
    }
}
