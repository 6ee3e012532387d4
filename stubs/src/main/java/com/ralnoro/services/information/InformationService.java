/*
 * Stand-in for the platform services (outside code that cannot be had): the information service of
 * the in-process metadata server. It connects users to the foundation repository ("omi").
 */
package com.ralnoro.services.information;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.information.metadata.dav.DAVRepository;
import com.ralnoro.services.user.UserContext;
import com.ralnoro.services.user.UserContextInterface;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class InformationService implements InformationServiceInterface {
    public static final String FOUNDATION = "Foundation";

    private boolean m_running = true;

    /** The foundation repository of the metadata server, from the platform settings. */
    public static RepositoryDef foundation() {
        return new RepositoryDef(System.getProperty("omr_host", "localhost"), System.getProperty("omr_port", "8561"),
                System.getProperty("metadata.domain", "DefaultAuth"), System.getProperty("omr_repository", FOUNDATION), "omi");
    }

    public RepositoryInterface connect(UserContextInterface user, RepositoryDef def) throws ServiceException {
        check(user);
        if ("dav".equalsIgnoreCase(def.getProtocol()))
            return remember(user, new DAVRepository(user, def));
        if (!"omi".equalsIgnoreCase(def.getProtocol()))
            throw new ServiceException("No repository is reached by protocol " + def.getProtocol());
        return remember(user, new OMIRepository(user, def));
    }

    /** Adds the repository to the user's connected repositories. */
    private static RepositoryInterface remember(UserContextInterface user, RepositoryInterface repository) {
        if (user instanceof UserContext)
            ((UserContext) user).addRepository(repository);
        return repository;
    }

    private void check(UserContextInterface user) throws ServiceException {
        if (!m_running)
            throw new ServiceException("The information service is stopped");
        try {
            if (user == null || user.isDestroyed())
                throw new ServiceException("The user is not logged on");
        } catch (java.rmi.RemoteException e) {
            throw new ServiceException(e);
        }
    }

    public void connectAuto(UserContextInterface user) throws ServiceException {
        check(user);
    }

    public List getReposDefs() {
        List l = new ArrayList();
        l.add(foundation());
        l.add(DAVRepository.definition());
        return l;
    }

    public MetadataInterface getObjectByPath(UserContextInterface user, PathUrl path) throws ServiceException {
        check(user);
        MetadataInterface o = new MetadataServer(user, foundation()).getObjectByPath(path);
        return o != null ? o : DAVRepository.getObjectByPath(user, path);
    }

    public void setIsolated() {
    }

    public int getServiceState() {
        return m_running ? 1 : 0;
    }

    public void destroy() {
        m_running = false;
    }
}
