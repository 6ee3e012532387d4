/*
 * Stand-in for the platform services (outside code that cannot be had): the session service. Its
 * sessions are known across the process until they are destroyed.
 */
package com.ralnoro.services.session;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.user.UserContext;
import com.ralnoro.services.user.UserContextInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionService implements SessionServiceInterface {
    private static final Map<String, SessionContext> SESSIONS = new ConcurrentHashMap<String, SessionContext>();

    private boolean m_running = true;

    public SessionContextInterface newSessionContext(UserContextInterface user) throws ServiceException {
        if (!m_running)
            throw new ServiceException("The session service is stopped");
        if (!(user instanceof UserContext) || ((UserContext) user).isDestroyed())
            throw new ServiceException("The user is not logged on");
        SessionContext s = new SessionContext(user);
        SESSIONS.put(s.key(), s);
        ((UserContext) user).addSession(s);
        return s;
    }

    public SessionContextInterface getSessionContext(UserContextInterface caller, String sessionKey) {
        if (!m_running || sessionKey == null || caller == null || ((UserContext) caller).isDestroyed())
            return null;
        return SESSIONS.get(sessionKey);
    }

    /** The live session with this key, or null. */
    public static SessionContextInterface lookup(String sessionKey) {
        return sessionKey == null ? null : SESSIONS.get(sessionKey);
    }

    static void forget(SessionContext s) {
        SESSIONS.remove(s.key());
    }

    public int getServiceState() {
        return m_running ? 1 : 0;
    }

    public void destroy() {
        m_running = false;
    }
}
