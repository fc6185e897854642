// Blu-ray player stand-in: JMF's content handler for "bluray" sources, the playlist player.
package player.media.content.bluray;

import player.PlaylistPlayer;

public class Handler extends PlaylistPlayer {
}
