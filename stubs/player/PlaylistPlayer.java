// Blu-ray player stand-in: the JMF Player of a disc playlist (bd://PLAYLIST:nnnnn), timed by the wall clock.
package player;

import java.awt.Component;
import java.io.IOException;
import java.util.Vector;

import javax.media.ClockStoppedException;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DeallocateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.GainControl;
import javax.media.IncompatibleSourceException;
import javax.media.IncompatibleTimeBaseException;
import javax.media.MediaLocator;
import javax.media.MediaTimeSetEvent;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RateChangeEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.StartEvent;
import javax.media.StopAtTimeEvent;
import javax.media.StopByRequestEvent;
import javax.media.SystemTimeBase;
import javax.media.Time;
import javax.media.TimeBase;
import javax.media.protocol.DataSource;

import org.bluray.media.InvalidPlayListException;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.StreamNotAvailableException;
import org.bluray.media.SubtitlingControl;
import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.davic.net.InvalidLocatorException;

/**
 * Media time runs at wall clock speed times the rate times the system property player.timescale
 * (default 1). One worker thread per player advances the clock (entry marks, end of media) and
 * delivers the events in the order they were posted. The playlist's length and entry marks come
 * from the disc description (DiscInfo). Stream selection writes PSR1/PSR2; the player keeps PSR5
 * (chapter, 1-based, 0xFFFF = none) and PSR6 (playlist) up to date.
 */
public class PlaylistPlayer implements Player {
    private static final long SEC = 1000000000L;

    // the player started last, whose playlist the remote's trick play keys speed up or reverse
    private static volatile PlaylistPlayer playing;

    private final double timescale = Double.parseDouble(System.getProperty("player.timescale", "1.0"));
    private final TimeBase timeBase = new SystemTimeBase();
    private final Vector listeners = new Vector();
    private final Vector markListeners = new Vector();
    private final Vector queue = new Vector();
    private final Control[] controls = { new Marks(), new PlayLists(), new Audio(), new Subtitles() };

    private int state = Unrealized;
    private int target = Unrealized;
    private boolean closed;
    private BDLocator locator;
    private int playlist;
    private long length;
    private long[] marks;
    private boolean started;
    private float rate = 1.0f;
    private long base;       // media time at wallStart
    private long wallStart;  // System.nanoTime() when base was taken
    private long checked;    // entry marks before this media time have been reported
    private Time stopTime = RESET;

    // ---- source and playlist

    public void setSource(DataSource source) throws IOException, IncompatibleSourceException {
        MediaLocator ml = source.getLocator();
        if (ml == null || !"bd".equals(ml.getProtocol())) {
            throw new IncompatibleSourceException("not a bd locator: " + ml);
        }
        try {
            load(new BDLocator(ml.toExternalForm()));
        } catch (InvalidLocatorException e) {
            throw new IncompatibleSourceException(e.getMessage());
        } catch (InvalidPlayListException e) {
            throw new IncompatibleSourceException(e.getMessage());
        }
        Thread worker = new Thread("bd-player") {
            public void run() {
                work();
            }
        };
        worker.setDaemon(true);
        worker.start();
    }

    private synchronized void load(BDLocator loc) throws IOException, InvalidPlayListException {
        DiscInfo disc = DiscInfo.get();
        int id = loc.getPlayListId();
        if (id < 0 || !disc.hasPlaylist(id)) {
            throw new InvalidPlayListException("no such playlist: " + loc);
        }
        double[] seconds = disc.getMarks(id);
        long[] ns = new long[seconds.length];
        for (int i = 0; i < ns.length; i++) {
            ns[i] = (long) (seconds[i] * SEC);
        }
        if (loc.getMarkId() >= ns.length) {
            throw new InvalidPlayListException("no such mark: " + loc);
        }
        locator = loc;
        playlist = id;
        length = (long) (disc.getSeconds(id) * SEC);
        marks = ns;
        base = loc.getMarkId() < 0 ? 0 : marks[loc.getMarkId()];
        checked = base;
        RegisterAccess.getInstance().setPSR(6, id);
        updateChapter(base);
    }

