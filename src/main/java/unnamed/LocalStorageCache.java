/*
 * Wraps one JMF player that is created on a disc playlist, switched between playlists through its
 * PlayListChangeControl instead of being rebuilt, and released by close(). Starting a title stops
 * the player, selects the title's playlist if it differs, seeks to a nanosecond time or an entry
 * mark, and starts at rate 1. Start, end and mark events, and stream changes made through this
 * class, go out through sendEvent under their handler names. Rate changes go to PlaybackListener
 * instead. The playback, audio and subtitle controls are fetched once for each created player and
 * serve the mark and stream methods.
 */
package unnamed;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.Time;

import org.bluray.media.AudioControl;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.SubtitlingControl;
import org.bluray.net.BDLocator;

/**
 * The playlist player: one JMF player on the disc's playlists (bd://PLAYLIST:nnnnn). Its events
 * go, with the source id "playlist", to the state that started the playlist.
 */
public class LocalStorageCache extends PlayerControl implements ControllerListener, org.bluray.media.PlaybackListener
{
    // Values of getVideoResolutionConstant; 0 = unknown
    public static final int RESOLUTION_SD_4_3 = 1;
    public static final int RESOLUTION_SD_16_9 = 2;
    public static final int RESOLUTION_720 = 3;
    public static final int RESOLUTION_1080 = 4;
    public static final int RESOLUTION_2160 = 5;

    private static LocalStorageCache instance;

    private Player player;
    /**
     * True after close(). While player is still non-null, this tells open() to build a new player
     * instead of reusing the released one.
     */
    private boolean closed;
    private PlayListChangeControl playListControl;
    private PlaybackControl playbackControl;
    private AudioControl audioControl;
    private SubtitlingControl subtitlingControl;
    // the selected playlist (nnnnn.mpls)
    private int playlist = -1;
    // set when a playlist is started, cleared by its StartEvent
    private volatile boolean starting;

    /**
     * Synchronized so that concurrent first calls create only one instance, which all states then
     * share.
     */
    public static synchronized LocalStorageCache getInstance()
    {
        if (instance == null)
        {
            instance = new LocalStorageCache();
        }
        return instance;
    }

    public String getId()
    {
        // Matches the playlist_ prefix of MediaInfo's event handlers, such as
        // playlist_onMediaStart.
        return "playlist";
    }

    // Creates the player on the top-menu playlist; it is not started
    public void init(int topMenuPlaylistId)
    {
        // open does nothing while a live player exists, so only the first call's id matters until
        // close().
        open(topMenuPlaylistId);
    }

    private static String locator(int id)
    {
        StringBuffer s = new StringBuffer(String.valueOf(id));
        while (s.length() < 5)
        {
            s.insert(0, '0');
        }
        return s.insert(0, "bd://PLAYLIST:").toString();
    }

