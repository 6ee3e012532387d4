/*
 * Stand-in for the metadata server client (outside code that cannot be had): the client store. It
 * reads copies of server objects on demand, hands them out as views implementing the metadata
 * interfaces (Root, Tree, Transformation, ...; getX/setX map to attribute or association X), records
 * every change, and sends the changes to the server on updatedMetadataAll (or an object's
 * updateMetadataAll).
 */
package com.ralnoro.metadata.remote;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class MdStore implements MdObjectStore {
    private final MdServer m_server;
    private final Map<String, Handler> m_loaded = new LinkedHashMap<String, Handler>();
    private final List<MdGraph.Op> m_ops = new ArrayList<MdGraph.Op>();
    private final Set<String> m_new = new LinkedHashSet<String>();
    private final Set<String> m_changed = new LinkedHashSet<String>();
    private final Set<String> m_deleted = new LinkedHashSet<String>();
    private MdFactory m_factory;

    private final MdGraph m_graph = new MdGraph() {
        protected MdObjectData find(String id) {
            Handler h = handler(id);
            return h == null ? null : h.data;
        }

        protected void created(MdObjectData data) {
            m_loaded.put(data.id, new Handler(data));
        }

        protected void removed(String id) {
            m_loaded.remove(id);
            m_deleted.add(id);
        }

        protected Iterable<MdObjectData> all() {
            List<MdObjectData> l = new ArrayList<MdObjectData>();
            for (Handler h : m_loaded.values())
                l.add(h.data);
            return l;
        }
    };

    public MdStore(MdServer server) {
        m_server = server;
    }

    public MdServer getServer() {
        return m_server;
    }

    void setFactory(MdFactory factory) {
        m_factory = factory;
    }

    // ---- reading

    private Handler handler(String id) {
        Handler h = m_loaded.get(id);
        if (h == null && !m_deleted.contains(id)) {
            MdObjectData d = m_server.snapshot(id);
            if (d != null) {
                h = new Handler(d);
                m_loaded.put(id, h);
            }
        }
        return h;
    }

    /** The view of the object with this id, or null when there is none. */
    public Root load(String id) {
        Handler h = id == null ? null : handler(id);
        return h == null ? null : h.proxy;
    }

    /** The views of the objects of a type that the condition accepts, as this store sees them (its changes included). */
    public List<Root> query(String type, java.util.function.Predicate<MdObjectData> condition) {
        Set<String> ids = new LinkedHashSet<String>();
        for (MdObjectData d : m_server.query(type, condition))
            ids.add(d.id);
        ids.addAll(m_loaded.keySet());
        List<Root> l = new ArrayList<Root>();
        for (String id : ids) {
            Root r = load(id);
            if (r != null && data(r).type.equals(type) && condition.test(data(r)))
                l.add(r);
        }
        return l;
    }

    /** The stored data behind a view of this store. */
    public static MdObjectData data(CMetadata object) {
        return ((Handler) Proxy.getInvocationHandler(object)).data;
    }

    // ---- changing

    private void record(MdGraph.Op op) {
        m_graph.apply(op);
        m_ops.add(op);
        if (op.kind != 'D')
            m_changed.add(op.id);
    }

    /** Creates an object of a metadata type; it reaches the server on the next write. */
    public Root create(String type, String name) {
        String id = m_server.allocateId();
        record(new MdGraph.Op('C', id, type, null, -1));
        m_new.add(id);
        if (name != null)
            record(new MdGraph.Op('A', id, "Name", name, -1));
        return load(id);
    }

    public void setAttr(CMetadata object, String name, Object value) {
        record(new MdGraph.Op('A', data(object).id, name, value, -1));
    }

    public void link(CMetadata object, String assoc, CMetadata target) {
        record(new MdGraph.Op('L', data(object).id, assoc, data(target).id, -1));
    }

    public void unlink(CMetadata object, String assoc, CMetadata target) {
        record(new MdGraph.Op('U', data(object).id, assoc, data(target).id, -1));
    }

    public void delete(CMetadata object) {
        record(new MdGraph.Op('D', data(object).id, null, null, -1));
    }

    /** Sends every recorded change to the server. */
    public void commitAll() {
        m_server.commit(new ArrayList<MdGraph.Op>(m_ops));
        m_ops.clear();
        m_new.clear();
        m_changed.clear();
        m_deleted.clear();
    }

    // ---- MdObjectStore

    public MdFactory getFactory() {
        if (m_factory == null)
            m_factory = new MdFactoryImpl(m_server);
        return m_factory;
    }

    public void dispose() {
        m_loaded.clear();
        m_ops.clear();
        m_new.clear();
        m_changed.clear();
        m_deleted.clear();
    }

    public List getChangedObjects() {
        List l = new ArrayList();
        for (String id : m_changed)
            if (m_loaded.containsKey(id))
                l.add(m_loaded.get(id).proxy);
        return l;
    }

    public List getDeletedObjects() {
        return new ArrayList(m_deleted);
    }

    public void removeElementFromStore(Root object) {
        m_loaded.remove(data(object).id);
    }

    public void updatedMetadataAll() {
        commitAll();
    }

    // ---- the generic object view

    private static final Map<String, Class<?>> TYPES = new HashMap<String, Class<?>>();

    private static Class<?> interfaceFor(String type) {
        synchronized (TYPES) {
            if (!TYPES.containsKey(type)) {
                Class<?> c = Root.class;
                try {
                    Class<?> k = Class.forName(MdStore.class.getPackage().getName() + "." + type);
                    if (k.isInterface() && Root.class.isAssignableFrom(k))
                        c = k;
                } catch (ClassNotFoundException e) {
                    // a type without its own interface is seen as a Root
                }
                TYPES.put(type, c);
            }
            return TYPES.get(type);
        }
    }

    private final class Handler implements InvocationHandler {
        final MdObjectData data;
        final Root proxy;

        Handler(MdObjectData data) {
            this.data = data;
            Class<?> c = interfaceFor(data.type);
            Class<?>[] ifs = c == Root.class ? new Class<?>[]{ PrimaryType.class } : new Class<?>[]{ c, PrimaryType.class };
            this.proxy = (Root) Proxy.newProxyInstance(MdStore.class.getClassLoader(), ifs, this);
        }

        public Object invoke(Object p, Method m, Object[] args) {
            String n = m.getName();
            int argc = args == null ? 0 : args.length;
            switch (n) {
                case "equals" :
                    return argc == 1 && args[0] instanceof CMetadata && Proxy.isProxyClass(args[0].getClass())
                            && Proxy.getInvocationHandler(args[0]) instanceof Handler && data(((CMetadata) args[0])).id.equals(data.id);
                case "hashCode" :
                    return data.id.hashCode();
                case "toString" :
                    return data.type + "[" + data.id + ", " + data.text("Name") + "]";
                case "getId" :
                case "getFQID" :
                    return data.id;
                case "getCMetadataType" :
                    return data.type;
                case "getObjectStore" :
                    return MdStore.this;
                case "isNewObject" :
                    return m_new.contains(data.id);
                case "getAttrs" :
                    return new HashMap<String, Object>(data.attrs);
                case "delete" :
                    MdStore.this.delete(proxy);
                    return null;
                case "updateMetadataAll" :
                    commitAll();
                    return null;
                case "getTimestamps" :
                    return new Association("Timestamps");
                case "getLockedBy" :
                case "getChangeState" :
                    return data.text(n.substring(3)) == null ? "" : data.text(n.substring(3));
                default :
                    break;
            }
            if (argc == 0 && (n.startsWith("get") || n.startsWith("is"))) {
                String prop = n.substring(n.startsWith("get") ? 3 : 2);
                Class<?> rt = m.getReturnType();
                if (List.class.isAssignableFrom(rt))
                    return new Association(prop);
                if (CMetadata.class.isAssignableFrom(rt))
                    return load(data.single(prop));
                return value(data.attr(prop), rt);
            }
            if (argc == 1 && n.startsWith("set")) {
                String prop = n.substring(3);
                if (CMetadata.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    if (args[0] == null) {
                        String old = data.single(prop);
                        if (old != null)
                            unlink(proxy, prop, load(old));
                    } else {
                        String old = data.single(prop);
                        if (old != null && !old.equals(data((CMetadata) args[0]).id))
                            unlink(proxy, prop, load(old));
                        link(proxy, prop, (CMetadata) args[0]);
                    }
                } else
                    setAttr(proxy, prop, args[0]);
                return null;
            }
            throw new UnsupportedOperationException(m.toString());
        }

        private Object value(Object v, Class<?> rt) {
            if (rt == String.class)
                return v == null ? null : v.toString();
            if (rt == int.class || rt == Integer.class)
                return v instanceof Number ? ((Number) v).intValue() : v == null ? (rt == int.class ? 0 : null) : Integer.valueOf(v.toString());
            if (rt == double.class || rt == Double.class)
                return v instanceof Number ? ((Number) v).doubleValue() : v == null ? (rt == double.class ? 0.0 : null) : Double.valueOf(v.toString());
            if (rt == boolean.class || rt == Boolean.class)
                return v instanceof Boolean ? v : v == null ? (rt == boolean.class ? Boolean.FALSE : null) : Boolean.valueOf(v.toString());
            return v;
        }

        /** The live list of one association of this object. */
        private final class Association extends AbstractList implements AssociationList {
            private final String m_name;

            Association(String name) {
                m_name = name;
            }

            private List<String> ids() {
                List<String> l = data.assocs.get(m_name);
                return l == null ? new ArrayList<String>() : l;
            }

            public Object get(int i) {
                return load(ids().get(i));
            }

            public int size() {
                return ids().size();
            }

            public void add(int i, Object o) {
                record(new MdGraph.Op('L', data.id, m_name, data((CMetadata) o).id, i));
            }

            public Object remove(int i) {
                Object old = get(i);
                record(new MdGraph.Op('U', data.id, m_name, ids().get(i), -1));
                return old;
            }

            /** On an empty position at the end (a new object's first entry), set appends. */
            public Object set(int i, Object o) {
                if (i == size()) {
                    add(i, o);
                    return null;
                }
                Object old = remove(i);
                add(i, o);
                return old;
            }
        }
    }
}
