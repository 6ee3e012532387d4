/*
 * Stand-in for the platform's search of the metadata server (outside code that cannot be had): the public
 * objects whose attributes meet every filter, within the folder scope.
 */
package com.ralnoro.services.information.search;

import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.TextStore;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.information.publicobject.PublicObjectInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class ServerSearch implements Search {
    private final transient ServerInterface m_server;
    private final List<SearchFilter> m_filters = new ArrayList<SearchFilter>();
    private PathUrl m_scope;
    private boolean m_recursive = true;

    public ServerSearch(ServerInterface server) {
        m_server = server;
    }

    public List<SearchFilter> getFilters() {
        return m_filters;
    }

    public PathUrl getFolderScope() {
        return m_scope;
    }

    public void setFolderScope(PathUrl folder, boolean recursive) {
        m_scope = folder;
        m_recursive = recursive;
    }

    public boolean isFolderSearchRecursive() {
        return m_recursive;
    }

    public ServerInterface getServer() {
        return m_server;
    }

    /** No limit, by name. */
    public ResultDetails getResultDetails() {
        return new ResultDetails() {
            public int getResultLimit() {
                return 0;
            }

            public int getSortOrder() {
                return 0;
            }
        };
    }

    public List<PublicObjectInterface> search() throws ServiceException, RemoteException {
        List<PublicObjectInterface> found = new ArrayList<PublicObjectInterface>();
        MdStore store = new MdStore(MdServer.get());
        try {
            for (MdObjectData d : MdServer.get().query("*", d -> d.text("PublicType") != null && !"Tree".equals(d.type))) {
                Root r = store.load(d.id);
                if (inScope(r) && matchesAll(r, d))
                    found.add(m_server.fetch(d.id, true));
            }
        } catch (MdException e) {
            throw new ServiceException(e.getMessage());
        } finally {
            store.dispose();
        }
        return found;
    }

    private boolean inScope(Root r) throws MdException, RemoteException {
        if (m_scope == null)
            return true;
        String scope = m_scope.getAbsolutePath();
        for (Object t : r.getTrees()) {
            String path = "";
            for (Tree f = (Tree) t; f != null; f = f.getParentTree())
                path = "/" + f.getName() + path;
            if (path.equals(scope) || m_recursive && path.startsWith(scope + "/"))
                return true;
        }
        return false;
    }

    private boolean matchesAll(Root r, MdObjectData d) throws MdException, RemoteException {
        for (SearchFilter f : m_filters)
            if (!matches(f, r, d))
                return false;
        return true;
    }

    private static boolean matches(SearchFilter f, Root r, MdObjectData d) throws MdException, RemoteException {
        if (f instanceof ObjectNameFilter) {
            ObjectNameFilter n = (ObjectNameFilter) f;
            return compare(n.getSearchOperator(), r.getName(), n.getName())
                    || n.isIncludingDescription() && compare(n.getSearchOperator(), r.getDesc(), n.getName());
        }
        if (f instanceof PublicTypeFilter)
            return ((PublicTypeFilter) f).getTypes().contains(r.getPublicType());
        if (f instanceof NotesFilter) {
            for (Object n : r.getNotes())
                for (String text : ((NotesFilter) f).getNotes())
                    if (compare(SearchOperator.CONTAINS, ((TextStore) n).getStoredText(), text))
                        return true;
            return false;
        }
        if (f instanceof KeywordFilter) {
            for (String k : ((KeywordFilter) f).getKeywords())
                for (String have : String.valueOf(d.text("Keywords")).split(","))
                    if (have.trim().equalsIgnoreCase(k.trim()))
                        return true;
            return false;
        }
        if (f instanceof ExtendedAttributesFilter) {
            for (Map.Entry<String, String> want : ((ExtendedAttributesFilter) f).getExtendedAttributes().entrySet()) {
                boolean ok = false;
                for (Object e : r.getExtensions()) {
                    Extension x = (Extension) e;
                    if (want.getKey().equalsIgnoreCase(x.getName()) && (want.getValue() == null || want.getValue().length() == 0 || want.getValue().equals(x.getValue())))
                        ok = true;
                }
                if (!ok)
                    return false;
            }
            return true;
        }
        if (f instanceof ResponsibilitiesFilter) {
            ResponsibilitiesFilter rf = (ResponsibilitiesFilter) f;
            for (String id : d.assoc("ResponsibleParties")) {
                MdObjectData p = MdServer.get().snapshot(id);
                if (p == null)
                    continue;
                MdObjectData who = MdServer.get().snapshot(p.single("Identity"));
                boolean name = rf.getReponsiblePartyName() == null || who != null && rf.getReponsiblePartyName().equalsIgnoreCase(who.text("Name"));
                boolean role = rf.getReponsiblePartyRole() == null || rf.getReponsiblePartyRole().equalsIgnoreCase(p.text("Role"));
                if (name && role)
                    return true;
            }
            return false;
        }
        if (f instanceof DateFilter) {
            Object stamp = d.attr(((DateFilter) f).isModified() ? "MetadataUpdated" : "MetadataCreated");
            Date when = stamp instanceof Date ? (Date) stamp : stamp == null ? null : MdServer.parseDate(stamp.toString());
            return when != null && ((DateFilter) f).contains(when);
        }
        return true;
    }

    private static boolean compare(SearchOperator op, String value, String wanted) {
        if (value == null || wanted == null)
            return false;
        String v = value.toLowerCase(), w = wanted.toLowerCase();
        switch (op == null ? SearchOperator.CONTAINS : op) {
            case EQUALS :
                return v.equals(w);
            case STARTSWITH :
                return v.startsWith(w);
            default :
                return v.contains(w);
        }
    }
}
