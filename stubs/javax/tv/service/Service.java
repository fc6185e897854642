// Blu-ray player stand-in: something the player can present (on a disc, a title).
package javax.tv.service;

import javax.tv.locator.Locator;

public interface Service {
    Locator getLocator();
}
