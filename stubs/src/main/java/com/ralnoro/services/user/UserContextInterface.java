/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.user;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface UserContextInterface extends java.rmi.Remote {
    String getName() throws ServiceException, RemoteException;

    String getResolvedUserId() throws ServiceException, RemoteException;

    String getPersonFQID() throws ServiceException, RemoteException;

    SessionContextInterface getSessionContext() throws RemoteException;

    ServerInterface getAuthServer() throws ServiceException, RemoteException;

    List getRepositories() throws ServiceException, RemoteException;

    boolean hasCapability(String product, String capability) throws ServiceException, RemoteException;

    boolean isDestroyed() throws RemoteException;

    void destroy() throws ServiceException, RemoteException;
}
