// Blu-ray player stand-in: a disc locator, "bd://PLAYLIST:nnnnn[.MARK:mmmmm]" or a title "bd://N" (N in hex).
package org.bluray.net;

import javax.tv.locator.Locator;

import org.davic.net.InvalidLocatorException;

public class BDLocator implements Locator {
    private final String url;
    private int titleNumber = -1;
    private int playListId = -1;
    private int markId = -1;

    public BDLocator(String url) throws InvalidLocatorException {
        this.url = url;
        if (url == null || !url.startsWith("bd://")) {
            throw new InvalidLocatorException(String.valueOf(url));
        }
        String rest = url.substring(5);
        try {
            if (rest.startsWith("PLAYLIST:")) {
                int dot = rest.indexOf('.');
                playListId = Integer.parseInt(rest.substring(9, dot < 0 ? rest.length() : dot));
                if (dot >= 0) {
                    if (!rest.startsWith("MARK:", dot + 1)) {
                        throw new InvalidLocatorException(url);
                    }
                    markId = Integer.parseInt(rest.substring(dot + 6));
                }
            } else {
                titleNumber = Integer.parseInt(rest, 16);
            }
        } catch (NumberFormatException e) {
            throw new InvalidLocatorException(url);
        }
    }

    /** The playlist number, or -1 when the locator names none. */
    public int getPlayListId() {
        return playListId;
    }

    /** The mark number, or -1 when the locator names none. */
    public int getMarkId() {
        return markId;
    }

    /** The title number, or -1 when the locator names none. */
    public int getTitleNumber() {
        return titleNumber;
    }

    public String toExternalForm() {
        return url;
    }

    public String toString() {
        return url;
    }
}
