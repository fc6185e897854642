// Blu-ray player stand-in: a size in normalised screen units (1 = full screen).
package org.havi.ui;

public class HScreenDimension {
    public float width;
    public float height;

    public HScreenDimension(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
