/*
 * TimelineController that MenuSetup registers for the timeline group, with an empty control-info
 * step.
 */
package unnamed;

public class PopupMenu extends TimelineController
{
	protected Container2 getMainContainer() {
		return super. getMainContainer();
	}
	
	protected void GenerateControlsInfo() {
	}
}
