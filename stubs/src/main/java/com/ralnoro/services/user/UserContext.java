/*
 * Stand-in for the platform services (outside code that cannot be had): a user logged on to the
 * in-process metadata server.
 */
package com.ralnoro.services.user;

import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.InformationService;
import com.ralnoro.services.information.MetadataServer;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class UserContext implements UserContextInterface {
    private final String m_userId;
    private final String m_personId;
    private final List<SessionContextInterface> m_sessions = new ArrayList<SessionContextInterface>();
    private final List<RepositoryInterface> m_repositories = new ArrayList<RepositoryInterface>();
    private boolean m_destroyed;

    UserContext(String userId, String personId) {
        m_userId = userId;
        m_personId = personId;
    }

    private MdObjectData person() throws ServiceException {
        MdObjectData p = MdServer.get().snapshot(m_personId);
        if (p == null)
            throw new ServiceException("The person of user " + m_userId + " no longer exists");
        return p;
    }

    public String getName() throws ServiceException {
        MdObjectData p = person();
        return p.text("DisplayName") != null ? p.text("DisplayName") : p.text("Name");
    }

    public String getResolvedUserId() {
        return m_userId;
    }

    public String getPersonFQID() {
        return m_personId;
    }

    public synchronized void addSession(SessionContextInterface s) {
        m_sessions.add(s);
    }

    /** The user's first session. */
    public synchronized SessionContextInterface getSessionContext() {
        return m_sessions.isEmpty() ? null : m_sessions.get(0);
    }

    public ServerInterface getAuthServer() throws ServiceException {
        if (m_destroyed)
            throw new ServiceException("The user is not logged on");
        return new MetadataServer(this, InformationService.foundation());
    }

    /** The repositories the user is connected to. */
    public synchronized List getRepositories() {
        return new ArrayList<RepositoryInterface>(m_repositories);
    }

    public synchronized void addRepository(RepositoryInterface repository) {
        m_repositories.add(repository);
    }

    /**
     * True when the person, or an identity group it belongs to (directly or through other groups),
     * lists "product:capability" in its Capabilities attribute.
     */
    public boolean hasCapability(String product, String capability) throws ServiceException {
        String wanted = product + ":" + capability;
        Set<String> seen = new HashSet<String>();
        List<String> todo = new ArrayList<String>();
        todo.add(m_personId);
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            MdObjectData d = seen.add(id) ? MdServer.get().snapshot(id) : null;
            if (d == null)
                continue;
            String caps = d.text("Capabilities");
            if (caps != null)
                for (String c : caps.split(","))
                    if (c.trim().equalsIgnoreCase(wanted))
                        return true;
            todo.addAll(d.assoc("IdentityGroups"));
        }
        return false;
    }

    public boolean isDestroyed() {
        return m_destroyed;
    }

    public synchronized void destroy() {
        m_destroyed = true;
        for (SessionContextInterface s : new ArrayList<SessionContextInterface>(m_sessions))
            try {
                s.destroy();
            } catch (Exception e) {
                // the session is gone already
            }
        m_sessions.clear();
    }

    public String toString() {
        return "User " + m_userId;
    }
}
