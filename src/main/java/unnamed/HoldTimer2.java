package unnamed;

/**
 * Named timer that sends "onTimerTick" to its screen, so the controller's
 * "<name>_onTimerTick" runs. The period is in ms of wall-clock time, or in ns of media time.
 */
public class HoldTimer2 implements EventSource {

	private String name;

	private long period;

	// 1 = one tick, -1 = endless, n = n ticks
	private int count;

	private boolean mediaTime;

	private BaseScreen screen;

	private boolean running;

	private int ticks;

	private long lastTick;

	public HoldTimer2(String name, long period, int count, boolean mediaTime) {
		this.name = name;
		this.period = period;
		this.count = count;
		this.mediaTime = mediaTime;
	}

	// Starts the shared timer thread; calling it again does nothing
	public static void setup() {
		TimerHub.getInstance().start();
	}

	public void attach(BaseScreen screen) {
		this.screen = screen;
	}

	// Attaches and (re)starts from zero; the first tick comes after one period
	public void start(BaseScreen screen) {
		synchronized (this) {
			this.screen = screen;
			ticks = 0;
			// Start from now, so the first tick comes one full period later.
			lastTick = now();
			running = true;
		}
		TimerHub.getInstance().add(this);
	}

	public void stop() {
		running = false;
		TimerHub.getInstance().remove(this);
	}

	public boolean isRunning() {
		return running;
	}

	public String getId() {
		return name;
	}

	private long now() {
		return mediaTime ? MediaSelector.getMediaTime() : System.currentTimeMillis();
	}

	// Called by TimerHub; a media timer also fires when the media time jumps back by a period
	void poll() {
		BaseScreen target;
		Object data;
		synchronized (this) {
			long time = now();
			// The absolute difference makes a backward jump of a full period fire too. Example:
			// period 1000, last 5000, now 6000 ticks.
			if (!running || Math.abs(time - lastTick) < period) {
				return;
			}
			lastTick = time;
			// Media timers send the media time. Wall-clock timers send the tick number from 0.
			data = mediaTime ? (Object) new Long(time) : (Object) new Integer(ticks);
			ticks++;
			// A count of 0 or below never stops by itself. The last tick is still sent.
			if (count > 0 && ticks >= count) {
				stop();
			}
			target = screen;
		}
		// Sent outside the lock, so a handler can call stop or start.
		if (target != null) {
			target.sendEvent(this, data, "onTimerTick");
		}
	}
}
