/*
 * Title-bound xlet that reports title changes to the menu application over IXC. initXlet keeps the
 * context in a static field and copies dvb.org.id into MessengerLookup, so lookup paths use it.
 * startXlet reads the current title from PSR 4 and sends TITLE_START only if the messenger
 * application is already started or paused. destroyXlet sends TITLE_END with the title current at
 * that moment. In both, remote and binding errors are logged and swallowed.
 */
package com.garsatec.radius;

import com.vpf.wtk;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

@SuppressWarnings({ "deprecation", "unchecked" })
public class TitleBoundXlet implements Xlet {

    private static XletContext xletContext;

    @Override
    public void destroyXlet(boolean arg0) throws XletStateChangeException {
        try {
            MessengerSupport.log("destroy TitleBoundXlet_VAM called!");
            // destroyXlet does not call ensureAppStarted, so TITLE_END is sent whenever the lookup
            // succeeds.
            int currentTitle = getCurrentTitle();
            IXletMessenger smxMessenger = MessengerSupport.lookupMessenger(xletContext);
            smxMessenger.deliverMessage(MessageCodes.TITLE_END, currentTitle);
        } catch (RemoteException e) {
            MessengerSupport.log("Remote calling exception for SMX " + e);
        } catch (NotBoundException e) {
            MessengerSupport.log("No such messenger in IXC" + e);
        }

    }

    @Override
    public void initXlet(XletContext context) throws XletStateChangeException {
        xletContext = context;
        MessengerSupport.log("In Init TitleBoundXlet_VAM!");
        MessengerLookup.orgId = xletContext.getXletProperty("dvb.org.id").toString();
    }

    @Override
    public void pauseXlet() {
    }

    @Override
    public void startXlet() throws XletStateChangeException {
        MessengerSupport.log("This is TitleBoundXlet_VAM starting!");

        try {
            int currentTitle = getCurrentTitle();
            MessengerSupport.log("+++++ VAM XLET STARTED, Current title is: " + currentTitle);
            // When the app has only just been asked to start, TITLE_START for this title is not
            // sent, and nothing here sends it later.
            if (MessengerSupport.ensureAppStarted()) {
                IXletMessenger smxMessenger = MessengerSupport.lookupMessenger(xletContext);
                smxMessenger.deliverMessage(MessageCodes.TITLE_START, currentTitle);
            }
        } catch (RemoteException e) {
            MessengerSupport.log("Remote calling exception for SMX " + e);
        } catch (NotBoundException e) {
            MessengerSupport.log("No such messenger in IXC" + e);
        }
    }

    // current title number from PSR 4
    public int getCurrentTitle() {

        return wtk.getInstance().getPSR(4);
    }

}
