/*
 * A single shared daemon thread polls every registered HoldTimer2 about every 20 ms. It keeps
 * going while XletRuntime.running is true and stop has not been called. getInstance creates the
 * one instance lazily and start launches its thread. add and remove change the Vector that each
 * polling round copies before it calls poll.
 */
package unnamed;

import java.util.Vector;

/**
 * One daemon thread that polls every running HoldTimer2 while the xlet runs.
 */
public class TimerHub implements Runnable {

	/**
	 * The pause between polling rounds, so a timer is checked no more often than this.
	 */
	private static final long POLL_MS = 20L;

	private static TimerHub instance;

	private Vector timers = new Vector();

	private Thread thread;

	private boolean stopped;

	public static synchronized TimerHub getInstance() {
		if (instance == null) {
			instance = new TimerHub();
		}
		return instance;
	}

	// Starts the thread unless it is already running
	synchronized void start() {
		// Calling start again while the thread is alive reuses that thread instead of starting a
		// second poller.
		if (thread != null && thread.isAlive()) {
			return;
		}
		// Cleared so that start after stop runs the loop again.
		stopped = false;
		thread = new Thread(this, "TimerHub");
		// A daemon thread does not keep the JVM alive once the program's other threads end.
		thread.setDaemon(true);
		thread.start();
	}

	// Ends the thread and drops every timer
	public synchronized void stop() {
		stopped = true;
		timers.removeAllElements();
		if (thread != null) {
			// The interrupt breaks the loop out of its sleep, so it ends without waiting for the
			// next round.
			thread.interrupt();
			thread = null;
		}
	}

	void add(HoldTimer2 timer) {
		// A second add of the same timer is ignored, so each timer is polled once per round.
		if (!timers.contains(timer)) {
			timers.addElement(timer);
		}
	}

	void remove(HoldTimer2 timer) {
		timers.removeElement(timer);
	}

	public void run() {
		while (XletRuntime.running && !stopped) {
			Object[] running;
			// Vector methods lock on the Vector itself, so this copy is consistent; add or remove
			// during the polls only affect the next round.
			synchronized (timers) {
				running = timers.toArray();
			}
			for (int i = 0; i < running.length; i++) {
				try {
					((HoldTimer2) running[i]).poll();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				Thread.sleep(POLL_MS);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
}
