// Blu-ray player stand-in: a locator string the player cannot parse.
package org.davic.net;

public class InvalidLocatorException extends Exception {
    public InvalidLocatorException(String s) {
        super(s);
    }
}
