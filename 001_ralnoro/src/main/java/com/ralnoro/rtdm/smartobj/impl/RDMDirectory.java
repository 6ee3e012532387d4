package com.ralnoro.rtdm.smartobj.impl;

import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.serializable.FilterActiveFlow;
import com.ralnoro.rtdm.smartobj.serializable.FilterBase;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem.ItemID;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.FolderInterface;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A metadata folder (a Tree). A folder under the base path that carries a repository type is a
 * repository; its items are Transformation objects in the folder (see RDMSmartObject). Reads go to
 * a fresh client store each time, so they see what other sessions and processes wrote.
 */
public class RDMDirectory {
    /** Extension of a repository folder that holds its RDMRepositoryType. */
    static final String TYPE_EXTENSION = "RDMRepositoryType";
    private static final String[] BASE_PATH_PARTS = { "System", "Applications",
            SASDSVersion.APPLICATION_FOLDER_NAME, SASDSVersion.PRODUCT_NAME };
    /** The server's form of MetadataCreated / MetadataUpdated. */
    private static final String MD_DATE_FORMAT = "ddMMMyyyy:HH:mm:ss";

    private final FolderInterface m_folder;
    private final OMRServices m_services;
    private final String m_treeId;

    public RDMDirectory(FolderInterface folder, OMRServices services) {
        m_folder = folder;
        m_services = services;
        m_treeId = treeId(folder);
    }

    /** The folder under which every repository is a subfolder, without a trailing slash. */
    public static String getBasePath() {
        return "/" + String.join("/", BASE_PATH_PARTS);
    }

    public static String[] getBasePathParts() {
        return BASE_PATH_PARTS.clone();
    }

    /** Whether a metadata object is a repository folder. */
    public static boolean isRDMRepositoryFolder(Root root) {
        try {
            return root instanceof Tree && extension(root, TYPE_EXTENSION) != null;
        } catch (MdException | RemoteException e) {
            throw failure("Cannot read folder " + root, e);
        }
    }

    // ---- small helpers over the metadata objects

    private static String treeId(FolderInterface folder) {
        try {
            Object e = folder.getRepositoryEntity();
            if (!(e instanceof Tree))
                throw new IllegalArgumentException("Not a metadata folder: " + folder);
            return ((Tree) e).getId();
        } catch (ServiceException | RemoteException e) {
            throw failure("Cannot read folder " + folder, e);
        }
    }

    static String extension(Root r, String name) throws MdException, RemoteException {
        for (Object o : r.getExtensions())
            if (name.equals(((Extension) o).getName()))
                return ((Extension) o).getValue();
        return null;
    }

    /** Sets (or removes, for null) a named extension of an object in its store; the caller writes the store. */
    @SuppressWarnings("unchecked")
    static void setExtension(Root r, String name, String value) throws MdException, RemoteException {
        for (Object o : r.getExtensions().toArray())
            if (name.equals(((Extension) o).getName())) {
                if (value == null)
                    ((Extension) o).delete();
                else
                    ((Extension) o).setValue(value);
                return;
            }
        if (value == null)
            return;
        MdObjectStore store = r.getObjectStore();
        Extension e = (Extension) store.getFactory().createComplexMetadataObject(store, name, "Extension", r.getId().substring(0, 8));
        e.setValue(value);
        e.setExtensionType("VARCHAR");
        r.getExtensions().add(e);
    }

