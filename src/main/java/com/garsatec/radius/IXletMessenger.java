/*
 * Remote interface for delivering an integer message code and parameter between xlets.
 */
package com.garsatec.radius;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IXletMessenger extends Remote {
	void deliverMessage(int messageCode, int param) throws RemoteException;
}
