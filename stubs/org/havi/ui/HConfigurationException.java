// Blu-ray player stand-in: a device configuration the player cannot take.
package org.havi.ui;

public class HConfigurationException extends Exception {
    public HConfigurationException(String s) {
        super(s);
    }
}
