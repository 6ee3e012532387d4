/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.session;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;

public interface SessionContextInterface extends java.rmi.Remote {
    UserContextInterface getUserContext() throws RemoteException;

    /** The session id, which SessionServiceInterface.getSessionContext looks up again. */
    String getEntityKey() throws ServiceException, RemoteException;

    /** Locks the session for an application; the token goes back to unlock. */
    Object lock(String owner) throws RemoteException;

    void unlock(Object lock) throws RemoteException;

    void destroy() throws ServiceException, RemoteException;
}
