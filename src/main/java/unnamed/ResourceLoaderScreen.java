/*
 * Loading screen that waits for resource progress to reach completion, then plays a looping
 * closing animation. When that animation ends after loading has finished, it navigates to the
 * LOADER_MENU screen, resets navigation and flushes state. resourcesLoaded links the progress
 * handler to the animation-end handler.
 */
package unnamed;

import java.util.Hashtable;

public class ResourceLoaderScreen extends BaseScreen2 {
	
	private ProgressBar progress;
	private ScreenRefresher drawer;
	HoldTimer2 progressTimer;
	private int counter;
	
	private boolean resourcesLoaded = false;

	protected Hashtable mControlGroupsMap = new Hashtable();
	protected Hashtable mControlInfoMap = new Hashtable();

	public void onLoad(Object sender, Object eventObject) {
	
		// Reset on every load, so an animation end before completion does not navigate.
		resourcesLoaded = false;
		counter = 0;
	}

    public void UniversalAnimatedControl_onAnimationEnd(Object sender, Object eventObject) {
        if (resourcesLoaded){
        	AppNavigator.getInstance().navigateTo(AppNavigator.getInstance().findScreen(ConfigKeys.LOADER_MENU), null, null, false);
			NavigationHelper.resetNavigation();
			AppContext.getStateManager().flush();
        }
    }


    public void loader_onUnload(Object sender, Object eventObject) {
		if (progressTimer != null) 
			progressTimer.stop();
		
	}
	
	public void onResourceProgressUpdated(Object sender, Object eventObject) {
		// once all resources are loaded, play the closing animation
		float totalPercentResourcesLoaded = ((Float)eventObject).floatValue();
		// Only a value exactly equal to 1 counts; 0.999 leaves the flag false.
		if (totalPercentResourcesLoaded == 1f) {
			resourcesLoaded = true;
			AnimatedControl animControl = (AnimatedControl) presentation.getControl("UniversalAnimatedControl");
			animControl.play(1, false);
			animControl.setLooping(true);
		}
	}
	
	protected void GenerateControlsInfo()
	{
	}


}
