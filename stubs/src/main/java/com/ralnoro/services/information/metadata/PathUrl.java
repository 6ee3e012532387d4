/*
 * Stand-in for the platform services (outside code that cannot be had): a path to a metadata
 * object, "SBIP://<repository>/<folder>/<sub>/<name>(<Type>)".
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.ServerInterface;

import java.rmi.RemoteException;

public class PathUrl implements Cloneable, java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private static final String SCHEME = "SBIP://";

    private String m_repository;
    private String m_path; // the parent folder path, "" or "/a/b"
    private String m_name; // the last segment, "/" for the root folder
    private String m_type;

    public PathUrl(String url) {
        String s = url.startsWith(SCHEME) ? url.substring(SCHEME.length()) : url;
        int slash = s.indexOf('/');
        m_repository = slash < 0 ? s : s.substring(0, slash);
        String rest = slash < 0 ? "" : s.substring(slash);
        if (rest.endsWith(")") && rest.lastIndexOf('(') > rest.lastIndexOf('/')) {
            m_type = rest.substring(rest.lastIndexOf('(') + 1, rest.length() - 1);
            rest = rest.substring(0, rest.lastIndexOf('('));
        }
        while (rest.length() > 1 && rest.endsWith("/"))
            rest = rest.substring(0, rest.length() - 1);
        if (rest.length() <= 1) {
            m_path = "";
            m_name = "/";
        } else {
            m_path = rest.substring(0, rest.lastIndexOf('/'));
            m_name = rest.substring(rest.lastIndexOf('/') + 1);
        }
    }

    /** A path relative to the parent: a name, or several ("a/b/c", leading and trailing slashes ignored). */
    public PathUrl(PathUrl parent, String name) {
        m_repository = parent.m_repository;
        m_path = parent.absolute();
        if ("/".equals(m_path))
            m_path = "";
        String rel = name;
        while (rel.length() > 1 && rel.endsWith("/"))
            rel = rel.substring(0, rel.length() - 1);
        while (rel.startsWith("/") && rel.length() > 1)
            rel = rel.substring(1);
        if (rel.indexOf('/') > 0) {
            m_path = m_path + "/" + rel.substring(0, rel.lastIndexOf('/'));
            rel = rel.substring(rel.lastIndexOf('/') + 1);
        }
        m_name = "/".equals(rel) && m_path.length() > 0 ? m_path.substring(m_path.lastIndexOf('/') + 1) : rel;
        if ("/".equals(rel) && m_path.length() > 0)
            m_path = m_path.substring(0, m_path.lastIndexOf('/'));
    }

    public static PathUrl newPathUrlFromAbsolutePath(ServerInterface server, String absolutePath) throws ServiceException, RemoteException {
        return new PathUrl(SCHEME + ((OMIRepositoryInterface) server.getFoundationRepository()).getISName() + absolutePath);
    }

    public static PathUrl newPathUrlFromExistingUrl(ServerInterface server, PathUrl url) throws ServiceException, RemoteException {
        PathUrl p = (PathUrl) url.clone();
        if (p.m_repository == null || p.m_repository.length() == 0)
            p.m_repository = ((OMIRepositoryInterface) server.getFoundationRepository()).getISName();
        return p;
    }

    public String getRepository() {
        return m_repository;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getType() {
        return m_type;
    }

    public void setType(String type) {
        m_type = type;
    }

    public void setPath(String path) {
        m_path = path == null ? "" : path;
    }

    private String absolute() {
        if (m_name == null || "/".equals(m_name))
            return m_path.length() == 0 ? "/" : m_path;
        return m_path + "/" + m_name;
    }

    /** The folder path and name, "/a/b/c". */
    public String getAbsolutePath() {
        return absolute();
    }

    public String getDisplayPath() {
        return absolute();
    }

    /** The names from the top folder down to this object. */
    public String[] getSegments() {
        String a = absolute();
        return "/".equals(a) ? new String[0] : a.substring(1).split("/");
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        String a = absolute();
        return SCHEME + m_repository + a + (m_type != null && !"/".equals(a) ? "(" + m_type + ")" : "");
    }

    public boolean equals(Object o) {
        return o instanceof PathUrl && o.toString().equals(toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }
}
