/*
 * Stand-in for the platform services (outside code that cannot be had): a user's connection to the
 * DAV content server. Ids are "<path>/<name>/item" for items and "<path>/folder" for folders.
 */
package com.ralnoro.services.information;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;

public interface DAVRepositoryInterface extends RepositoryInterface {
    String getHost() throws RemoteException;

    int getPort() throws RemoteException;

    String getDomain() throws RemoteException;

    boolean getHttps() throws RemoteException;

    /** The URI path of the repository, "/base". */
    String getBase() throws RemoteException;

    FolderInterface getRootFolder(String name) throws ServiceException, RemoteException;

    /** The stored entity of that id, or null. */
    MetadataInterface fetch(String id, boolean load) throws ServiceException, RemoteException;

    /** A new entity (type "item" or "folder"), stored by addEntity. */
    MetadataInterface newMetadata(String repositoryId, String name, String type) throws ServiceException, RemoteException;

    void addEntity(MetadataInterface entity) throws ServiceException, RemoteException;
}
