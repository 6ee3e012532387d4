/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information.metadata;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.publicobject.PublicObjectInterface;

import java.rmi.RemoteException;

/** A smart object: a metadata object with its operations; changes are written by update. */
public interface MetadataInterface extends PublicObjectInterface {
    FolderInterface getParent() throws ServiceException, RemoteException;

    /** The low-level object (a com.ralnoro.metadata.remote.Root). */
    Object getRepositoryEntity() throws ServiceException, RemoteException;

    boolean isAuthorized(String permission) throws ServiceException, RemoteException;

    void setName(String name) throws ServiceException, RemoteException;

    void moveTo(FolderInterface target) throws ServiceException, RemoteException;

    void update() throws ServiceException, RemoteException;

    void delete() throws ServiceException, RemoteException;
}
