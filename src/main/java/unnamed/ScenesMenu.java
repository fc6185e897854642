/*
 * Routes the scenesTimeline lifecycle and key events to the SceneSelectMenu methods and passes
 * scenesList OK presses to the inherited handler. MenuSetup registers it as the scenes group
 * controller in both languages, and control info generation is overridden with an empty body.
 */
package unnamed;

public class ScenesMenu extends SceneSelectMenu
{
	public void scenesTimeline_onInit(Object sender, Object eventArgs) {
		onInit(sender, eventArgs);
	}

	public void scenesTimeline_onLoad(Object sender, Object eventArgs) {
		onLoad(sender, eventArgs);
	}

	public void scenesTimeline_onUnload(Object sender, Object eventArgs)
	{
		onUnload(sender, eventArgs);
	}
		
	public void scenesTimeline_onKeyPressed(Object sender, Object eventArgs)
	{
		onKeyPressed(sender, eventArgs);
	}
		
	public void scenesTimeline_onKeyReleased(Object sender, Object eventArgs)
	{
		onKeyReleased(sender, eventArgs);
	}
	
	public void scenesList_onOK(Object sender, Object eventArgs)
	{
		super.scenesList_onOK(sender, eventArgs);
	}
  
	protected Container2 getMainContainer() {
		return super.getMainContainer();
	}
	
	protected void GenerateControlsInfo() {
	}
	
}
