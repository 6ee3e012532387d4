/*
 * Gives access to the metadata repository through OMRServices and resolves folder paths into
 * RDMDirectory objects. getDirectory asks the repository for the folder by a path URL built from
 * the repository name; only the base path is created when missing, by walking from the server's
 * root folder. Repository and service errors come out as unchecked exceptions.
 */
package com.ralnoro.rtdm.smartobj.impl;

import com.ralnoro.analytics.ph.ResourceKey;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreException;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;

import java.rmi.RemoteException;

/**
 * The metadata repository, seen as a tree of folders.
 */
public class OMRRepository {
    private final OMRServices m_services;

    public OMRRepository(OMRServices services) {
        m_services = services;
    }

    public OMRServices getOMRServices() {
        return m_services;
    }

    public OMIRepositoryInterface getOMIRepository() {
        return m_services.getOMIRepository();
    }

    public String getName() {
        try {
            return getOMIRepository().getISName();
        } catch (RemoteException e) {
            // RemoteException is wrapped so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The folder at an absolute path ("/a/b/c", a trailing slash is allowed). The folders of the base
     * path are made when missing; any other missing folder gives ObjectStoreRepositoryNotFound.
     */
    public RDMDirectory getDirectory(String absPath) {
        // Only one trailing slash is removed: "/a/b/" becomes "/a/b", "/a/b//" becomes "/a/b/".
        String path = absPath.endsWith("/") ? absPath.substring(0, absPath.length() - 1) : absPath;
        try {
            MetadataInterface mi = getOMIRepository().getObjectByPath(new PathUrl("SBIP://" + getName() + path + "(Folder)"));
            // Each base path part is looked up under the current folder and made when absent, so
            // parts that already exist are reused.
            if (mi == null && path.equals(RDMDirectory.getBasePath())) {
                FolderInterface f = m_services.getServer().getRootFolder();
                for (String part : RDMDirectory.getBasePathParts()) {
                    FolderInterface sub = f.getSubfolder(part);
                    f = sub != null ? sub : f.makeSubfolder(part);
                }
                mi = f;
            }
            // A null result or an object that is not a folder is reported as not found with the
            // trimmed path.
            if (!(mi instanceof FolderInterface))
                throw new ObjectStoreException(ResourceKey.ObjectStoreRepositoryNotFound, new Object[]{ path });
            return new RDMDirectory((FolderInterface) mi, m_services);
        } catch (ServiceException | RemoteException e) {
            // Service and remote failures use the same not-found key, keeping the cause.
            throw new ObjectStoreException(ResourceKey.ObjectStoreRepositoryNotFound, new Object[]{ path }, e);
        }
    }
}
