/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.session;
import com.ralnoro.services.RemoteServiceInterface;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;

public interface SessionServiceInterface extends RemoteServiceInterface {
    SessionContextInterface newSessionContext(UserContextInterface user) throws ServiceException, RemoteException;

    /** The live session with this key, or null. */
    SessionContextInterface getSessionContext(UserContextInterface caller, String sessionKey) throws RemoteException;
}
