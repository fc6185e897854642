// Blu-ray player stand-in: mark navigation within the current playlist.
package org.bluray.media;

import javax.media.Control;

public interface PlaybackControl extends Control {
    int ENTRYMARK = 1;

    void addPlaybackControlListener(PlaybackListener listener);

    void removePlaybackControlListener(PlaybackListener listener);

    /** mark is the 0-based entry mark index. */
    void skipToMark(int mark) throws IllegalArgumentException;

    boolean skipToNextMark(int type) throws IllegalArgumentException;

    boolean skipToPreviousMark(int type) throws IllegalArgumentException;
}
