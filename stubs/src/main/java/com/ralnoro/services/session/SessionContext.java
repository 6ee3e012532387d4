/*
 * Stand-in for the platform services (outside code that cannot be had): one session of a logged-on
 * user.
 */
package com.ralnoro.services.session;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.user.UserContextInterface;

import java.util.UUID;

public class SessionContext implements SessionContextInterface {
    private final String m_key = UUID.randomUUID().toString();
    private final UserContextInterface m_user;
    private Object m_lock;
    private String m_lockOwner;
    private boolean m_destroyed;

    SessionContext(UserContextInterface user) {
        m_user = user;
    }

    public UserContextInterface getUserContext() {
        return m_user;
    }

    public String getEntityKey() throws ServiceException {
        if (m_destroyed)
            throw new ServiceException("The session is destroyed");
        return m_key;
    }

    String key() {
        return m_key;
    }

    public synchronized Object lock(String owner) {
        if (m_lock != null)
            throw new IllegalStateException("The session is locked by " + m_lockOwner);
        m_lock = new Object();
        m_lockOwner = owner;
        return m_lock;
    }

    public synchronized void unlock(Object lock) {
        if (lock == null || lock != m_lock)
            throw new IllegalArgumentException("Not the lock of this session");
        m_lock = null;
        m_lockOwner = null;
    }

    public boolean isDestroyed() {
        return m_destroyed;
    }

    public void destroy() {
        m_destroyed = true;
        SessionService.forget(this);
    }

    public String toString() {
        return "Session " + m_key;
    }
}
