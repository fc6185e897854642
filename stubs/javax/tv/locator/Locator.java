// Blu-ray player stand-in: a locator of something on the disc.
package javax.tv.locator;

public interface Locator {
    String toExternalForm();
}
