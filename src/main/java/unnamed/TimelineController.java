/*
 * Timeline overlay that stays hidden at normal playback rate and appears when a rate-change event
 * reports another rate. A PlaybackListener delivers the rate changes, and a HoldTimer2 ticks once
 * per media second while the timeline is visible. Each tick moves the progress bar, the marker and
 * the centered time text to the current media time. A return to rate 1 or an opening popup hides
 * it, and a closing popup shows it again if the rate is still not 1. Listener, timer and popup
 * handlers share currentRate and visibility and synchronize on this.
 */
package unnamed;

/** Shows the playback timeline while the playback rate
 * differs from the normal rate.
 * 
 * */

public class TimelineController extends BaseMenuScreen {

	private ProgressBar bar;
	private HoldTimer2 timer;
	private TextControl currentTimeControl;
	private Control progressMark;
	private Control currentTimeText;
	/**
	 * One media second in the timer's units, used as the tick period.
	 */
	protected static final long MEDIA_SECOND = 1000000000;
	protected static final long TIMELINE_TIMEOUT = 30000;
	/**
	 * Last rate handled; it starts at 1, so a first event reporting 1 is ignored.
	 */
	private float currentRate;
	protected String bookmarksIndicatorImageName = "ss_bookmark_arrow_s";
	/**
	 * Stays -1 until the first rate change and afterwards holds the time of the last change, used
	 * to log how long each rate lasted.
	 */
	private long startTime = -1;

	PlaybackListener listener;

	/**
	 * Marker x for zero progress: the left of the "tmbg" control plus a fixed offset.
	 */
	private int progressMarkInitialRelativeX = 0;

	public void timeline_onLoad( Object a, Object b ){
		
		initialize();
		// The presentation starts hidden until a non-normal rate shows the timeline.
		presentation.setVisible( false );
		Logger.log("Time Line Not Visible 1");
		initControls();
		progressMarkInitialRelativeX = NavigationHelper.findNamedControl(presentation, "tmbg").getLeft() + PlaybackSettings.CURRENT_TIMECODE_OFFSET;

		listener = new PlaybackListener("playbackListener");
		listener.attach(presentation);
		presentation.setAutoRefresh(false);
		//this timer ticks every media second.
		if(timer == null){
			timer = new HoldTimer2("timer1", MEDIA_SECOND, -1, true);
		}
	}
	
	private void initialize() {
		currentRate = 1;
		startTime = -1; 
		
	}
	protected void initControls(){
		bar = (ProgressBar)presentation.findControl( "progress" );
		progressMark = presentation.findControl( "timeline_marker" );		
		currentTimeText = presentation.findControl("currentTime");
		// Same "currentTime" control as currentTimeText; this reference sets its text and the
		// other sets its position.
		currentTimeControl = (TextControl)presentation.findControl("currentTime");
		currentTimeControl.setText(DelayUtil.format(new Long( playbackController.getMediaTime()), false));
		presentation.refreshLayout();

		TextControl duration = (TextControl)presentation.findControl("duration");
		if(duration == null){
			duration = (TextControl)presentation.findControl("duration");
		}
		
		// The duration text comes from the main feature's length and is set once, at load.
		MediaInfo mediaInfo = StateManager.getMainFeatureState().getMediaInfo("MAIN_FEATURE");
		duration.setText( DelayUtil.format(new Long(mediaInfo.getLength()),false));		
	}
	
    public void timeline_onKeyPressed(Object a, Object b){
    	
    }
	
	public void playbackListener_onRateChangeEvent( Object a, Object b ){
		// The event data is the new rate as a Float.
		final float rate = ((Float)b).floatValue();
    	if(startTime != -1){
    		Logger.log(new StringBuffer(" From Rate ").append(currentRate).append("  to ").append(rate).append("  In ").append(System.currentTimeMillis()-startTime).toString()
    				,5);
    	}
    	startTime =  System.currentTimeMillis();
    	Logger.log(new StringBuffer("Rate change event to :").append(rate).append(" @").append(startTime).toString(),88);
    	synchronized(this){
	    	Logger.log( new StringBuffer("On Rate Change ").append(rate).append("  ").append(currentRate).toString()
	    			);
			if(rate == currentRate){
				//same rate, so ignore.
				return;
			}
	    	currentRate = rate ;
	    	// At a non-normal rate while hidden, the rate goes to the navigator first, and the
	    	// timeline shows only when NavigationHelper is not activated. The rate is stored even
	    	// when it does not show, so a later event with the same rate is ignored.
	    	if(rate != 1){
	    		if(!presentation.isVisible()){
	                FloatValue fv = new FloatValue(rate);
	                AppNavigator.getNavigator().dispatch(null, fv);
	                if(NavigationHelper.isActivated()){
	                	return;
	                }
	                showTimeline();
	                if(currentRate == 0){
	                	//Start a timer.
	                	startTimerTimeOut();
	                }
	    		}else{
	    			// When the timeline is already visible, a redraw is enough, with the timeout
	    			// started for a rate of 0.
	    			if(currentRate == 0){
	                	//Start a timer.
	                	startTimerTimeOut();
	                }
	    			ScreenRefresher.getInstance().refresh();
	    		}
	    	}else{
	    		// On a return to normal rate, a visible timeline leaves stereo mode and hides; a
	    		// hidden one only passes the rate to the navigator.
	    		if( presentation.isVisible()){
	    			if (PlaybackSettings.CAN_PLAY_3D) {
	                    try {
	                    Display3D.getInstance().stopStereo();
	                    } catch(Throwable ex) {
	                    		//just in case something goes wrong
	                    	}
	    			}
	    			presentation.setVisible(false);
					ScreenRefresher.getInstance().refresh();
				}else{
	                FloatValue fv = new FloatValue(rate);
	                AppNavigator.getNavigator().dispatch(null, fv);
				}
	    	}
    	}
	}

