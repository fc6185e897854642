// Blu-ray player stand-in: the disc in the player.
package org.bluray.ti;

public interface Disc {
    String getId();
}