    static Date mdDate(String s) {
        try {
            return s == null ? null : new SimpleDateFormat(MD_DATE_FORMAT, Locale.US).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    static RuntimeException failure(String what, Exception e) {
        return new IllegalStateException(what + ": " + e.getMessage(), e);
    }

    /** The folder's Tree, read afresh into a new client store. */
    private Tree freshTree() {
        try {
            MdFactory f = m_services.getServer().getMdFactory();
            Tree t = (Tree) f.getOMIUtil().getMetadataAllDepths(f.createObjectStore(), "Tree", m_treeId, null, null, null, 0);
            if (t == null)
                throw new IllegalStateException("The folder " + m_treeId + " no longer exists");
            return t;
        } catch (ServiceException | MdException | RemoteException e) {
            throw failure("Cannot read folder " + m_treeId, e);
        }
    }

    // ---- the folder

    public String getName() {
        try {
            return freshTree().getName();
        } catch (RemoteException e) {
            throw failure("Cannot read folder " + m_treeId, e);
        }
    }

    public FolderInterface getFolder() {
        return m_folder;
    }

    public OMRServices getOMRServices() {
        return m_services;
    }

    /** The repository type, or null for a plain folder. */
    public RDMRepositoryType getRDMRepositoryType() {
        try {
            String t = extension(freshTree(), TYPE_EXTENSION);
            return t == null ? null : RDMRepositoryType.valueOf(t);
        } catch (MdException | RemoteException e) {
            throw failure("Cannot read folder " + m_treeId, e);
        }
    }

    public void setRDMRepositoryType(RDMRepositoryType type) {
        try {
            Tree t = freshTree();
            setExtension(t, TYPE_EXTENSION, type == null ? null : type.name());
            t.getObjectStore().updatedMetadataAll();
        } catch (MdException | RemoteException e) {
            throw failure("Cannot write folder " + m_treeId, e);
        }
    }

    public Date getCreateDate() {
        try {
            return mdDate((String) freshTree().getAttrs().get("MetadataCreated"));
        } catch (RemoteException e) {
            throw failure("Cannot read folder " + m_treeId, e);
        }
    }

    public List<RDMDirectory> listDirectories() {
        try {
            List<RDMDirectory> l = new ArrayList<RDMDirectory>();
            for (Object f : m_folder.getSubfolders())
                l.add(new RDMDirectory((FolderInterface) f, m_services));
            return l;
        } catch (ServiceException | RemoteException e) {
            throw failure("Cannot list folder " + m_treeId, e);
        }
    }

    public RDMDirectory getDirectory(String name) {
        return getDirectory(name, false);
    }

    /** The subfolder of that name, or null; with ignoreCase a name differing only in case matches too. */
    public RDMDirectory getDirectory(String name, boolean ignoreCase) {
        for (RDMDirectory d : listDirectories()) {
            String n = d.getName();
            if (ignoreCase ? n.equalsIgnoreCase(name) : n.equals(name))
                return d;
        }
        return null;
    }

    public RDMDirectory createDirectory(String name) {
        try {
            return new RDMDirectory(m_folder.makeSubfolder(name), m_services);
        } catch (ServiceException | RemoteException e) {
            throw failure("Cannot create folder " + name, e);
        }
    }

    /** Deletes the folder with its subfolders and items. */
    public void deleteSelf() {
        try {
            Tree t = freshTree();
            t.delete();
            t.getObjectStore().updatedMetadataAll();
        } catch (MdException | RemoteException e) {
            throw failure("Cannot delete folder " + m_treeId, e);
        }
    }

    // ---- the items

    /** Every item of the folder, read afresh. */
    private List<RDMSmartObject> items() {
        try {
            List<RDMSmartObject> l = new ArrayList<RDMSmartObject>();
            for (CMetadata m : freshTree().getMembers())
                if (m instanceof Transformation && RDMSmartObject.smartType((Transformation) m) != null)
                    l.add(new RDMSmartObject((Transformation) m, m_services));
            return l;
        } catch (MdException | RemoteException e) {
            throw failure("Cannot list folder " + m_treeId, e);
        }
    }

    /** The items the filter selects (its mask is not used). */
    public List<RDMSmartObjectInterface> listSmartObjects(FilterBase filter) {
        List<RDMSmartObjectInterface> l = new ArrayList<RDMSmartObjectInterface>();
        for (RDMSmartObject so : items())
            if (so.accepted(filter))
                l.add(so);
        return l;
    }

    /**
     * The items the filter selects, then (as the mask asks) every item they refer to or every item
     * referring to them, transitively; with GET_NOTES each comes with its XML text.
     */
    public List<RDMRepositoryItem> browseItems(FilterBase filter) {
        List<RDMSmartObject> all = items();
        Map<ItemID, RDMSmartObject> byId = new LinkedHashMap<ItemID, RDMSmartObject>();
        for (RDMSmartObject so : all)
            byId.put(so.getItemID(), so);
        Map<ItemID, RDMSmartObject> result = new LinkedHashMap<ItemID, RDMSmartObject>();
        LinkedList<RDMSmartObject> todo = new LinkedList<RDMSmartObject>();
        for (RDMSmartObject so : all)
            if (so.accepted(filter))
                todo.add(so);
        boolean children = filter.has(FilterBase.GET_REFERENCED_ITEMS);
        boolean parents = filter.has(FilterBase.GET_PARENT_ITEMS);
        while (!todo.isEmpty()) {
            RDMSmartObject so = todo.removeFirst();
            if (result.put(so.getItemID(), so) != null)
                continue;
            if (children)
                for (ItemID id : so.getChildItems())
                    if (byId.containsKey(id) && !result.containsKey(id))
                        todo.add(byId.get(id));
            if (parents)
                for (RDMSmartObject other : all)
                    if (!result.containsKey(other.getItemID()) && other.getChildItems().contains(so.getItemID()))
                        todo.add(other);
        }
        List<RDMRepositoryItem> l = new ArrayList<RDMRepositoryItem>();
        for (RDMSmartObject so : result.values())
            l.add(so.getRepositoryItem(filter.has(FilterBase.GET_NOTES)));
        return l;
    }

    /** The active flows, with the items they refer to when asked. */
    public List<RDMRepositoryItem> browseActiveFlowItems(boolean withReferencedItems) {
        return browseItems(new FilterActiveFlow(FilterBase.GET_NOTES | (withReferencedItems ? FilterBase.GET_REFERENCED_ITEMS : FilterBase.GET_NONE)));
    }

    /** Makes an empty item in the folder; its put fills it. */
    @SuppressWarnings("unchecked")
    public RDMSmartObjectInterface createSmartObject(RDMSmartType type, String name) {
        try {
            Tree t = freshTree();
            MdObjectStore store = t.getObjectStore();
            Transformation tr = (Transformation) store.getFactory().createComplexMetadataObject(store, name, "Transformation", m_treeId.substring(0, 8));
            tr.setTransformRole(type.name());
            tr.setPublicType(type.name());
            tr.getTrees().add(t);
            store.updatedMetadataAll();
            return new RDMSmartObject(tr, m_services);
        } catch (MdException | RemoteException e) {
            throw failure("Cannot create item " + name, e);
        }
    }

    /** The item of that type and name (ignoring case), or null. */
    public RDMSmartObjectInterface findSmartObject(RDMSmartType type, String name) {
        ItemID wanted = new ItemID(name, type);
        for (RDMSmartObject so : items())
            if (so.getItemID().equals(wanted))
                return so;
        return null;
    }

    public String toString() {
        return "RDMDirectory " + m_treeId;
    }
}
