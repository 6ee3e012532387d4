/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface DeployedComponent extends Root {
    String getClassIdentifier() throws MdException, RemoteException;

    void setClassIdentifier(String v) throws MdException, RemoteException;

    int getMajor() throws MdException, RemoteException;

    void setMajor(int v) throws MdException, RemoteException;

    int getMinor() throws MdException, RemoteException;

    void setMinor(int v) throws MdException, RemoteException;

    String getSoftwareVersion() throws MdException, RemoteException;

    void setSoftwareVersion(String v) throws MdException, RemoteException;

    void setDescriptiveComponent(SoftwareComponent component) throws MdException, RemoteException;

    AssociationList getSourceConnections() throws MdException, RemoteException;
}
