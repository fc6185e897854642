/*
 * MessagesMenu variant whose message box uses 28 where the stream variant uses 18. Any arrow key
 * or Enter navigates.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class TmMessageScreen extends MessagesMenu {

	public void genericBDLiveMessages_TM_onInit(Object sender, Object eventObject) {
		super.onInit(sender, eventObject);
	}

	public void genericBDLiveMessages_TM_onOK(Object sender, Object eventObject) {
		super.onOK(sender, eventObject);
	}


	public void genericBDLiveMessages_TM_onKeyPressed(Object sender, Object eventObject) {
		int keyCode = ((KeyEvent) eventObject).getKeyCode();
		if (keyCode == KeyEvent.VK_UP
				|| keyCode == KeyEvent.VK_DOWN
				|| keyCode == KeyEvent.VK_RIGHT
				|| keyCode == KeyEvent.VK_LEFT
				|| keyCode == KeyEvent.VK_ENTER) {
			// Passes this presentation as both target and source of the navigation.
			AppNavigator.getInstance().navigateTo(presentation, presentation, null, false);
		}

	}

	protected void createMessage(ImageLayer warning_icon) {
		NavigationHelper.buildMessageBox(container, 30, 30, warning_icon, "HeiseiS0213", Color.white, 0, 28, 400);
	}
}
