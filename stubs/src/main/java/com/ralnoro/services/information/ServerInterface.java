/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;
import java.util.List;

/** A user's view of the metadata server through smart objects. */
@SuppressWarnings("rawtypes")
public interface ServerInterface extends java.rmi.Remote {
    UserContextInterface getUserContext() throws ServiceException, RemoteException;

    RepositoryInterface getFoundationRepository() throws ServiceException, RemoteException;

    FolderInterface getRootFolder() throws ServiceException, RemoteException;

    /** The user's folder of that kind (the current user's when user is null), or null when it does not exist. */
    FolderInterface getHomeFolder(UserContextInterface user, UserFolderType type, String name) throws ServiceException, RemoteException;

    MetadataInterface getObjectByPath(PathUrl path) throws ServiceException, RemoteException;

    MetadataInterface fetch(String id, boolean load) throws ServiceException, RemoteException;

    /** The smart objects of the filter's metadata type whose attribute meets its condition. */
    List search(Filter filter) throws ServiceException, RemoteException;

    ServerInterface newChild(boolean detached) throws ServiceException, RemoteException;

    void destroy() throws ServiceException, RemoteException;
}
