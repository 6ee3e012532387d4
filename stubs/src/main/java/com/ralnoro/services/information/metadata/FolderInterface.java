/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information.metadata;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.RepositoryInterface;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface FolderInterface extends MetadataInterface {
    PathUrl getPathUrl() throws ServiceException, RemoteException;

    RepositoryInterface getRepository() throws ServiceException, RemoteException;

    /** The smart objects in the folder that are not folders. */
    List getItems() throws ServiceException, RemoteException;

    List getSubfolders() throws ServiceException, RemoteException;

    /** The subfolder of that name, or null. */
    FolderInterface getSubfolder(String name) throws ServiceException, RemoteException;

    FolderInterface makeSubfolder(String name) throws ServiceException, RemoteException;

    boolean hasDuplicate(String name, String publicType) throws ServiceException, RemoteException;

    boolean hasDuplicateSubfolder(String name) throws ServiceException, RemoteException;

    void refresh() throws ServiceException, RemoteException;

    /** The folder's content mapping (where its DAV content is), or null. */
    com.ralnoro.services.information.ContentInfo getContentInfo() throws ServiceException, RemoteException;
}
