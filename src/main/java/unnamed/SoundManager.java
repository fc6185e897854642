package unnamed;

import java.util.Hashtable;

/**
 * The sound manager: plays sound clips (SoundClip) and stops them all.
 */
public class SoundManager extends EventSender implements EventSource
{
    private static SoundManager instance;

    // the clips created so far, by locator and loop flag
    private Hashtable clips = new Hashtable();

    public static synchronized SoundManager getInstance()
    {
        if (instance == null)
        {
            instance = new SoundManager();
        }
        return instance;
    }

    public String getId()
    {
        return "sound";
    }

    // Plays a clip, for example bd://SOUND:01 or a file URL; loop repeats it until stop
    public void play(String locator, boolean loop) throws Exception
    {
        // Looping and one-shot players of one locator are separate clips, keyed "a#loop" and "a".
        String key = loop ? locator + "#loop" : locator;
        SoundClip clip = (SoundClip) clips.get(key);
        if (clip == null)
        {
            // If creation throws, nothing is stored, so the next play tries again.
            clip = new SoundClip(locator, loop);
            clips.put(key, clip);
        }
        clip.start();
    }

    // Stops and releases every clip
    public void stop()
    {
        Object[] list = clips.values().toArray();
        // The map is emptied before closing, so later plays create new players.
        clips.clear();
        for (int i = 0; i < list.length; i++)
        {
            ((SoundClip) list[i]).close();
        }
    }

    // A clip reports with a null source; the manager is the source then
    public void sendEvent(EventSource source, Object parameter, String eventName)
    {
        super.sendEvent(source == null ? this : source, parameter, eventName);
    }
}
