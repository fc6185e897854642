// Blu-ray player stand-in: one video plane configuration (its pixel resolution).
package org.havi.ui;

import java.awt.Dimension;

public class HVideoConfiguration {
    private final Dimension resolution;

    public HVideoConfiguration(Dimension resolution) {
        this.resolution = resolution;
    }

    public Dimension getPixelResolution() {
        return new Dimension(resolution);
    }
}
