/*
 * Reads and writes one repository item held in a remote metadata Transformation, serving both as
 * the item interface and as the platform's metadata-object interface. Getters read the entity on
 * every call. Setters change it in its client store: put, setIsActive and delete send their
 * changes to the server through updatedMetadataAll, while setChildAssociations,
 * fixParentAssociations, setName and moveTo leave that to update. Links between items are found by
 * scanning the Transformations of the folders the entity belongs to, so parents, active sources
 * and association targets cover only those folders. Remote and metadata failures become
 * IllegalStateException, except in the MetadataInterface methods, which throw ServiceException.
 */
package com.ralnoro.rtdm.smartobj.impl;

import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.TextStore;
import com.ralnoro.metadata.remote.Timestamp;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.serializable.FilterBase;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem.ItemID;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartTypeRole;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * One repository item, stored as a Transformation in the repository folder: its name, its type as
 * transform role, the description, the XML text in a note (a TextStore), the role, active flag and
 * referenced items (as "TYPE:name" lines) in extensions, and "Created" and "Modified" timestamps.
 * References to items that exist are also kept as SourceTransformations associations (their
 * inverse, TransformationSources, lists the items that refer to this one).
 */
@SuppressWarnings("unchecked")
public class RDMSmartObject implements RDMSmartObjectInterface, MetadataInterface {
    /**
     * Extension names for the role, the active flag and the newline-separated child references;
     * CREATED and MODIFIED below are Timestamp roles, not extensions.
     */
    static final String ROLE_EXTENSION = "RDMSmartTypeRole";
    static final String ACTIVE_EXTENSION = "RDMIsActive";
    static final String CHILDREN_EXTENSION = "RDMChildItems";
    static final String CREATED = "Created";
    static final String MODIFIED = "Modified";

    /**
     * Every read and write goes through this Transformation and its object store, which this
     * object never re-reads from the server.
     */
    private final Transformation m_entity;
    /**
     * May be null; getEntityURL and getParent check for that case.
     */
    private final OMRServices m_services;

    public RDMSmartObject(Transformation entity, OMRServices services) {
        m_entity = entity;
        m_services = services;
    }

