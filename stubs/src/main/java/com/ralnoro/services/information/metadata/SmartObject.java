/*
 * Stand-in for the platform services (outside code that cannot be had): the smart object of a
 * metadata object. Changes go to its own client store and reach the server on update (delete
 * writes at once). A logged-on user is authorized as the Authorizations rules of its folders say.
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIServer;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SmartObject implements MetadataInterface {
    protected final OMIServer m_server;
    protected final MdStore m_store;
    protected Root m_entity;

    public SmartObject(OMIServer server, MdStore store, Root entity) {
        m_server = server;
        m_store = store;
        m_entity = entity;
    }

    public OMIServer getServer() {
        return m_server;
    }

    public FolderInterface getParent() throws ServiceException, RemoteException {
        MdObjectData d = MdStore.data(m_entity);
        String parent = m_entity instanceof Tree ? d.single("ParentTree") : d.single("Trees");
        return new Folder(m_server, m_store, parent == null ? null : (Tree) m_store.load(parent));
    }

    public Object getRepositoryEntity() {
        return m_entity;
    }

    /**
     * Whether the logged-on user holds the permission: from the object's folder (a folder from
     * itself) up the ParentTree chain, the nearest folder whose Authorizations rules ("identity
     * type,identity name,G|D,permission,condition;...") name the user, the user's person or a
     * group of it decides, a deny winning; with no such folder the user holds it.
     */
    public boolean isAuthorized(String permission) throws ServiceException, RemoteException {
        UserContextInterface user = m_server.getUserContext();
        if (user.isDestroyed())
            return false;
        if (m_entity == null)
            return true;
        Set<String> names = identities(user);
        MdObjectData d = MdStore.data(m_entity);
        String id = m_entity instanceof Tree ? d.id : d.single("Trees");
        while (id != null) {
            MdObjectData folder = MdServer.get().snapshot(id);
            if (folder == null)
                break;
            Boolean granted = decide(folder.text("Authorizations"), names, permission);
            if (granted != null)
                return granted.booleanValue();
            id = folder.single("ParentTree");
        }
        return true;
    }

    /** The user id, the person's name and the names of its groups (transitively). */
    private static Set<String> identities(UserContextInterface user) throws ServiceException, RemoteException {
        Set<String> names = new HashSet<String>();
        names.add(user.getResolvedUserId());
        Set<String> seen = new HashSet<String>();
        List<String> todo = new ArrayList<String>();
        todo.add(user.getPersonFQID());
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            MdObjectData d = seen.add(id) ? MdServer.get().snapshot(id) : null;
            if (d == null)
                continue;
            names.add(d.text("Name"));
            todo.addAll(d.assoc("IdentityGroups"));
        }
        return names;
    }

    /** Deny, grant, or null when no rule names one of the identities for the permission. */
    private static Boolean decide(String rules, Set<String> names, String permission) {
        if (rules == null)
            return null;
        Boolean granted = null;
        for (String rule : rules.split(";")) {
            String[] r = rule.split(",", -1);
            if (r.length < 4 || !names.contains(r[1]) || !r[3].equalsIgnoreCase(permission))
                continue;
            if ("D".equalsIgnoreCase(r[2]))
                return Boolean.FALSE;
            if ("G".equalsIgnoreCase(r[2]))
                granted = Boolean.TRUE;
        }
        return granted;
    }

    public void setName(String name) throws ServiceException, RemoteException {
        m_store.setAttr(m_entity, "Name", name);
    }

    public void moveTo(FolderInterface target) throws ServiceException, RemoteException {
        Root folder = (Root) target.getRepositoryEntity();
        if (m_entity instanceof Tree) {
            String old = MdStore.data(m_entity).single("ParentTree");
            if (old != null)
                m_store.unlink(m_entity, "ParentTree", m_store.load(old));
            if (folder != null)
                m_store.link(m_entity, "ParentTree", m_store.load(folder.getId()));
        } else {
            for (String t : new ArrayList<String>(MdStore.data(m_entity).assoc("Trees")))
                m_store.unlink(m_entity, "Trees", m_store.load(t));
            if (folder != null)
                m_store.link(m_entity, "Trees", m_store.load(folder.getId()));
        }
    }

    public void update() {
        m_store.commitAll();
    }

    public void delete() {
        m_store.delete(m_entity);
        m_store.commitAll();
    }

    public String toString() {
        return String.valueOf(m_entity);
    }
}
