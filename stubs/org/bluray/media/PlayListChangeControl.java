// Blu-ray player stand-in: switches the playlist a player plays.
package org.bluray.media;

import javax.media.Control;

import org.bluray.net.BDLocator;

public interface PlayListChangeControl extends Control {
    /** Stops the player if started and moves it to the start (or the mark) of the given playlist. */
    void selectPlayList(BDLocator locator) throws InvalidPlayListException;

    BDLocator getCurrentPlayList();
}
