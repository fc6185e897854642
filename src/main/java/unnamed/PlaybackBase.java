package unnamed;

// Base of the stream selection engine.
public abstract class PlaybackBase {
}
