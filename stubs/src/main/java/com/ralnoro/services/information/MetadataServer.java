/*
 * Stand-in for the platform services (outside code that cannot be had): a user's view of the
 * metadata server (smart objects, paths, detached child transactions).
 */
package com.ralnoro.services.information;

import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.Folder;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.information.metadata.SmartObject;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;
import com.ralnoro.services.user.UserContextInterface;

public class MetadataServer implements OMIChildServer {
    private final UserContextInterface m_user;
    private final RepositoryDef m_def;
    private final MdStore m_store;
    /** A child transaction: folders are read and made in its store, whose changes reach the server on flush. */
    private boolean m_transaction;

    public MetadataServer(UserContextInterface user, RepositoryDef def) {
        m_user = user;
        m_def = def;
        m_store = new MdStore(MdServer.get());
    }

    public UserContextInterface getUserContext() {
        return m_user;
    }

    public RepositoryInterface getFoundationRepository() {
        return new OMIRepository(m_user, m_def);
    }

    public FolderInterface getRootFolder() {
        return new Folder(this, store(), null);
    }

    /** The folder or object the path names, or null. */
    public MetadataInterface getObjectByPath(PathUrl path) {
        MdStore store = store();
        String[] segs = path.getSegments();
        if (segs.length == 0)
            return new Folder(this, store, null);
        String type = path.getType();
        boolean folder = type == null || "Folder".equals(type) || "Tree".equals(type);
        Tree current = null;
        for (int i = 0; i < segs.length; i++) {
            String name = segs[i];
            boolean last = i == segs.length - 1;
            if (!last || folder) {
                Tree next = null;
                if (current == null) {
                    for (Root r : store.query("Tree", d -> d.single("ParentTree") == null && name.equals(d.text("Name"))))
                        next = (Tree) r;
                } else
                    for (String id : MdStore.data(current).assoc("SubTrees"))
                        if (name.equals(MdStore.data(store.load(id)).text("Name")))
                            next = (Tree) store.load(id);
                if (next == null)
                    return null;
                current = next;
            } else {
                if (current == null)
                    return null;
                for (String id : MdStore.data(current).assoc("Members")) {
                    Root m = store.load(id);
                    MdObjectData d = m == null ? null : MdStore.data(m);
                    if (d != null && name.equals(d.text("Name")) && (type.equals(d.text("PublicType")) || type.equals(d.type)))
                        return factoryProcess(store.load(id));
                }
                return null;
            }
        }
        return new Folder(this, store, current);
    }

    /** "/User Folders/<user name>/My Folder". */
    public FolderInterface getHomeFolder(UserContextInterface user, UserFolderType type, String name) throws ServiceException, java.rmi.RemoteException {
        String userName = (user != null ? user : m_user).getName();
        MetadataInterface f = getObjectByPath(PathUrl.newPathUrlFromAbsolutePath(this, "/User Folders/" + userName + "/My Folder"));
        return f instanceof FolderInterface ? (FolderInterface) f : null;
    }

    public MetadataInterface fetch(String id, boolean load) {
        Root r = new MdStore(MdServer.get()).load(id);
        return r == null ? null : factoryProcess(r);
    }

    public java.util.List search(Filter filter) {
        java.util.List<MetadataInterface> l = new java.util.ArrayList<MetadataInterface>();
        FilterComponent fc = filter.getFilterComponent();
        MdStore store = new MdStore(MdServer.get());
        for (MdObjectData d : MdServer.get().query(filter.getType() == null ? "*" : filter.getType(),
                d -> fc == null || fc.matches(d.text(fc.getAttribute()))))
            l.add(factoryProcess(store.load(d.id)));
        return l;
    }

    public ServerInterface newChild(boolean detached) {
        MetadataServer child = new MetadataServer(m_user, m_def);
        child.m_transaction = true;
        return child;
    }

    private MdStore store() {
        return m_transaction ? m_store : new MdStore(MdServer.get());
    }

