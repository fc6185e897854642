/*
 * Holds fourteen public int constants with values from 0 to 3, many repeated, so a value alone
 * cannot tell which level constant produced it.
 */
package com.garsatec.playback;

/**
 * Playback level values.
 */
public class PlaybackLevels {
    public static final int PLAYBACK_LEVEL_1 = 1;
    public static final int PLAYBACK_LEVEL_2 = 3;
    public static final int PLAYBACK_LEVEL_3 = 3;
    public static final int PLAYBACK_LEVEL_4 = 1;
    /**
     * The only level with value zero.
     */
    public static final int PLAYBACK_LEVEL_5 = 0;
    public static final int PLAYBACK_LEVEL_6 = 1;
    public static final int PLAYBACK_LEVEL_7 = 1;
    public static final int PLAYBACK_LEVEL_8 = 1;
    public static final int PLAYBACK_LEVEL_9 = 1;
    public static final int PLAYBACK_LEVEL_10 = 1;

    public static final int PLAYBACK_LEVEL_11 = 3;

    public static final int PLAYBACK_LEVEL_12 = 3;
    public static final int PLAYBACK_LEVEL_13 = 3;
    /**
     * The only level with value two.
     */
    public static final int PLAYBACK_LEVEL_14 = 2;

}
