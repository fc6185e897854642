// Blu-ray player stand-in: a font the disc's font index does not name.
package org.dvb.ui;

public class FontNotAvailableException extends Exception {
    public FontNotAvailableException(String s) {
        super(s);
    }
}