    // ---- clock

    private synchronized long now() {
        if (!started) {
            return base;
        }
        return base + (long) ((System.nanoTime() - wallStart) * (double) rate * timescale);
    }

    private void rebase() {
        base = now();
        wallStart = System.nanoTime();
    }

    public synchronized void setMediaTime(Time t) {
        rebase();
        base = Math.max(0, Math.min(length, t.getNanoseconds()));
        checked = base;
        updateChapter(base);
        post(new MediaTimeSetEvent(this, new Time(base)));
    }

    public Time getMediaTime() {
        return new Time(now());
    }

    public long getMediaNanoseconds() {
        return now();
    }

    public synchronized float setRate(float r) {
        rebase();
        rate = r;
        post(new RateChangeEvent(this, r));
        return r;
    }

    public synchronized float getRate() {
        return rate;
    }

    /**
     * The remote's trick play on the playlist playing: fast forward (step 1) goes to 2, 4, 8,
     * rewind (step -1) to -2, -4, -8, play (step 0) back to 1. Nothing while no playlist plays.
     */
    static void trickPlay(int step) {
        PlaylistPlayer p = playing;
        if (p == null) {
            return;
        }
        synchronized (p) {
            if (!p.started) {
                return;
            }
            float r = p.rate;
            if (step == 0) {
                r = 1;
            } else if (step * r > 1) {
                r = Math.max(-8, Math.min(8, r * 2));
            } else {
                r = step * 2;
            }
            p.setRate(r);
        }
    }

    public synchronized Time getDuration() {
        return new Time(length);
    }

    public synchronized void setStopTime(Time t) {
        stopTime = t;
    }

    public synchronized Time getStopTime() {
        return stopTime;
    }

    public Time getSyncTime() {
        return getMediaTime();
    }

    public TimeBase getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(TimeBase tb) throws IncompatibleTimeBaseException {
        if (tb != null && tb != timeBase) {
            throw new IncompatibleTimeBaseException();
        }
    }

    public synchronized Time mapToTimeBase(Time t) throws ClockStoppedException {
        if (!started || rate == 0) {
            throw new ClockStoppedException();
        }
        long wall = wallStart + (long) ((t.getNanoseconds() - base) / (rate * timescale));
        return new Time(timeBase.getNanoseconds() + wall - System.nanoTime());
    }

    // ---- states

    public synchronized int getState() {
        return state;
    }

    public synchronized int getTargetState() {
        return target;
    }

    /**
     * The state is Realized as soon as this returns, whereas a JMF player realizes asynchronously
     * and passes through Realizing first.
     */
    public synchronized void realize() {
        if (state < Realized) {
            target = Math.max(target, Realized);
            state = Realized;
            post(new RealizeCompleteEvent(this, Unrealized, Realized, target));
        }
    }

    /**
     * Likewise Prefetched at once, with no Prefetching state in between.
     */
    public synchronized void prefetch() {
        realize();
        if (state < Prefetched) {
            target = Math.max(target, Prefetched);
            state = Prefetched;
            post(new PrefetchCompleteEvent(this, Realized, Prefetched, target));
        }
    }

    public synchronized void start() {
        if (closed || started) {
            return;
        }
        prefetch();
        target = Started;
        state = Started;
        started = true;
        playing = this;
        wallStart = System.nanoTime();
        post(new StartEvent(this, Prefetched, Started, Started, new Time(base), timeBase.getTime()));
        notifyAll();
    }

    /**
     * The time is ignored and playback starts at once, whereas JMF starts when the time base
     * reaches that time.
     */
    public void syncStart(Time at) {
        start();
    }

    public synchronized void stop() {
        if (started) {
            halt();
            post(new StopByRequestEvent(this, Started, Prefetched, Prefetched, new Time(base)));
        }
    }

    private void halt() {
        rebase();
        started = false;
        state = Prefetched;
        target = Prefetched;
    }

