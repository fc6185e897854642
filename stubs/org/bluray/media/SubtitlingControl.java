// Blu-ray player stand-in: subtitle (PG) stream selection and display (PSR2).
package org.bluray.media;

import javax.media.Control;

public interface SubtitlingControl extends Control {
    int getCurrentStreamNumber();

    void selectStreamNumber(int num) throws StreamNotAvailableException;

    boolean isSubtitlingOn();

    /** Returns whether subtitles were on before. */
    boolean setSubtitling(boolean on);
}
