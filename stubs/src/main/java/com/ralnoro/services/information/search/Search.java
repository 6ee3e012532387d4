/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.information.publicobject.PublicObjectInterface;

import java.rmi.RemoteException;
import java.util.List;

/** A search of the metadata server: its filters, its folder scope and how its results come back. */
public interface Search extends java.io.Serializable {
    /** The live list of filters. */
    List<SearchFilter> getFilters() throws ServiceException, RemoteException;

    PathUrl getFolderScope() throws ServiceException, RemoteException;

    void setFolderScope(PathUrl folder, boolean recursive) throws ServiceException, RemoteException;

    boolean isFolderSearchRecursive() throws ServiceException, RemoteException;

    ServerInterface getServer() throws ServiceException, RemoteException;

    ResultDetails getResultDetails() throws ServiceException, RemoteException;

    List<PublicObjectInterface> search() throws ServiceException, RemoteException;
}
