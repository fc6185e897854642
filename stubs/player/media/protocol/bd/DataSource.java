// Blu-ray player stand-in: JMF's source for "bd:" locators; the playlist itself is read by the content handler.
package player.media.protocol.bd;

import java.io.IOException;

import javax.media.Time;

public class DataSource extends javax.media.protocol.DataSource {
    public String getContentType() {
        return "bluray";
    }

    public void connect() throws IOException {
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
