// Blu-ray player stand-in: finds the titles of the disc by locator ("bd://N").
package javax.tv.service;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;

public class SIManager {
    public static SIManager createInstance() {
        return new SIManager();
    }

    public Service getService(final Locator locator) throws InvalidLocatorException {
        // Accepts any nonnegative title; real players reject titles the disc lacks.
        if (!(locator instanceof BDLocator) || ((BDLocator) locator).getTitleNumber() < 0) {
            throw new InvalidLocatorException(locator);
        }
        return new Title() {
            public Locator getLocator() {
                return locator;
            }
        };
    }
}
