/*
 * Maps remote-control key codes to actions on the shared PlayerControl: pause, rate changes, frame
 * steps, chapter skips, audio and subtitle switching, capture and title jumps. listeningOn
 * declares the keys and receive dispatches them; stream changes read the current selection from
 * PlaybackStateManager.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class RemoteKeyHandler implements EventReceiver {
	private final static long DELAY = 41L;
	private static RemoteKeyHandler instance = null;
	private PlayerControl player = PlayerControl.getInstance();
	private boolean subtitleToggle;

	public static RemoteKeyHandler getInstance() {
		if (instance == null)
			instance = new RemoteKeyHandler();
		return instance;
	}
	public int[] listeningOn() {
		int[] eventList = {
			KeyEvent.VK_P,
			KeyEvent.VK_PAGE_DOWN,
			KeyEvent.VK_PAGE_UP,
			KeyEvent.VK_N,
			KeyEvent.VK_B,
			KeyEvent.VK_A,
			KeyEvent.VK_S,
			KeyEvent.VK_X,
			KeyEvent.VK_T,
			KeyEvent.VK_COMMA,
			KeyEvent.VK_F,
			KeyEvent.VK_D,
			KeyEvent.VK_C
		};
		return eventList;
	}
	/**
	 * Any action's exception is printed and swallowed, and false is returned for every key; codes
	 * outside the switch do nothing.
	 */
	public boolean receive(int code, Object data) {
		try {
			switch (code) {
				case KeyEvent.VK_P:
					togglePause();
					break;
				case KeyEvent.VK_PAGE_DOWN:
					slowDown();
					break;
				case KeyEvent.VK_PAGE_UP:
					speedUp();
					break;
				case KeyEvent.VK_S:
					// When subtitleToggle is set, S cycles through an off state; otherwise it only
					// wraps to the next track.
					if (subtitleToggle) {
						cycleSubtitle();
					} else {
						nextSubtitle();
					}
					break;
				case KeyEvent.VK_X:
					player.setSubtitleFlag(!player.getSubtitleFlag());
					break;
				case KeyEvent.VK_C:
					player.captureScreen();
					break;
				case KeyEvent.VK_N:
					player.skipToNextMark();
					break;
				case KeyEvent.VK_B:
					player.skipToPreviousMark();
					break;
				case KeyEvent.VK_F:
					step(true);
					break;
				case KeyEvent.VK_D:
					step(false);
					break;
				case KeyEvent.VK_T:
					PlaybackManager.getInstance().jumpToTitle(0);
					break;
				case KeyEvent.VK_A:
					nextAudio();
					break;
				case KeyEvent.VK_COMMA:
					player.forceEndPL();
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	private void togglePause() {
		if (player.isPaused())
			player.resume();
		else
			player.pause();
	}
	private void slowDown() {
		float rate = player.getRate();
		// Rate trace: 2 halves to 1, 1 pauses, otherwise a paused player goes to -1, and negative
		// rates double, so -1 becomes -2, then -4.
		if (rate == 1.0F) {
			player.pause();
		} else if (player.isPaused()) {
			player.setRate(-1);
		} else if (rate > 0) {
			player.setRate(rate / 2);
		} else {
			player.setRate(rate * 2);
		}
	}
	private void speedUp() {
		float rate = player.getRate();
		if (player.isPaused()) {
			player.resume();
		} else if (rate >= 1) {
			player.setRate(rate * 2);
		} else if (rate == -1) {
			player.setRate(0);
		} else if (rate < 0) {
			player.setRate(rate / 2);
		}
	}
	// Steps a single frame: plays briefly in the given direction, then pauses again
	private void step(boolean forward) {
		// Stepping starts only from a rate of 0, so F and D do nothing while playback is running.
		if (player.getRate() != 0) {
			return;
		}
		int dir = forward ? 1 : -1;
		player.setRate(dir * 1.0F);
		ThreadUtil.sleep(DELAY);
		player.pause();
	}
	private void cycleSubtitle() {
		PlaybackState ps = PlaybackStateManager.getInstance().getPlaybackState();
		int subtitles = ps.getNumberOfSubtitles();
		if (subtitles > 0) {
			if (!player.getSubtitleFlag()) {
				player.setSubtitle(1);
				player.setSubtitleFlag(true);
			} else {
				int cur = ps.getSubtitleSet();
				// Subtitle numbers are 1-based; with 3 tracks, repeated presses run off, 1, 2, 3,
				// off.
				if (cur == subtitles) {
					player.setSubtitleFlag(false);
				} else {
					cur %= subtitles;
					player.setSubtitle(cur + 1);
				}
			}
		}
	}
	private void nextSubtitle() {
		PlaybackState ps = PlaybackStateManager.getInstance().getPlaybackState();
		int subtitles = ps.getNumberOfSubtitles();
		if (subtitles > 0) {
			int cur = ps.getSubtitleSet();
			// The modulo wraps the last track back to 1: with 3 tracks, 3 becomes 0 and is set as
			// 1.
			cur %= subtitles;
			player.setSubtitle(cur + 1);
		}
	}
	private void nextAudio() {
		PlaybackState ps = PlaybackStateManager.getInstance().getPlaybackState();
		int audios = ps.getNumberOfAudioStreams();
		if (audios > 0) {
			int cur = ps.getAudioSet();
			// Same wrap as nextSubtitle, over the audio streams.
			cur %= audios;
			player.setAudio(cur + 1);
		}
	}
}
