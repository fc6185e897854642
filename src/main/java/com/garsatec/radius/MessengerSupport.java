/*
 * Client-side helpers for reaching the messenger. lookupMessenger fetches the remote
 * IXletMessenger from the IXC registry once and caches it in a static field. ensureAppStarted
 * checks the messenger application's state in the applications database and starts it if needed.
 * log sends diagnostics through DVBTest.
 */
package com.garsatec.radius;

import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.tv.xlet.XletContext;

import org.dvb.application.AppID;
import org.dvb.application.AppProxy;
import org.dvb.application.AppsDatabase;
import org.dvb.io.ixc.IxcRegistry;
import org.dvb.test.DVBTest;

public class MessengerSupport {

    /**
     * Cached across calls; after one successful lookup, later calls reuse it without consulting
     * the registry again.
     */
    private static IXletMessenger messenger = null;

    public static IXletMessenger lookupMessenger(XletContext context) throws RemoteException, NotBoundException {
        if (null == messenger) {
            messenger = (IXletMessenger) IxcRegistry.lookup(context, MessengerLookup.buildLookupPath(MessengerLookup.messengerAppId));
        }
        if(messenger == null)
        {
            log("smxMessenger is NULL!!!");
        }
        else
        {
            log("smxMessenger is NOT NULL!");
        }
        return messenger;
    }


    /**
     * Returns true only when the app is STARTED or PAUSED; otherwise it asks the app to start and
     * returns false. Both ids are parsed as hexadecimal to form the AppID.
     */
    public static boolean ensureAppStarted() {
        // make sure the Xlet is active before using the "smx" to communicate
        // with it
        AppID aid = new AppID(Integer.parseInt(MessengerLookup.orgId, 16), Integer.parseInt(MessengerLookup.messengerAppId, 16));

        AppProxy smxApp = AppsDatabase.getAppsDatabase().getAppProxy(aid);
        int smxState = smxApp.getState();
        // state 0 is STARTED, state 3 is PAUSED
        if (smxState == AppProxy.STARTED || smxState == AppProxy.PAUSED) {
            return true;
        } else {
            log("SMX_State != AppProxy.STARTED " + " " + smxState);
            smxApp.start();
            log("Called start application");
            return false;
        }
    }

    public static void log(String logStr) {
        try {
            DVBTest.log(logStr, 0);
        } catch (IOException e) {
            // logging failures are ignored
        }
    }
}