	/**
	 * Visibility is rechecked under the lock so the timeline is shown only once. The UI is set to
	 * the current media time before it becomes visible, and then the ticking timer starts.
	 */
	private void showTimeline() {
		synchronized (this) {
			if (presentation.isVisible()) {
				return;
			}
			if (PlaybackSettings.CAN_PLAY_3D) {
				try {
					Display3D.getInstance().setStereo(false);
				} catch (Throwable ex) {

				}
			}
			updateUI(MediaSelector.getMediaTime());
			presentation.setVisible(true);
			ScreenRefresher.getInstance().refresh();
			// The menu is also refreshed when an overlay is visible.
			if (NavigationHelper.isOverlayVisible()) {
				MenuHelper.refreshMenu();
			}
			startTimer();
		}
	}
	
	private void startTimer(){
	    timer.start(presentation);
   	
	}
	private void startTimerTimeOut(){
	
	}

	/**
	 * The tick data is the current media time as a Long; ticks while hidden change nothing.
	 */
	public void timer1_onTimerTick(Object a, Object b ){
    	synchronized(this){
			if(presentation.isVisible()){
				long currentTime = ((Long)b).longValue();
				updateUI( currentTime);
				ScreenRefresher.getInstance().refresh();
			}
    	}
	}
	
	public void timer_timeout_onTimerTick(Object a, Object b){
    	synchronized(this){
			if(presentation.isVisible()){
				Logger.log("timeline timeout");
				hideTimeline();
			}
    	}
	}
	
	/**
	 * Progress is currentTime divided by playlistDuration, so 250 of 1000 gives 0.25 and on a bar
	 * 400 wide the marker sits 100 past its start. The time text is centered on the marker: a
	 * marker 20 wide and text 60 wide put the text 20 to the marker's left.
	 */
	private void updateUI( long currentTime){
		bar.setProgress( (float)(((double)currentTime)/MediaSelector.playlistDuration ));
		currentTimeControl.setText( DelayUtil.format(new Long(currentTime), false));
		float val = (float)(((double)currentTime)/MediaSelector.playlistDuration );
		progressMark.setX( progressMarkInitialRelativeX + (int)(val*bar.getWidth()));
		currentTimeText.setX(  progressMark.getLeft() + ((progressMark.getWidth() - currentTimeText.getWidth())/2));
	}

	/**
	 * Detaches the listener and stops the timer, nulling both so the next load creates a fresh
	 * timer.
	 */
	public void timeline_onUnload(Object a, Object b){
		if(listener!=null){
			listener.detach();
			listener = null;
		}
		if(timer != null){
			timer.stop();
			timer = null;
		}
	}
	
	protected Container2 getMainContainer(){
		return null;
	}

    
    public void timeline_onUserEvent(Object a, Object b){
    }
  

    public void timeline_onPopUpOpening(Object a, Object b){
    	synchronized(this){
	    	if(presentation.isVisible()){
	    		hideTimeline();
	    	}
    	}
    }
    
    /**
     * At normal rate nothing is shown again.
     */
    public void timeline_onPopUpClosed(Object a, Object b){
    	synchronized(this){
    		if(currentRate == 1 ){
	    		return;
    		}
    		
	    	
	    	showTimeline();
			if(currentRate == 0){
				//Start the timer time out.
				startTimerTimeOut();
			}
    	}
    }

	private void hideTimeline() {
		// Visibility is checked both before and inside the lock; stopping the timer halts the
		// ticks.
		if( presentation.isVisible()){
			synchronized(this){
				if(presentation.isVisible()){
					presentation.setVisible( false );
					ScreenRefresher.getInstance().refresh();
					if(timer != null){
						timer.stop();
					}
				}
			}
		}
	}
}
