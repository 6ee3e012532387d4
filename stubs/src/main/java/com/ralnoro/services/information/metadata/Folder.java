/*
 * Stand-in for the platform services (outside code that cannot be had): the smart object of a
 * folder (a Tree), or of the repository's root folder when it has no Tree.
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.OMIServer;
import com.ralnoro.services.information.RepositoryInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class Folder extends SmartObject implements RootFolderInterface {
    public Folder(OMIServer server, MdStore store, Tree tree) {
        super(server, store, tree);
    }

    public PathUrl getPathUrl() throws ServiceException, RemoteException {
        String repo = ((OMIRepositoryInterface) m_server.getFoundationRepository()).getISName();
        if (m_entity == null)
            return new PathUrl("SBIP://" + repo + "/");
        PathUrl p = new PathUrl(getParent().getPathUrl(), m_entity.getName());
        p.setType("Folder");
        return p;
    }

    public RepositoryInterface getRepository() throws ServiceException, RemoteException {
        return m_server.getFoundationRepository();
    }

    public List getItems() throws ServiceException, RemoteException {
        List l = new ArrayList();
        if (m_entity != null)
            for (String id : MdStore.data(m_entity).assoc("Members")) {
                Root m = m_store.load(id);
                if (m != null && !(m instanceof Tree))
                    l.add(m_server.factoryProcess(m));
            }
        return l;
    }

    public List getSubfolders() throws ServiceException, RemoteException {
        List l = new ArrayList();
        if (m_entity == null) {
            for (Root r : m_store.query("Tree", d -> d.single("ParentTree") == null))
                l.add(new Folder(m_server, m_store, (Tree) r));
        } else
            for (String id : MdStore.data(m_entity).assoc("SubTrees"))
                l.add(new Folder(m_server, m_store, (Tree) m_store.load(id)));
        return l;
    }

    public FolderInterface getSubfolder(String name) throws ServiceException, RemoteException {
        for (Object f : getSubfolders())
            if (((Folder) f).m_entity.getName().equals(name))
                return (FolderInterface) f;
        return null;
    }

    public FolderInterface makeSubfolder(String name) throws ServiceException, RemoteException {
        if (getSubfolder(name) != null)
            throw new ServiceException("A folder named " + name + " exists already");
        Tree t = (Tree) m_store.create("Tree", name);
        t.setPublicType("Folder");
        t.setTreeType("BIP Folder");
        t.setUsageVersion(1000000);
        if (m_entity != null)
            m_store.link(t, "ParentTree", m_entity);
        if (m_store != m_server.getObjectStore()) // in a transaction's store it waits for the flush
            m_store.commitAll();
        return new Folder(m_server, m_store, t);
    }

    public boolean hasDuplicate(String name, String publicType) throws ServiceException, RemoteException {
        for (Object o : getItems()) {
            Root r = (Root) ((MetadataInterface) o).getRepositoryEntity();
            if (r.getName().equals(name) && (publicType == null || publicType.equals(r.getPublicType())))
                return true;
        }
        return false;
    }

    public boolean hasDuplicateSubfolder(String name) throws ServiceException, RemoteException {
        return getSubfolder(name) != null;
    }

    /** The root folder's content is mapped onto the DAV content server; other folders have no mapping of their own. */
    public com.ralnoro.services.information.ContentInfo getContentInfo() {
        return m_entity == null ? com.ralnoro.services.information.metadata.dav.DAVRepository.rootMapping() : null;
    }

    public void refresh() throws RemoteException {
        if (m_entity != null) {
            m_store.removeElementFromStore(m_entity);
            m_entity = m_store.load(m_entity.getId());
        }
    }

    public boolean isEmpty() throws ServiceException, RemoteException {
        return getSubfolders().isEmpty() && getItems().isEmpty();
    }

    public void delete() {
        if (m_entity != null)
            super.delete();
    }
}
