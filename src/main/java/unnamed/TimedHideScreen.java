/*
 * Once loaded, starts the "hide" timer. Its tick calls initAnimation, which requests a refresh and
 * starts a drawFrame timer. The drawFrame ticks count up, and at 21 initAnimation runs again, so
 * the cycle repeats until unload stops both timers.
 */
package unnamed;

public class TimedHideScreen extends BaseScreen2 {

	private int counter;
	private HoldTimer2 timer;
	private HoldTimer2 timer2;
	
	public void loader_onLoad(Object sender, Object eventObject) {
		timer = new HoldTimer2("hide", 3000, 1, false);
		counter = 0;
		timer.start(presentation);
	}

	public void loader_onUnload(Object sender, Object eventObject) {
		if(timer != null)
			timer.stop();
		
		if(timer2 != null)
			timer2.stop();
	}

	public void hide_onTimerTick(Object sender, Object eventObject) {
		initAnimation();
	}
	
	
	private void initAnimation() {
		counter = 0;
		ScreenRefresher.getInstance().requestRefresh();
		timer2 = new HoldTimer2("drawFrame", 250, 21, false);
		timer2.start(presentation);
	}
	
	
	public void drawFrame_onTimerTick(Object sender, Object eventObject) {
		counter++;
		if(counter == 21)
			initAnimation();
	}
}
