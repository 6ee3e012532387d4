/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface TCPIPConnection extends Root {
    String getCommunicationProtocol() throws MdException, RemoteException;

    void setCommunicationProtocol(String v) throws MdException, RemoteException;

    String getHostName() throws MdException, RemoteException;

    void setHostName(String v) throws MdException, RemoteException;

    int getPort() throws MdException, RemoteException;

    void setPort(int v) throws MdException, RemoteException;

    String getService() throws MdException, RemoteException;

    void setService(String v) throws MdException, RemoteException;

    void setSource(DeployedComponent source) throws MdException, RemoteException;
}