    /**
     * A started player is stopped first here, whereas JMF throws ClockStartedError when deallocate
     * is called on a Started controller.
     */
    public synchronized void deallocate() {
        stop();
        if (state > Realized) {
            int previous = state;
            state = Realized;
            target = Realized;
            post(new DeallocateEvent(this, previous, Realized, Realized, new Time(base)));
        }
    }

    public synchronized void close() {
        if (!closed) {
            stop();
            state = Unrealized;
            target = Unrealized;
            closed = true;
            post(new ControllerClosedEvent(this));
        }
    }

    public Time getStartLatency() {
        return new Time(0);
    }

    // ---- the worker: clock ticks and event delivery

    private synchronized void post(Object event) {
        queue.addElement(event);
        notifyAll();
    }

    private void work() {
        while (true) {
            Object[] events;
            synchronized (this) {
                try {
                    wait(10);
                } catch (InterruptedException e) {
                    return;
                }
                tick();
                events = new Object[queue.size()];
                queue.copyInto(events);
                queue.removeAllElements();
            }
            for (int i = 0; i < events.length; i++) {
                deliver(events[i]);
            }
            synchronized (this) {
                if (closed && queue.isEmpty()) {
                    return;
                }
            }
        }
    }

    private void tick() {
        if (!started || marks == null) {
            return;
        }
        long t = now();
        if (rate > 0) {
            long upTo = Math.min(t, length);
            for (int i = 0; i < marks.length; i++) {
                if (marks[i] >= checked && marks[i] < upTo) {
                    post(new PlaybackMarkEvent(this, i));
                }
            }
            checked = upTo;
        } else {
            checked = Math.max(0, t);
        }
        updateChapter(t);
        if (t >= length && rate > 0) {
            halt();
            base = length;
            post(new EndOfMediaEvent(this, Started, Prefetched, Prefetched, new Time(length)));
        } else if (t <= 0 && rate < 0) {
            // reverse play reached the start: play on at normal speed
            rebase();
            base = 0;
            rate = 1.0f;
            post(new RateChangeEvent(this, rate));
        } else if (stopTime != RESET && (rate > 0 ? t >= stopTime.getNanoseconds() : t <= stopTime.getNanoseconds())) {
            halt();
            stopTime = RESET;
            post(new StopAtTimeEvent(this, Started, Prefetched, Prefetched, new Time(base)));
        }
    }

    /** PSR5: the 1-based number of the last entry mark at or before t, 0xFFFF if none. */
    private void updateChapter(long t) {
        int chapter = 0xFFFF;
        for (int i = 0; i < marks.length && marks[i] <= t; i++) {
            chapter = i + 1;
        }
        RegisterAccess.getInstance().setPSR(5, chapter);
    }

    private void deliver(Object event) {
        Object[] to;
        if (event instanceof ControllerEvent) {
            to = listeners.toArray();
            for (int i = 0; i < to.length; i++) {
                ((ControllerListener) to[i]).controllerUpdate((ControllerEvent) event);
            }
        } else {
            to = markListeners.toArray();
            for (int i = 0; i < to.length; i++) {
                ((PlaybackListener) to[i]).markReached((PlaybackMarkEvent) event);
            }
        }
    }

    public void addControllerListener(ControllerListener l) {
        if (!listeners.contains(l)) {
            listeners.addElement(l);
        }
    }

    public void removeControllerListener(ControllerListener l) {
        listeners.removeElement(l);
    }

    // ---- controls

    public Control[] getControls() {
        return controls.clone();
    }

    /** The control that is an instance of the named class or interface, or null. */
    public Control getControl(String forName) {
        try {
            Class c = Class.forName(forName, false, getClass().getClassLoader());
            for (int i = 0; i < controls.length; i++) {
                if (c.isInstance(controls[i])) {
                    return controls[i];
                }
            }
        } catch (ClassNotFoundException e) {
            // no such control
        }
        return null;
    }

    private class Marks implements PlaybackControl {
        public void addPlaybackControlListener(PlaybackListener l) {
            if (!markListeners.contains(l)) {
                markListeners.addElement(l);
            }
        }

