// Blu-ray player stand-in: a point in normalised screen units (0,0 = top left).
package org.havi.ui;

public class HScreenPoint {
    public float x;
    public float y;

    public HScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