    public void destroy() {
        m_store.dispose();
    }

    public MdFactory getMdFactory() {
        return m_store.getFactory();
    }

    public MdObjectStore getObjectStore() {
        return m_store;
    }

    public MetadataInterface factoryProcess(Root object) {
        MdStore store = new MdStore(MdServer.get());
        Root r = store.load(MdStore.data(object).id);
        if (r == null)
            r = object;
        java.util.function.BiFunction<ServerInterface, Root, MetadataInterface> f = smartObjectMaker(MdStore.data(r).text("PublicType"));
        if (f != null)
            return f.apply(this, r);
        return r instanceof Tree ? new Folder(this, store, (Tree) r) : new SmartObject(this, store, r);
    }

    /** The console plug-ins' descriptors (META-INF/console-plugin.properties on the class path), merged. */
    private static final java.util.Properties s_plugins = new java.util.Properties();
    private static final java.util.Map<String, java.util.function.BiFunction<ServerInterface, Root, MetadataInterface>> s_smartTypes = new java.util.concurrent.ConcurrentHashMap<String, java.util.function.BiFunction<ServerInterface, Root, MetadataInterface>>();

    static {
        try {
            java.util.Enumeration<java.net.URL> e = MetadataServer.class.getClassLoader().getResources("META-INF/console-plugin.properties");
            while (e.hasMoreElements())
                try (java.io.InputStream in = e.nextElement().openStream()) {
                    s_plugins.load(in);
                }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * The smart-object maker that a plug-in's descriptor names for the public type (the platform's
     * smart-object configuration, which a product installs), or null.
     */
    @SuppressWarnings("unchecked")
    private static java.util.function.BiFunction<ServerInterface, Root, MetadataInterface> smartObjectMaker(String publicType) {
        String cls = s_plugins.getProperty(publicType + ".smartObject");
        if (cls == null)
            return null;
        return s_smartTypes.computeIfAbsent(cls, c -> {
            try {
                return (java.util.function.BiFunction<ServerInterface, Root, MetadataInterface>) Class.forName(c).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * The public types that plug-ins' descriptors install and those of the stored objects, each with
     * the metadata type of its objects and its descriptor's properties; a public type "A.B" is a
     * sub-type of "A".
     */
    public java.util.Map<String, TypeDescriptorInterface> getTypeDictionaryMap() {
        java.util.Map<String, TypeDescriptorInterface> m = new java.util.TreeMap<String, TypeDescriptorInterface>();
        for (String key : s_plugins.stringPropertyNames())
            if (key.endsWith(".metadataType")) {
                String name = key.substring(0, key.length() - ".metadataType".length());
                m.put(name, new Descriptor(name, s_plugins.getProperty(key)));
            }
        for (MdObjectData d : MdServer.get().query("*", d -> d.text("PublicType") != null))
            m.putIfAbsent(d.text("PublicType"), new Descriptor(d.text("PublicType"), d.type));
        return m;
    }

    /** An entry of the type dictionary. */
    private static final class Descriptor implements TypeDescriptorInterface {
        private static final long serialVersionUID = 1L;
        private final String m_name, m_type;

        Descriptor(String name, String type) {
            m_name = name;
            m_type = type;
        }

        public String getTypeName() {
            return m_name;
        }

        public String getType() {
            return m_name.substring(m_name.lastIndexOf('.') + 1);
        }

        public String getMetadataType() {
            return m_type;
        }

        public String getContainerType() {
            return "Tree";
        }

        public javax.swing.Icon getIcon() {
            return null;
        }

        public String getPropertyValue(String key) {
            return s_plugins.getProperty(m_name + "." + key);
        }

        public java.util.List<String> getApplicablePermissions() {
            return java.util.Arrays.asList("ReadMetadata", "WriteMetadata", "WriteMemberMetadata", "CheckInMetadata");
        }
    }

    public void flush() {
        m_store.commitAll();
    }

    public void close() {
        m_store.dispose();
    }
}
