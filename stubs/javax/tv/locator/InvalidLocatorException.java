// Blu-ray player stand-in: a locator that names nothing the player has.
package javax.tv.locator;

public class InvalidLocatorException extends Exception {
    public InvalidLocatorException(Locator locator) {
        super(String.valueOf(locator));
    }
}
