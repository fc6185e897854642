// Blu-ray player stand-in: playback reached an entry mark.
package org.bluray.media;

import java.util.EventObject;

public class PlaybackMarkEvent extends EventObject {
    private final int mark;

    public PlaybackMarkEvent(Object source, int mark) {
        super(source);
        this.mark = mark;
    }

    /** The 0-based entry mark index. */
    public int getMark() {
        return mark;
    }
}