    // Creates the player once, and again after close
    private synchronized void open(int id)
    {
        // A live player is reused whatever id is asked for, because play switches playlists
        // itself. After close, a new player is built on the requested id.
        if (player != null && !closed)
        {
            return;
        }
        try
        {
            // createRealizedPlayer blocks until the player is realized, so its controls can be
            // fetched straight away.
            Player p = Manager.createRealizedPlayer(new MediaLocator(locator(id)));
            playListControl = (PlayListChangeControl) p.getControl("org.bluray.media.PlayListChangeControl");
            playbackControl = (PlaybackControl) p.getControl("org.bluray.media.PlaybackControl");
            audioControl = (AudioControl) p.getControl("org.bluray.media.PrimaryAudioControl");
            subtitlingControl = (SubtitlingControl) p.getControl("org.bluray.media.SubtitlingControl");
            p.addControllerListener(this);
            playbackControl.addPlaybackControlListener(this);
            // player, closed and playlist are set only after both listeners are registered. If any
            // step throws, the exception is printed and these three keep their previous values.
            player = p;
            closed = false;
            playlist = id;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void startPlaylist(MediaItem t)
    {
        play(t, 0, 0);
    }

    public void startPlaylistAtTime(MediaItem t, long time)
    {
        play(t, time, 0);
    }

    public void startPlaylistAtMark(MediaItem t, int entryMark)
    {
        play(t, 0, entryMark);
    }

    // Selects the title's playlist, moves to the time or entry mark and starts at normal speed;
    // the events go to the current state
    private void play(MediaItem item, long time, int entryMark)
    {
        // The cast requires a PlayableTitle, whose id is the playlist number.
        PlayableTitle t = (PlayableTitle) item;
        // Set before the player starts, so the events of this start go to the state that is
        // current now.
        setController(AppContext.getInstance().getCurrentState());
        open(t.getId());
        try
        {
            player.stop();
            // A freshly opened player already sits on this playlist, because open set playlist.
            // The playlist is selected only when the shared player is on another one.
            if (t.getId() != playlist)
            {
                playListControl.selectPlayList(new BDLocator(locator(t.getId())));
                playlist = t.getId();
            }
            player.setMediaTime(new Time(time));
            // Entry mark 0 means none. A positive mark is applied after the time seek.
            if (entryMark > 0)
            {
                skipToMark(entryMark);
            }
            // Rate 1 undoes any trick-play speed left over from earlier playback.
            player.setRate(1);
            // Set before start(), so the StartEvent, which may arrive at once on the player's
            // event thread, is seen as this start. The field is volatile for that other thread.
            starting = true;
            player.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // The id of the selected playlist (nnnnn.mpls)
    public int getPlaylist()
    {
        return playlist;
    }

    public Player getPlayer()
    {
        return player;
    }

    public void stop()
    {
        if (player != null)
        {
            player.stop();
        }
    }

    // Releases the player; the next playlist start creates a new one
    public synchronized void close()
    {
        if (player != null && !closed)
        {
            closed = true;
            player.close();
        }
    }

    public void controllerUpdate(ControllerEvent event)
    {
        if (event instanceof StartEvent)
        {
            // Only the first StartEvent after play sends onMediaStart and onMediaPresented.
            // StartEvents from starts not made through play are ignored.
            if (starting)
            {
                starting = false;
                sendEvent(this, null, "onMediaStart");
                sendEvent(this, null, "onMediaPresented");
            }
        }
        else if (event instanceof EndOfMediaEvent)
        {
            sendEvent(this, null, "onMediaEnd");
        }
        else if (event instanceof RateChangeEvent)
        {
            // Rate changes bypass the state and carry the new rate as a Float.
            PlaybackListener.fire("onRateChangeEvent", new Float(((RateChangeEvent) event).getRate()));
        }
    }

    public void markReached(PlaybackMarkEvent event)
    {
        // The mark is boxed as an Integer, the type that MediaInfo.playlist_onMarkReached casts
        // to.
        sendEvent(this, new Integer(event.getMark()), "onMarkReached");
    }

    // ---- rate and time

    public float getRate()
    {
        return player == null ? 1 : player.getRate();
    }

    public void setRate(float rate)
    {
        if (player != null)
        {
            player.setRate(rate);
        }
    }

    public long getMediaTime()
    {
        // Nanoseconds, the unit MediaInfo uses for startTime and mediaTime. Returns 0 before any
        // player exists.
        return player == null ? 0 : player.getMediaNanoseconds();
    }

    public void setMediaTime(long time)
    {
        if (player != null)
        {
            player.setMediaTime(new Time(time));
        }
    }

    // ---- marks

    public void skipToMark(int entryMark)
    {
        playbackControl.skipToMark(entryMark);
    }

    public void skipToNextMark()
    {
        // Moves among entry marks only.
        playbackControl.skipToNextMark(PlaybackControl.ENTRYMARK);
    }

    public void skipToPreviousMark()
    {
        playbackControl.skipToPreviousMark(PlaybackControl.ENTRYMARK);
    }

    public void forceEndPL()
    {
        // Reports the end itself, so the state reacts as if the media had run out even though the
        // player sent no EndOfMediaEvent.
        stop();
        sendEvent(this, null, "onMediaEnd");
    }

    // ---- streams; a change is reported to the state

    public void setAudio(int stream)
    {
        // The previous number is read first, so an event goes out only when the selection really
        // changes. A rejected selection is printed and reported to nobody.
        int previous = audioControl.getCurrentStreamNumber();
        try
        {
            audioControl.selectStreamNumber(stream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        if (stream != previous)
        {
            sendEvent(this, new Integer(stream), "onPrimaryAudioChange");
        }
    }

    public int getSubtitle()
    {
        return subtitlingControl.getCurrentStreamNumber();
    }

    public void setSubtitle(int stream)
    {
        // Same pattern as setAudio: a failed select sends nothing, and neither does an unchanged
        // number.
        int previous = subtitlingControl.getCurrentStreamNumber();
        try
        {
            subtitlingControl.selectStreamNumber(stream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        if (stream != previous)
        {
            sendEvent(this, new Integer(stream), "onSubtitleChange");
        }
    }

    public boolean getSubtitleFlag()
    {
        return subtitlingControl.isSubtitlingOn();
    }

    public void setSubtitleFlag(boolean on)
    {
        boolean previous = subtitlingControl.isSubtitlingOn();
        // Unlike the stream setters there is no catch here, so a failure of setSubtitling reaches
        // the caller.
        subtitlingControl.setSubtitling(on);
        if (on != previous)
        {
            // Boxed as a Boolean, the type that MediaInfo.playlist_onSubtitleFlagChange casts to.
            sendEvent(this, Boolean.valueOf(on), "onSubtitleFlagChange");
        }
    }

    // ---- other

    public void captureScreen()
    {
        new ScreenCapture(null, null).capture();
    }

    // Resolution class of a video stream, one of the RESOLUTION_ values, 0 = unknown
    public int getVideoResolutionConstant(int width, int height, boolean is43)
    {
        // Only the height decides the HD classes: 3840x2160 gives 5, 1920x1080 gives 4 and
        // 1280x720 gives 3.
        if (height >= 2160)
        {
            return RESOLUTION_2160;
        }
        if (height >= 1080)
        {
            return RESOLUTION_1080;
        }
        if (height >= 720)
        {
            return RESOLUTION_720;
        }
        // Below 720 lines the aspect flag picks the class. 720x480 gives 1 with is43 and 2 without
        // it. A zero or negative size gives 0.
        if (height > 0 && width > 0)
        {
            return is43 ? RESOLUTION_SD_4_3 : RESOLUTION_SD_16_9;
        }
        return 0;
    }
}
