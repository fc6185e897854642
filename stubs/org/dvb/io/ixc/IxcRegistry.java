// Blu-ray player stand-in: inter-xlet communication; all xlets run in one process, so lookup returns the bound object itself.
package org.dvb.io.ixc;

import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.tv.xlet.XletContext;

public class IxcRegistry {
    /** "/<orgId>/<appId>/<name>" -> the bound object. */
    private static final Hashtable bound = new Hashtable();

    private static String key(XletContext xc, String name) {
        return "/" + xc.getXletProperty("dvb.org.id") + "/" + xc.getXletProperty("dvb.app.id") + "/" + name;
    }

    public static void bind(XletContext xc, String name, Remote obj) throws AlreadyBoundException {
        String key = key(xc, name);
        synchronized (bound) {
            if (bound.containsKey(key)) {
                throw new AlreadyBoundException(key);
            }
            bound.put(key, obj);
        }
    }

    public static void unbind(XletContext xc, String name) throws NotBoundException {
        String key = key(xc, name);
        if (bound.remove(key) == null) {
            throw new NotBoundException(key);
        }
    }

    /** path is "/<orgId>/<appId>/<name>" of the binding xlet. */
    public static Remote lookup(XletContext xc, String path) throws NotBoundException, RemoteException {
        Remote obj = (Remote) bound.get(path);
        if (obj == null) {
            throw new NotBoundException(path);
        }
        return obj;
    }
}