        public void removePlaybackControlListener(PlaybackListener l) {
            markListeners.removeElement(l);
        }

        public void skipToMark(int mark) {
            synchronized (PlaylistPlayer.this) {
                if (mark < 0 || mark >= marks.length) {
                    throw new IllegalArgumentException("no entry mark " + mark);
                }
                setMediaTime(new Time(marks[mark]));
            }
        }

        /**
         * The type argument is ignored, and only the entry marks from the disc description are
         * searched.
         */
        public boolean skipToNextMark(int type) {
            synchronized (PlaylistPlayer.this) {
                long t = now();
                for (int i = 0; i < marks.length; i++) {
                    if (marks[i] > t) {
                        skipToMark(i);
                        return true;
                    }
                }
                return false;
            }
        }

        /**
         * As with the next mark, the type argument is ignored here.
         */
        public boolean skipToPreviousMark(int type) {
            synchronized (PlaylistPlayer.this) {
                long t = now();
                for (int i = marks.length - 1; i >= 0; i--) {
                    if (marks[i] < t) {
                        skipToMark(i);
                        return true;
                    }
                }
                return false;
            }
        }

        public Component getControlComponent() {
            return null;
        }
    }

    private class PlayLists implements PlayListChangeControl {
        public void selectPlayList(BDLocator loc) throws InvalidPlayListException {
            synchronized (PlaylistPlayer.this) {
                stop();
                try {
                    load(loc);
                } catch (IOException e) {
                    throw new InvalidPlayListException(e.toString());
                }
            }
        }

        public BDLocator getCurrentPlayList() {
            synchronized (PlaylistPlayer.this) {
                return locator;
            }
        }

        public Component getControlComponent() {
            return null;
        }
    }

    private class Audio implements PrimaryAudioControl {
        public int getCurrentStreamNumber() {
            return RegisterAccess.getInstance().getPSR(1);
        }

        /**
         * Only the range 1 to 32 is checked here, not whether the playlist has that audio stream,
         * which a real player checks before selecting it.
         */
        public void selectStreamNumber(int num) throws StreamNotAvailableException {
            if (num < 1 || num > 32) {
                throw new StreamNotAvailableException("audio stream " + num);
            }
            RegisterAccess.getInstance().setPSR(1, num);
        }

        public Component getControlComponent() {
            return null;
        }
    }

    private class Subtitles implements SubtitlingControl {
        public int getCurrentStreamNumber() {
            return RegisterAccess.getInstance().getPSR(2) & 0xFFF;
        }

        /**
         * Only the range 1 to 255 is checked here, not whether the playlist carries that subtitle
         * stream.
         */
        public void selectStreamNumber(int num) throws StreamNotAvailableException {
            if (num < 1 || num > 255) {
                throw new StreamNotAvailableException("subtitle stream " + num);
            }
            RegisterAccess r = RegisterAccess.getInstance();
            r.setPSR(2, (r.getPSR(2) & 0x80000000) | num);
        }

        public boolean isSubtitlingOn() {
            return (RegisterAccess.getInstance().getPSR(2) & 0x80000000) != 0;
        }

        public boolean setSubtitling(boolean on) {
            RegisterAccess r = RegisterAccess.getInstance();
            synchronized (r) {
                boolean was = isSubtitlingOn();
                r.setPSR(2, on ? r.getPSR(2) | 0x80000000 : r.getPSR(2) & 0x7FFFFFFF);
                return was;
            }
        }

        public Component getControlComponent() {
            return null;
        }
    }

    // ---- no picture, sound or slaved controllers

    public Component getVisualComponent() {
        return null;
    }

    public GainControl getGainControl() {
        return null;
    }

    public Component getControlPanelComponent() {
        return null;
    }

    public void addController(Controller c) throws IncompatibleTimeBaseException {
        throw new IncompatibleTimeBaseException("no slaved controllers");
    }

    public void removeController(Controller c) {
    }
}
