/*
 * Stand-in for the platform services (outside code that cannot be had): log-on against the users
 * (Login and Person objects) of the in-process metadata server.
 */
package com.ralnoro.services.user;

import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.services.ServiceException;

public class UserService implements UserServiceInterface {
    private boolean m_running = true;

    public UserContextInterface newUser(String userId, String password, String domain) throws ServiceException {
        if (!m_running)
            throw new ServiceException("The user service is stopped");
        String person = MdServer.get().authenticate(userId, password);
        if (person == null)
            throw new UserInitializationException("Log-on failed for user " + userId + ": unknown user or wrong password");
        return new UserContext(userId, person);
    }

    /** Without a domain. */
    public UserContextInterface newUser(String userId, String password) throws ServiceException {
        return newUser(userId, password, null);
    }

    public void removeUser(UserContextInterface user) throws ServiceException, java.rmi.RemoteException {
        user.destroy();
    }

    public void setGroupLoginEnabled(boolean enabled) {
    }

    public int getServiceState() {
        return m_running ? 1 : 0;
    }

    public void destroy() {
        m_running = false;
    }
}
