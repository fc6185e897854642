package unnamed;

import java.io.File;
import java.util.LinkedList;

import player.Launcher;

/**
 * Test helper: starts the disc's xlets on the player stand-in, headless, as the launcher does,
 * and waits for the program to reach a state or a menu. Each test class runs in its own JVM
 * (see the pom), since the program's parts are singletons.
 */
public class DiscPlayer {

	public static final long TIMEOUT = 20000;

	public final Launcher launcher;

	private DiscPlayer(Launcher launcher) {
		this.launcher = launcher;
	}

	/** Fresh persistent storage, media time 40 times faster than the clock, the disc in disc/. */
	public static DiscPlayer start() throws Exception {
		// A fresh folder per run keeps bookmarks from earlier runs out; nanoTime keeps the names
		// apart.
		File persistent = new File("target/persistent-" + System.nanoTime());
		System.setProperty("dvb.persistent.root", persistent.getAbsolutePath());
		// A timescale set from outside, e.g. with -D, is kept.
		if (System.getProperty("player.timescale") == null) {
			System.setProperty("player.timescale", "40");
		}
		// Relative to the working directory, where DiscDataGenerator writes by default.
		return new DiscPlayer(Launcher.start(new File("disc")));
	}

	/** Starts the disc and waits for the top menu. */
	public static DiscPlayer startAtTopMenu() throws Exception {
		DiscPlayer disc = start();
		disc.waitForState("MAIN_MENU");
		disc.waitForScreen("firstTierMenu");
		return disc;
	}

	public static String state() {
		MediaInfo s = AppContext.getInstance().getCurrentState();
		return s == null ? null : s.getStateName();
	}

	public static String topScreen() {
		LinkedList stack = AppNavigator.getInstance().getScreenStack();
		return stack.isEmpty() ? null : ((BaseScreen) stack.getLast()).getId();
	}

	public static int playlist() {
		return LocalStorageCache.getInstance().getPlaylist();
	}

	public void key(int keyCode) throws InterruptedException {
		launcher.sendKey(keyCode);
		// Gives the program time to handle the key before the test checks.
		Thread.sleep(300);
	}

	/** Waits until the program is in the state with the media presented. */
	public void waitForState(String name) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end) {
			MediaInfo s = AppContext.getInstance().getCurrentState();
			// Also waits for the media to be presented, not only for the state name.
			if (s != null && name.equals(s.getStateName()) && s.stateMediaPresented) {
				// Extra settle time before the test goes on.
				Thread.sleep(300);
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("state " + name + " not reached; state is " + state());
	}

	/** Waits until the screen is the top of the menu stack. */
	public void waitForScreen(String id) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end) {
			if (id.equals(topScreen())) {
				Thread.sleep(300);
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("screen " + id + " not open; top is " + topScreen());
	}

	/**
	 * The playlists the program's player starts from now on, in order (Integer ids), the one
	 * playing now first.
	 */
	public static java.util.Vector recordPlaylists() {
		final java.util.Vector played = new java.util.Vector();
		javax.media.Player p = LocalStorageCache.getInstance().getPlayer();
		p.addControllerListener(new javax.media.ControllerListener() {
			public void controllerUpdate(javax.media.ControllerEvent e) {
				// a playlist resumed after a pause (or started as the recorder is added) counts once
				Integer pl = new Integer(playlist());
				synchronized (played) {
					// Only StartEvents count, and a repeat of the last id is skipped; e.g. A,
					// pause, A gives [A].
					if (e instanceof javax.media.StartEvent && (played.isEmpty() || !pl.equals(played.lastElement()))) {
						played.addElement(pl);
					}
				}
			}
		});
		// Same lock as the listener, so a start seen both here and as an event is added only once.
		synchronized (played) {
			if (p.getState() == javax.media.Controller.Started && played.isEmpty()) {
				played.addElement(new Integer(playlist()));
			}
		}
		return played;
	}
}