    /** The type of an item's Transformation, or null when it is no repository item. */
    static RDMSmartType smartType(Transformation t) throws RemoteException {
        // A role that names no RDMSmartType makes valueOf throw, and the catch turns that into
        // null, so unrelated Transformations in a folder are skipped instead of failing the scan.
        try {
            return t.getTransformRole() == null ? null : RDMSmartType.valueOf(t.getTransformRole());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private RuntimeException failure(String what, Exception e) {
        // Adds the entity's text to the action, so "Cannot read" becomes "Cannot read <entity>"
        // before RDMDirectory.failure appends the cause's message.
        return RDMDirectory.failure(what + " " + m_entity, e);
    }

    private MdObjectStore store() throws RemoteException {
        return m_entity.getObjectStore();
    }

    public String getName() {
        try {
            return m_entity.getName();
        } catch (RemoteException e) {
            throw failure("Cannot read", e);
        }
    }

    public String getType() {
        try {
            return m_entity.getTransformRole();
        } catch (RemoteException e) {
            throw failure("Cannot read", e);
        }
    }

    public RDMSmartType getSmartType() {
        // A null role makes valueOf throw NullPointerException and an unknown one
        // IllegalArgumentException; items listed through smartType have already passed that check.
        return RDMSmartType.valueOf(getType());
    }

    public ItemID getItemID() {
        return new ItemID(getName(), getSmartType());
    }

    public Object getRepositoryEntity() {
        return m_entity;
    }

    private String extension(String name) {
        try {
            return RDMDirectory.extension(m_entity, name);
        } catch (MdException | RemoteException e) {
            throw failure("Cannot read", e);
        }
    }

    private Date timestamp(String role) throws MdException, RemoteException {
        // Uses the first Timestamp with a matching role and reads its value as epoch milliseconds,
        // the unit setTimestamp stores with getTime.
        for (Object o : m_entity.getTimestamps(true))
            if (role.equals(((Timestamp) o).getTimestampRole()))
                return new Date((long) ((Timestamp) o).getDateandTime());
        return null;
    }

    private void setTimestamp(String role, Date when) throws MdException, RemoteException {
        // The first Timestamp with this role is updated in place, and a new one is created only
        // when none exists, so writes made here keep one timestamp per role.
        AssociationList l = m_entity.getTimestamps(true);
        for (Object o : l)
            if (role.equals(((Timestamp) o).getTimestampRole())) {
                ((Timestamp) o).setDateandTime(when.getTime());
                return;
            }
        MdObjectStore store = store();
        // The new Timestamp is named after its role and takes the first eight characters of the
        // entity's id, so an id shorter than eight makes substring throw.
        Timestamp t = (Timestamp) store.getFactory().createComplexMetadataObject(store, role, "Timestamp", m_entity.getId().substring(0, 8));
        t.setTimestampRole(role);
        t.setDateandTime(when.getTime());
        l.add(t);
    }

    boolean accepted(FilterBase filter) {
        // Only the item's type, name, role and active flag reach the filter; the filter's mask
        // plays no part in the selection.
        return filter.accepts(getSmartType(), getName(), getRole(), getIsActive());
    }

    public RDMSmartTypeRole getRole() {
        String r = extension(ROLE_EXTENSION);
        // A missing role extension means RDMSmartTypeRole.None, while a stored name that is not a
        // role makes valueOf throw IllegalArgumentException.
        return r == null ? RDMSmartTypeRole.None : RDMSmartTypeRole.valueOf(r);
    }

    /** The items this one refers to, whether they exist or not. */
    public Set<ItemID> getChildItems() {
        Set<ItemID> s = new LinkedHashSet<ItemID>();
        // Holds one reference per line. Blank lines are skipped, and split already drops the empty
        // string after a trailing newline, so a value ending in a newline adds no extra entry.
        String c = extension(CHILDREN_EXTENSION);
        if (c != null)
            for (String line : c.split("\n"))
                if (line.length() > 0)
                    s.add(ItemID.parse(line));
        return s;
    }

    /** The items of the same folder that refer to this one. */
    public Set<ItemID> getParentItems() {
        Set<ItemID> s = new LinkedHashSet<ItemID>();
        ItemID me = getItemID();
        // Each sibling's extension is parsed anew, so the cost grows with the number of items in
        // the entity's folders.
        for (RDMSmartObject so : siblings())
            if (so.getChildItems().contains(me))
                s.add(so.getItemID());
        return s;
    }

    /** The active flows that use this item, directly or through other items. */
    public Set<ItemID> getActiveSources() {
        Set<ItemID> active = new LinkedHashSet<ItemID>();
        Set<ItemID> seen = new LinkedHashSet<ItemID>();
        // Walks breadth-first up the references. seen records every item reached, so each referrer
        // is queued once and cycles end. The start item is not in seen at first, so it counts only
        // if a cycle leads back to it.
        LinkedList<ItemID> todo = new LinkedList<ItemID>();
        todo.add(getItemID());
        // Siblings are read once and reused in every round. For example, if active flow F refers
        // to R and R refers to this item, round one queues R and round two queues F and adds it to
        // active.
        java.util.List<RDMSmartObject> all = siblings();
        while (!todo.isEmpty()) {
            ItemID id = todo.removeFirst();
            for (RDMSmartObject so : all)
                if (so.getChildItems().contains(id) && seen.add(so.getItemID())) {
                    todo.add(so.getItemID());
                    if (so.getSmartType() == RDMSmartType.FLOW && so.getIsActive())
                        active.add(so.getItemID());
                }
        }
        return active;
    }

    /**
     * Builds new objects over every Transformation with an item type in each folder linked to the
     * entity, taken from the entity's own store; an entity in no folder gives an empty list.
     */
    private java.util.List<RDMSmartObject> siblings() {
        java.util.List<RDMSmartObject> l = new java.util.ArrayList<RDMSmartObject>();
        try {
            for (Object t : m_entity.getTrees())
                for (CMetadata m : ((Tree) t).getMembers())
                    if (m instanceof Transformation && smartType((Transformation) m) != null)
                        l.add(new RDMSmartObject((Transformation) m, m_services));
        } catch (MdException | RemoteException e) {
            throw failure("Cannot read the folder of", e);
        }
        return l;
    }

    public RDMRepositoryItem getRepositoryItem() {
        return getRepositoryItem(true);
    }

    RDMRepositoryItem getRepositoryItem(boolean withText) {
        try {
            String xml = null;
            // Without text the XML stays null; with text, the last TextStore note wins when there
            // are several.
            if (withText)
                for (Object n : m_entity.getNotes())
                    if (n instanceof TextStore)
                        xml = ((TextStore) n).getStoredText();
            // Created and Modified are null when those timestamps were never set.
            return new RDMRepositoryItem(getName(), getSmartType(), m_entity.getDesc(), xml, getRole(), timestamp(CREATED),
                    timestamp(MODIFIED), getIsActive(), getChildItems());
        } catch (MdException | RemoteException e) {
            throw failure("Cannot read", e);
        }
    }

    /** The path of the item, "SBIP://<repository>/<folders>/<name>(<type>)". */
    public String getEntityURL() {
        try {
            StringBuilder path = new StringBuilder();
            // Only the first folder is used. Names are inserted at the front while climbing
            // getParentTree, so folder B under A gives "/B" and then "/A/B".
            Tree t = m_entity.getTrees().isEmpty() ? null : (Tree) m_entity.getTrees().get(0);
            for (; t != null; t = t.getParentTree())
                path.insert(0, "/" + t.getName());
            // Without services the repository name falls back to "Foundation".
            String repo = m_services != null ? m_services.getOMIRepository().getISName() : "Foundation";
            return "SBIP://" + repo + path + "/" + getName() + "(" + getType() + ")";
        } catch (MdException | RemoteException e) {
            throw failure("Cannot read", e);
        }
    }

    /** Stores the item and writes it at once. */
    public void put(RDMRepositoryItem item) {
        try {
            // One time serves as both Created, for a new item, and Modified, so a new item's two
            // timestamps are equal.
            Date now = new Date();
            m_entity.setDesc(item.getDescription());
            TextStore note = null;
            // Reuses the last TextStore note and creates one named after the item only when none
            // exists, so repeated puts add no notes.
            for (Object n : m_entity.getNotes())
                if (n instanceof TextStore)
                    note = (TextStore) n;
            if (note == null) {
                MdObjectStore store = store();
                note = (TextStore) store.getFactory().createComplexMetadataObject(store, getName(), "TextStore", m_entity.getId().substring(0, 8));
                m_entity.getNotes().add(note);
            }
            note.setStoredText(item.getXMLText());
            // A null role removes the extension, which getRole then reads as None.
            RDMDirectory.setExtension(m_entity, ROLE_EXTENSION, item.getRole() == null ? null : item.getRole().name());
            if (timestamp(CREATED) == null)
                setTimestamp(CREATED, now);
            setTimestamp(MODIFIED, now);
            // Child links are replaced first; then this item is linked to every sibling that lists
            // it, so referrers stored before it still get their link.
            setChildAssociations(item.getChildItems());
            fixParentAssociations(getParentItems());
            // Only this call sends the changes above to the server; a failure earlier leaves them
            // unsent in the client store.
            store().updatedMetadataAll();
        } catch (MdException | RemoteException e) {
            throw failure("Cannot write", e);
        }
    }

    /** Records the referenced items and links those that exist; the caller writes with update. */
    public void setChildAssociations(Set<ItemID> children) {
        try {
            StringBuilder sb = new StringBuilder();
            for (ItemID id : children)
                sb.append(id).append('\n');
            // Each id is followed by a newline, and an empty set stores an empty string instead of
            // removing the extension.
            RDMDirectory.setExtension(m_entity, CHILDREN_EXTENSION, sb.toString());
            AssociationList sources = m_entity.getSourceTransformations();
            // The links are cleared and rebuilt so that dropped references lose their link; names
            // with no matching item in the folders stay only in the extension.
            sources.clear();
            for (Object o : siblingEntities(children))
                sources.add(o);
        } catch (MdException | RemoteException e) {
            throw failure("Cannot write", e);
        }
    }

    /** Links the given referring items to this one; the caller writes with update. */
    public void fixParentAssociations(Set<ItemID> parents) {
        try {
            // Only adds links, checking contains first so none is doubled; referrers that no
            // longer list this item are not unlinked here.
            AssociationList users = m_entity.getTransformationSources();
            for (Object o : siblingEntities(parents))
                if (!users.contains(o))
                    users.add(o);
        } catch (MdException | RemoteException e) {
            throw failure("Cannot write", e);
        }
    }

    /** The Transformations of this item's folder that the ids name, read into this item's store. */
    private java.util.List<Object> siblingEntities(Set<ItemID> ids) throws MdException, RemoteException {
        java.util.List<Object> l = new java.util.ArrayList<Object>();
        // The entity itself is excluded, so an item that names itself gets a text entry but no
        // association.
        for (Object t : m_entity.getTrees())
            for (CMetadata m : ((Tree) t).getMembers())
                if (m instanceof Transformation && smartType((Transformation) m) != null && !m.equals(m_entity)
                        && ids.contains(new ItemID(((Transformation) m).getName(), smartType((Transformation) m))))
                    l.add(m);
        return l;
    }

    public void delete() {
        try {
            // The deletion stays local to the client store until updatedMetadataAll sends it.
            m_entity.delete();
            store().updatedMetadataAll();
        } catch (MdException | RemoteException e) {
            throw failure("Cannot delete", e);
        }
    }

    /** Activating or deactivating counts as a modification. */
    public void setIsActive(boolean isActive) {
        try {
            // Stored as the text "true" or "false".
            RDMDirectory.setExtension(m_entity, ACTIVE_EXTENSION, Boolean.toString(isActive));
            setTimestamp(MODIFIED, new Date());
            store().updatedMetadataAll();
        } catch (MdException | RemoteException e) {
            throw failure("Cannot write", e);
        }
    }

    public boolean getIsActive() {
        // A missing extension gives null, which parseBoolean reads as false, so an item never
        // activated counts as inactive.
        return Boolean.parseBoolean(extension(ACTIVE_EXTENSION));
    }

    // ---- MetadataInterface

    public FolderInterface getParent() throws ServiceException, RemoteException {
        try {
            // Returns null without services or when the entity is in no folder; otherwise the
            // first folder is turned into a FolderInterface by the server's factoryProcess.
            if (m_services == null || m_entity.getTrees().isEmpty())
                return null;
            return (FolderInterface) m_services.getServer().factoryProcess((Root) m_entity.getTrees().get(0));
        } catch (MdException e) {
            throw new ServiceException(e);
        }
    }

    public boolean isAuthorized(String permission) {
        // Reports every permission as held, without asking the server.
        return true;
    }

    public void setName(String name) throws ServiceException, RemoteException {
        try {
            // The new name stays in the client store until update. It also changes the item's
            // ItemID, so references stored under the old name no longer match.
            m_entity.setName(name);
        } catch (MdException e) {
            throw new ServiceException(e);
        }
    }

    public void moveTo(FolderInterface target) throws ServiceException, RemoteException {
        try {
            // Drops every folder link, then links the target's Tree read into this entity's store,
            // so both share one store; nothing is written until update.
            m_entity.getTrees().clear();
            m_entity.getTrees().add(store().getFactory().getOMIUtil().getMetadataAllDepths(store(), "Tree",
                    ((Root) target.getRepositoryEntity()).getId(), null, null, null, 0));
        } catch (MdException e) {
            throw new ServiceException(e);
        }
    }

    public void update() throws ServiceException, RemoteException {
        try {
            // Writes every pending change in the entity's store, including changes made through
            // other objects read into it.
            store().updatedMetadataAll();
        } catch (MdException e) {
            throw new ServiceException(e);
        }
    }

    public String toString() {
        return "RDMSmartObject " + m_entity;
    }
}
