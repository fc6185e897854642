// Blu-ray player stand-in: audio stream selection (PSR1).
package org.bluray.media;

import javax.media.Control;

public interface AudioControl extends Control {
    int getCurrentStreamNumber();

    void selectStreamNumber(int num) throws StreamNotAvailableException;
}
