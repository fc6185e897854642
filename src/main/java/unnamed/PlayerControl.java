package unnamed;

/**
 * Transport control of the playlist player: pause, marks and media time.
 */
public abstract class PlayerControl extends PlaybackRateController
{
    /**
     * The same object as PlaybackRateController.getInstance(), typed for transport.
     */
    public static PlayerControl getInstance()
    {
        return LocalStorageCache.getInstance();
    }

    // Pausing is rate 0
    public void pause()
    {
        setRate(0);
    }

    public void resume()
    {
        // Always resumes at normal speed, whatever the rate was before the pause.
        setRate(1);
    }

    public boolean isPaused()
    {
        // Exact compare: only a rate of exactly 0 counts as paused.
        return getRate() == 0;
    }

    public void nextEntryMark()
    {
        skipToNextMark();
    }

    public abstract void skipToNextMark();

    public abstract void skipToPreviousMark();

    // index among the playlist's entry marks, 0-based
    public abstract void skipToMark(int entryMark);

    // nanoseconds
    public abstract long getMediaTime();

    public abstract void setMediaTime(long time);

    // Ends the current playlist now, as if it had played to its end
    public abstract void forceEndPL();

    public abstract void captureScreen();
}
