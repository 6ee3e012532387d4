/*
 * Stand-in for the platform's DAV content server (outside code that cannot be had), backed by a
 * folder: the system property dav.root.dir (default <java.io.tmpdir>/dav-store) is the server's
 * document root, and a repository with base "/b" keeps its content in the sub-folder "b". The id
 * "<path>/<name>/item" is the file <path>/<name>, the id "<path>/folder" the folder <path>. The
 * folder tree of the metadata server is mapped, from its root folder, onto the repository
 * definition() names; a DAV entity is authorized as the nearest metadata folder on its path.
 */
package com.ralnoro.services.information.metadata.dav;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ContentInfo;
import com.ralnoro.services.information.DAVRepositoryInterface;
import com.ralnoro.services.information.InformationService;
import com.ralnoro.services.information.MetadataServer;
import com.ralnoro.services.information.RepositoryDef;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.user.UserContextInterface;

import java.io.File;
import java.rmi.RemoteException;

public class DAVRepository implements DAVRepositoryInterface {
    public static final String DIR_PROPERTY = "dav.root.dir";
    private static final String HOST = "localhost";
    private static final String PORT = "8080";
    private static final String BASE = "dav";

    private final UserContextInterface m_user;
    private final RepositoryDef m_def;
    private final String m_base;
    private final File m_dir;

    public DAVRepository(UserContextInterface user, RepositoryDef def) {
        m_user = user;
        m_def = def;
        String name = def.getName() == null ? "" : def.getName();
        while (name.startsWith("/"))
            name = name.substring(1);
        m_base = "/" + name;
        m_dir = new File(System.getProperty(DIR_PROPERTY, new File(System.getProperty("java.io.tmpdir"), "dav-store").getPath()), name);
        m_dir.mkdirs();
    }

    /** The DAV repository of the metadata server's folder tree. */
    public static RepositoryDef definition() {
        return new RepositoryDef(HOST, PORT, InformationService.foundation().getDomain(), BASE, "dav");
    }

    /** The content mapping of the metadata server's root folder. */
    public static ContentInfo rootMapping() {
        return new ContentInfo() {
            public String getRoot() {
                return "http://" + HOST + ":" + PORT + "/" + BASE;
            }

            public String getPath() {
                return "/";
            }
        };
    }

    /** The DAV folder or item at a path of the metadata server's folder tree, or null. */
    public static MetadataInterface getObjectByPath(UserContextInterface user, PathUrl path) {
        String[] segs = path.getSegments();
        if (segs.length == 0)
            return null;
        DAVRepository r = new DAVRepository(user, definition());
        File f = new File(r.m_dir, String.join("/", segs));
        boolean folder = "Folder".equals(path.getType());
        if (f.isDirectory() && (folder || path.getType() == null))
            return new DAVFolder(r, f);
        if (f.isFile() && !folder)
            return new DAVContent(r, f);
        return null;
    }

    public String getHost() {
        return m_def.getHost();
    }

    public int getPort() {
        return Integer.parseInt(m_def.getPort());
    }

    public String getDomain() {
        return m_def.getDomain();
    }

    /** The stand-in serves no TLS. */
    public boolean getHttps() {
        return false;
    }

    public String getBase() {
        return m_base;
    }

    File getDirectory() {
        return m_dir;
    }

    public FolderInterface getRootFolder(String name) {
        return new DAVFolder(this, m_dir);
    }

    public MetadataInterface fetch(String id, boolean load) throws ServiceException {
        File f = file(id);
        if (id.endsWith(DAVFolder.KIND))
            return f.isDirectory() ? new DAVFolder(this, f) : null;
        return f.isFile() ? new DAVContent(this, f) : null;
    }

    public MetadataInterface newMetadata(String repositoryId, String name, String type) throws ServiceException {
        if (DAVFolder.KIND.equals(type) && repositoryId.endsWith(DAVFolder.KIND))
            return new DAVFolder(this, file(repositoryId));
        if (DAVContent.KIND.equals(type) && repositoryId.endsWith(DAVContent.KIND))
            return new DAVContent(this, file(repositoryId));
        throw new ServiceException("No DAV entity of type " + type + " has the id " + repositoryId);
    }

    public void addEntity(MetadataInterface entity) throws ServiceException {
        ((DAVEntity) entity).store();
    }

    /** The file of an id, "<path>/<kind>". */
    private File file(String id) throws ServiceException {
        String s = id;
        while (s.startsWith("/"))
            s = s.substring(1);
        int slash = s.lastIndexOf('/');
        String path = slash < 0 ? "" : s.substring(0, slash);
        if (path.equals("..") || path.startsWith("../") || path.contains("/../") || path.endsWith("/.."))
            throw new ServiceException("Bad DAV id " + id);
        return path.length() == 0 ? m_dir : new File(m_dir, path);
    }

    /** The path of a file of this repository in the metadata server's folder tree, "/a/b". */
    String path(File f) {
        return "/" + m_dir.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
    }

    /** Whether the user holds the permission on the nearest metadata folder on the path. */
    boolean isAuthorized(String path, String permission) throws ServiceException, RemoteException {
        MetadataServer server = new MetadataServer(m_user, InformationService.foundation());
        String repo = InformationService.foundation().getName();
        String p = path;
        MetadataInterface folder = server.getObjectByPath(new PathUrl("SBIP://" + repo + p));
        while (folder == null) {
            p = p.lastIndexOf('/') <= 0 ? "/" : p.substring(0, p.lastIndexOf('/'));
            folder = server.getObjectByPath(new PathUrl("SBIP://" + repo + p));
        }
        return folder.isAuthorized(permission);
    }

    public String toString() {
        return "http://" + getHost() + ":" + m_def.getPort() + m_base;
    }
}
