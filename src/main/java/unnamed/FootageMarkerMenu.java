/*
 * Shows or hides a marker overlay during playback. onLoad finds the footageDrawable control and
 * starts a repeating HoldTimer2. Each tick sets the overlay alpha to 1 when the media time lies in
 * a listed range and a mark is active, else 0, and redraws. onUnload stops the timer, so onLoad
 * must run first.
 */
package unnamed;

public class FootageMarkerMenu extends BaseMenuScreen 
{	
	private HoldTimer2 extendedMarkTimer;
    protected String footageDrawableID="footageDrawable";
    protected Control footageDrawable;
    protected ScreenRefresher drawer;
    
	public void footageMarkerMenu_onLoad(Object source, Object event)
	{
		drawer = ScreenRefresher.getInstance();
		
		footageDrawable=presentation.findControl(footageDrawableID);
		
		// The period argument multiplies out to 1,000,000,000, which still fits in an int.
		extendedMarkTimer=new HoldTimer2("extendedMarkTimer", 1*1000*1000*1000, -1, true);
		extendedMarkTimer.start(presentation);
	}
	
	public void footageMarkerMenu_onUnload(Object source, Object event)
	{
		extendedMarkTimer.stop();
	}
	
	public void extendedMarkTimer_onTimerTick(Object source, Object event) {
		if(checkTime()  && NavigationHelper.isMarkActive())
		{
			footageDrawable.setAlpha(1f);
		}
		else
		{
			footageDrawable.setAlpha(0f);
		}
		drawer.redraw();
	}
	
    // Each entry is a "start:stop" media time range, in ascending order.
    private boolean checkTime()
    {
    	boolean result=false;
        long time = MediaSelector.getMediaTime();
        
        for (int i = 0; i < MediaSelector.languageCodes.length; i++)
        {
            // Each entry is split at its first colon; a non-numeric part makes new Long throw.
            long tStart = new Long(MediaSelector.languageCodes[i].substring(0, MediaSelector.languageCodes[i].indexOf(":")));
            long tStop = new Long(MediaSelector.languageCodes[i].substring(MediaSelector.languageCodes[i].indexOf(":") + 1, MediaSelector.languageCodes[i].length()));

            // Example with "100:200" and "300:400": time 250 passes the first entry, then is below
            // 300 and gives false; time 350 gives true; 400 gives false because the stop is
            // exclusive.
            if (time < tStart)
            {
            	result=false;
            	break;
            }
            else if (time >= tStart && time < tStop)
            {
            	result=true;
            	break;
            }
        }
        
        return result;
    }
    
    protected Container2 getMainContainer() {
		return null;
	}
}
