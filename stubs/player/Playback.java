// Blu-ray player stand-in: plugs the playlist player into JMF's own player lookup.
package player;

import java.util.Vector;

import javax.media.PackageManager;

public class Playback {
    /**
     * Adds the package prefix "player" to JMF's protocol and content prefix lists (in memory only),
     * so that Manager.createPlayer finds player.media.protocol.bd.DataSource and
     * player.media.content.bluray.Handler for bd:// locators.
     */
    public static synchronized void install() {
        Vector protocols = PackageManager.getProtocolPrefixList();
        if (!protocols.contains("player")) {
            protocols.addElement("player");
            PackageManager.setProtocolPrefixList(protocols);
        }
        Vector contents = PackageManager.getContentPrefixList();
        if (!contents.contains("player")) {
            contents.addElement("player");
            PackageManager.setContentPrefixList(contents);
        }
    }
}
