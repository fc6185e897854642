package unnamed;

/**
 * The player's stream and rate controls. The one instance is the playlist player
 * (LocalStorageCache); its events go out with the source id "playlist".
 */
public abstract class PlaybackRateController extends EventSender implements EventSource
{
    /**
     * Always the playlist player; no other implementation is ever returned.
     */
    public static PlaybackRateController getInstance()
    {
        return LocalStorageCache.getInstance();
    }

    // Subtitle (PG) stream number, 1-based
    public abstract int getSubtitle();

    /**
     * 1-based, like getSubtitle.
     */
    public abstract void setSubtitle(int stream);

    // Whether subtitles are shown
    public abstract boolean getSubtitleFlag();

    public abstract void setSubtitleFlag(boolean on);

    // Primary audio stream number, 1-based
    public abstract void setAudio(int stream);

    // 0 = paused, 1 = normal, negative = reverse
    public abstract float getRate();

    /**
     * Same scale as getRate: 0 pauses and a negative value plays backward.
     */
    public abstract void setRate(float rate);
}
