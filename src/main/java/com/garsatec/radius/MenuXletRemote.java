package com.garsatec.radius;

import java.rmi.RemoteException;

import unnamed.Logger;
import unnamed.EventReceiver;
import unnamed.LocalStorageCache;
import unnamed.MediaInfo;
import unnamed.AppContext;
import unnamed.XletRuntime;
import unnamed.AppNavigator;

/**
 * Serves both paths: IXC calls from TitleBoundXlet through deliverMessage, and in-process events
 * through receive.
 */
public class MenuXletRemote implements IXletMessenger, EventReceiver {
	
	// title ended, title started
	private int[] notificiation = { 4557, 4556 };

	@Override
	public void deliverMessage(int messageCode, int param) throws RemoteException {
		switch (messageCode) {
		case MessageCodes.TITLE_START:
			onTitleStart(param);
			break;
		case MessageCodes.TITLE_END:
			
			AppContext.getInstance().onTitleEnded();

			// On a remote title end the playlist player is closed unless autoResume is set;
			// the local receive path never closes it.
			if(!XletRuntime.autoResume)
				LocalStorageCache.getInstance().close();
		}
	}

	// tells the services which events they would like to receive
	@Override
	public int[] listeningOn() {
		// The same array instance is returned each time, so a caller that writes into it changes
		// what this receiver listens on.
		return notificiation;
	}

	// internal activity -- "local" communication
	@Override
	public boolean receive(int eventType, Object data) {

		// Returning false marks the two title events as handled; any other event type returns
		// true.
		switch (eventType) {
		case 4556:
			// data must be an Integer here; null or another type throws during the cast or
			// unboxing.
			onTitleStart((Integer) data);
			return false;
		case 4557:
			
			AppContext.getInstance().onTitleEnded();
			
			return false;
		}

		return true;
	}

	private void onTitleStart(int title) {

		XletRuntime.focusScene();

		Logger.info(new StringBuffer("TITLE: ").append(title).toString());

		// Title 0 resets navigation first; a forced trailer jumps on to the top menu checkpoint,
		// and a state that requires a nonzero title goes back to the main menu without calling
		// onTitleStarted.
		if (title == 0) {
			
			AppNavigator.getInstance().resetNavigation();
			
			MediaInfo info = AppContext.getInstance().getCurrentState();
			
			if(info != null) {
				if ("FORCED_TRAILER".equals(info.getStateName())) {
					AppContext.getInstance().jumpToState("TOP_MENU_CHECKPOINT");
				} else if (info.getRequiredTitle() != 0) {
					AppContext.getInstance().requestState("MAIN_MENU");
					return;
				}
			}
		}

		AppContext.getInstance().onTitleStarted();

	}
}
