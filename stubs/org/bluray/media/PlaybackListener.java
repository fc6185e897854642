// Blu-ray player stand-in: told when playback reaches an entry mark.
package org.bluray.media;

public interface PlaybackListener {
    void markReached(PlaybackMarkEvent event);
}
