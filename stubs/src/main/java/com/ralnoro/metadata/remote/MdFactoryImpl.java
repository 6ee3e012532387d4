/*
 * Stand-in for the metadata server client factory (outside code that cannot be had): creates
 * client stores and objects, evaluates XMLSelect queries, and checks a direct log-on.
 */
package com.ralnoro.metadata.remote;

import com.ralnoro.meta.SASOMI.IOMI;
import com.ralnoro.meta.SASOMI.ISecurityAdmin;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the metadata client from the local MdServer store: stores and objects come from MdStore,
 * XMLSelect queries are matched by a predicate built in condition, and authorizations are kept as
 * a text attribute.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MdFactoryImpl implements MdFactory {
    private static final Pattern SELECT = Pattern.compile("search=\"([\\w*]+)(?:\\[(.*?)\\])?\"");
    private static final Pattern TERM = Pattern.compile("@(\\w+)\\s*([=?])\\s*(?:'([^']*)'|\"([^\"]*)\")");

    private MdServer m_server;
    private IOMI m_handle;
    private boolean m_connected;

    public MdFactoryImpl() {
        this(MdServer.get());
    }

    public MdFactoryImpl(boolean debug) {
        // The debug flag is ignored here.
        this(MdServer.get());
    }

    MdFactoryImpl(MdServer server) {
        m_server = server;
        m_connected = true;
    }

    public MdObjectStore createObjectStore() {
        MdStore store = new MdStore(m_server);
        store.setFactory(this);
        return store;
    }

    public Root createComplexMetadataObject(MdObjectStore store, String name, String metadataType, String repositoryId) {
        // The repository id is ignored here, so the object goes into the given store; the real
        // factory creates it in the named repository.
        return ((MdStore) store).create(metadataType, name);
    }

    public CMetadata createSimpleMetadataObject(String name, String metadataType, String fqid) {
        return ((MdStore) createObjectStore()).load(fqid);
    }

    public MdOMIUtil getOMIUtil() throws MdException {
        checkConnected();
        return new MdOMIUtil() {
            public String getFoundationReposID() {
                return "A0000001." + m_server.getReposId();
            }

            public CMetadata getFoundationRepository() {
                // Gives null here, where the real client returns the foundation repository object.
                return null;
            }

            public List getMetadataObjectsSubset(MdObjectStore store, String reposId, String metadataType, int flags, String xmlSelect) {
                List result = new ArrayList();
                for (MdObjectData d : m_server.query(selectType(metadataType, xmlSelect), condition(xmlSelect)))
                    result.add(((MdStore) store).load(d.id));
                return result;
            }

            public Root getMetadataAllDepths(MdObjectStore store, String metadataType, String id, String template, String options, List extra, int flags) {
                Root r = ((MdStore) store).load(id);
                return r != null && MdStore.data(r).type.equals(metadataType) ? r : null;
            }
        };
    }

    private static String selectType(String metadataType, String xmlSelect) {
        Matcher m = xmlSelect == null ? null : SELECT.matcher(xmlSelect);
        if (m != null && m.find() && !"*".equals(m.group(1)))
            return m.group(1);
        return metadataType;
    }

    /** The condition of an XMLSelect: @A='v' (equals) and @A?'v' (contains), joined by and / or; "v" too, entities read. */
    static Predicate<MdObjectData> condition(String xmlSelect) {
        Matcher m = xmlSelect == null ? null : SELECT.matcher(xmlSelect);
        if (m == null || !m.find() || m.group(2) == null)
            return null;
        Predicate<MdObjectData> any = null;
        String where = m.group(2).replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        for (String alternative : where.split("\\s+or\\s+")) {
            Predicate<MdObjectData> all = d -> true;
            Matcher t = TERM.matcher(alternative);
            while (t.find()) {
                String attr = t.group(1), op = t.group(2), value = t.group(3) != null ? t.group(3) : t.group(4);
                all = all.and(d -> {
                    String v = d.text(attr);
                    return v != null && ("=".equals(op) ? v.equals(value) : v.toLowerCase().contains(value.toLowerCase()));
                });
            }
            any = any == null ? all : any.or(all);
        }
        return any;
    }

    public MdUtil getUtil() {
        return new MdUtil() {
            public void setOutputStream(PrintStream out) {
            }

            public void setLogStream(PrintStream log) {
            }
        };
    }

    public MdOMRConnection getConnection() {
        return new MdOMRConnection() {
            public IOMI getCMRHandle() {
                if (m_handle == null)
                    m_handle = handle(m_server.getDirectory());
                return m_handle;
            }

            public void setCMRHandle(IOMI handle) {
                m_handle = handle;
                System.setProperty(MdServer.DIR_PROPERTY, handle.getStoreDirectory().getPath());
                m_server = MdServer.get();
            }

            public ISecurityAdmin MakeISecurityAdminConnection(IOMI handle) {
                return new ISecurityAdmin() {
                    /** Sets the rules of the identities given; the rules of other identities stay. */
                    public void SetAuthorizationsOnObj(String resourceType, String resourceId, int flags, String[][] rules) {
                        MdStore store = new MdStore(m_server);
                        Root obj = load(store, resourceId);
                        StringBuilder sb = new StringBuilder();
                        for (String[] old : GetAuthorizationsOnObj(resourceType, resourceId, flags)) {
                            boolean given = false;
                            for (String[] rule : rules)
                                given |= rule[0].equals(old[0]) && rule[1].equals(old[1]);
                            if (!given)
                                sb.append(String.join(",", old)).append(';');
                        }
                        for (String[] rule : rules)
                            sb.append(String.join(",", rule)).append(';');
                        store.setAttr(obj, "Authorizations", sb.toString());
                        store.commitAll();
                    }

                    public String[][] GetAuthorizationsOnObj(String resourceType, String resourceId, int flags) {
                        String rules = MdStore.data(load(new MdStore(m_server), resourceId)).text("Authorizations");
                        List<String[]> l = new ArrayList<String[]>();
                        for (String rule : rules == null ? new String[0] : rules.split(";"))
                            if (!rule.isEmpty())
                                l.add(rule.split(",", -1));
                        return l.toArray(new String[l.size()][]);
                    }

                    private Root load(MdStore store, String resourceId) {
                        Root obj = store.load(resourceId.substring(resourceId.lastIndexOf('/') + 1));
                        if (obj == null)
                            throw new IllegalArgumentException("No object " + resourceId);
                        return obj;
                    }
                };
            }
        };
    }

    static IOMI handle(File dir) {
        return () -> dir;
    }

    /** Checks the user and password against the store. */
    public void makeOMRConnection(String host, String port, String user, String password) throws MdException {
        // Host and port are ignored and no server is contacted; only the user and password are
        // checked against the local store, unlike the real client, which connects to that host and
        // port.
        if (m_server.authenticate(user, password) == null)
            throw new MdException("Log-on failed for user " + user);
        m_connected = true;
    }

    public void closeOMRConnection() {
        m_connected = false;
    }

    public void dispose() {
        m_connected = false;
    }

    private void checkConnected() throws MdException {
        if (!m_connected)
            throw new MdException("Not connected");
    }

    // Does nothing here, as do setLoggingEnabled and the stream setters of getUtil; the real
    // client switches debug output and logging with these.
    public void setDebug(boolean on) {
    }

    public void setLoggingEnabled(boolean on) {
    }
}
