// Blu-ray player stand-in: the one output screen and its devices.
package org.havi.ui;

public class HScreen {
    private static final HScreen defaultScreen = new HScreen();
    private final HVideoDevice video = new HVideoDevice();

    public static HScreen getDefaultHScreen() {
        return defaultScreen;
    }

    public HVideoDevice getDefaultHVideoDevice() {
        return video;
    }
}
