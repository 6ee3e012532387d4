/*
 * Stand-in for the platform's application smart object (outside code that cannot be had).
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface Application extends MetadataInterface {
    PathUrl getPathUrl() throws ServiceException, RemoteException;

    String getReposKey() throws ServiceException, RemoteException;

    List getDeployedComponents() throws ServiceException, RemoteException;
}
