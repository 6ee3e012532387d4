/*
 * Stand-in for the management console's connection manager (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;

import java.rmi.RemoteException;

public interface ConnectionManager {
    ServerInterface getMetadataServer() throws ServiceException, RemoteException;
}
