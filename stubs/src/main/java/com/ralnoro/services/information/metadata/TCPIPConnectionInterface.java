/*
 * Stand-in for the platform's TCP/IP connection smart object (outside code that cannot be had).
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

public interface TCPIPConnectionInterface extends MetadataInterface {
    String getName() throws ServiceException, RemoteException;

    String getHost() throws ServiceException, RemoteException;

    int getPort() throws ServiceException, RemoteException;

    String getService() throws ServiceException, RemoteException;

    String getCommunicationProtocol() throws ServiceException, RemoteException;

    String getReposId() throws ServiceException, RemoteException;
}
