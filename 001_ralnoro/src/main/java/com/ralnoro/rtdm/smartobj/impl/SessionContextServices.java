/*
 * Holds a platform session and its user, fetched once at construction, and builds from them the
 * repository access that the smart objects use. Failures of the later user or server calls surface
 * as IllegalStateException.
 */
package com.ralnoro.rtdm.smartobj.impl;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;

/**
 * A platform session with the services built on it.
 */
public class SessionContextServices {
    private final SessionContextInterface m_session;
    private final UserContextInterface m_user;

    public SessionContextServices(SessionContextInterface session) throws RemoteException {
        m_session = session;
        m_user = session.getUserContext();
        // A session without a user is refused at once, so getUserName and getAuthOMRRepository can
        // rely on m_user.
        if (m_user == null)
            throw new RemoteException("The session has no user");
    }

    public SessionContextInterface getSessionContext() {
        return m_session;
    }

    public String getUserName() {
        try {
            return m_user.getName();
        } catch (ServiceException | RemoteException e) {
            throw new IllegalStateException("Cannot read the session's user", e);
        }
    }

    /** The metadata repository, reached as the session's user. */
    public OMRRepository getAuthOMRRepository() {
        try {
            // Each call builds new OMRServices and OMRRepository objects over the user's
            // foundation repository.
            return new OMRRepository(new OMRServices(m_user.getAuthServer().getFoundationRepository(), this));
        } catch (ServiceException | RemoteException e) {
            throw new IllegalStateException("Cannot reach the metadata repository", e);
        }
    }
}
