// Blu-ray player stand-in: the description of the disc in the player, read from <bluray.vfs.root>/player.properties.
package player;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keys: disc.id; playlist.N.seconds (length); playlist.N.marks (entry mark times in seconds, comma
 * separated); xlets (comma separated entries class/orgId/appId[/title], ids in hex, "title" marks a
 * title-bound xlet).
 */
public class DiscInfo {
    private static DiscInfo current;

    private final String root;
    private final Properties props = new Properties();

    private DiscInfo(String root) throws IOException {
        this.root = root;
        InputStream in = new FileInputStream(new File(root, "player.properties"));
        try {
            props.load(in);
        } finally {
            in.close();
        }
    }

    /** The description of the disc at bluray.vfs.root, read again when the root changes. */
    public static synchronized DiscInfo get() throws IOException {
        String root = System.getProperty("bluray.vfs.root");
        if (current == null || !current.root.equals(root)) {
            current = new DiscInfo(String.valueOf(root));
        }
        return current;
    }

    public String getDiscId() {
        return props.getProperty("disc.id");
    }

    public boolean hasPlaylist(int id) {
        return props.getProperty("playlist." + id + ".seconds") != null;
    }

    public double getSeconds(int id) {
        return Double.parseDouble(props.getProperty("playlist." + id + ".seconds").trim());
    }

    /** Entry mark times in seconds, in mark order. */
    public double[] getMarks(int id) {
        StringTokenizer st = new StringTokenizer(props.getProperty("playlist." + id + ".marks", ""), ", ");
        double[] marks = new double[st.countTokens()];
        for (int i = 0; i < marks.length; i++) {
            marks[i] = Double.parseDouble(st.nextToken());
        }
        return marks;
    }

    /** Each entry is String[] { class, orgId, appId[, "title"] }. */
    public Vector getXlets() {
        Vector list = new Vector();
        StringTokenizer st = new StringTokenizer(props.getProperty("xlets", ""), ", ");
        while (st.hasMoreTokens()) {
            StringTokenizer parts = new StringTokenizer(st.nextToken(), "/");
            String[] entry = new String[parts.countTokens()];
            for (int i = 0; i < entry.length; i++) {
                entry[i] = parts.nextToken();
            }
            list.addElement(entry);
        }
        return list;
    }
}
