/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.user;
import com.ralnoro.services.RemoteServiceInterface;
import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

public interface UserServiceInterface extends RemoteServiceInterface {
    /** Logs a user on; a wrong user id or password gives UserInitializationException. */
    UserContextInterface newUser(String userId, String password, String domain) throws ServiceException, RemoteException;

    UserContextInterface newUser(String userId, String password) throws ServiceException, RemoteException;

    void removeUser(UserContextInterface user) throws ServiceException, RemoteException;

    void setGroupLoginEnabled(boolean enabled) throws ServiceException, RemoteException;
}
