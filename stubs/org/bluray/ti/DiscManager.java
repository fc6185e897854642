// Blu-ray player stand-in: tells which disc is in the player (its id comes from the disc description).
package org.bluray.ti;

import java.io.IOException;

import player.DiscInfo;

public class DiscManager {
    private static final DiscManager instance = new DiscManager();

    public static DiscManager getDiscManager() {
        return instance;
    }

    /** The disc at bluray.vfs.root, or null when its description cannot be read (no disc). */
    public Disc getCurrentDisc() {
        final DiscInfo info;
        try {
            info = DiscInfo.get();
        } catch (IOException e) {
            return null;
        }
        return new Disc() {
            public String getId() {
                return info.getDiscId();
            }
        };
    }
}
