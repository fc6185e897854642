// Blu-ray player stand-in: JMF's source for "bd://PLAYLIST:" locators of playlists the disc has.
package player.media.protocol.bd;

import java.io.IOException;

import javax.media.Time;

import org.bluray.net.BDLocator;
import org.davic.net.InvalidLocatorException;

import player.DiscInfo;

public class DataSource extends javax.media.protocol.DataSource {
    public String getContentType() {
        return "bluray";
    }

    /** Fails for anything but a playlist of the disc, so that JMF finds no player for it. */
    public void connect() throws IOException {
        try {
            if (!DiscInfo.get().hasPlaylist(new BDLocator(getLocator().toExternalForm()).getPlayListId())) {
                throw new IOException("no such playlist: " + getLocator());
            }
        } catch (InvalidLocatorException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void disconnect() {
    }

    public void start() throws IOException {
    }

    public void stop() throws IOException {
    }

    public Object getControl(String controlType) {
        return null;
    }

    public Object[] getControls() {
        return new Object[0];
    }

    public Time getDuration() {
        return DURATION_UNKNOWN;
    }
}
