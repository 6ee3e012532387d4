/*
 * Stand-in for the platform's server smart object (outside code that cannot be had).
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface OMRServer extends MetadataInterface {
    List getSourceConnections() throws ServiceException, RemoteException;
}
