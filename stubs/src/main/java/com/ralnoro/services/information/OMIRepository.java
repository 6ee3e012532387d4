/*
 * Stand-in for the platform services (outside code that cannot be had): a user's connection to the
 * metadata repository of the in-process metadata server.
 */
package com.ralnoro.services.information;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.user.UserContextInterface;

public class OMIRepository implements OMIRepositoryInterface {
    private final UserContextInterface m_user;
    private final RepositoryDef m_def;
    private boolean m_closed;

    public OMIRepository(UserContextInterface user, RepositoryDef def) {
        m_user = user;
        m_def = def;
    }

    public String getISName() {
        return m_def.getName() != null ? m_def.getName() : InformationService.FOUNDATION;
    }

    public String getUrl() {
        return "omi://" + m_def.getHost() + ":" + m_def.getPort() + "/" + getISName();
    }

    public ServerInterface getServer() throws ServiceException {
        check();
        return new MetadataServer(m_user, m_def);
    }

    public MetadataInterface getObjectByPath(PathUrl path) throws ServiceException {
        check();
        return new MetadataServer(m_user, m_def).getObjectByPath(path);
    }

    private void check() throws ServiceException {
        if (m_closed)
            throw new ServiceException("The repository connection is closed");
    }

    public void close() {
        m_closed = true;
    }

    public String toString() {
        return getUrl();
    }
}
