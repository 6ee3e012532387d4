/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;

import java.rmi.RemoteException;

/** A user's connection to the metadata repository. */
public interface OMIRepositoryInterface extends RepositoryInterface {
    String getISName() throws RemoteException;

    String getUrl() throws RemoteException;

    ServerInterface getServer() throws ServiceException, RemoteException;

    MetadataInterface getObjectByPath(PathUrl path) throws ServiceException, RemoteException;

    void close() throws ServiceException, RemoteException;
}
