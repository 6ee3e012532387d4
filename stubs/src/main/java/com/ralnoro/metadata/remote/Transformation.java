/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface Transformation extends Root {
    String getTransformRole() throws RemoteException;

    void setTransformRole(String role) throws RemoteException;

    String getMetadataUpdated() throws RemoteException;

    String getMetadataCreated() throws RemoteException;

    AssociationList getSourceTransformations() throws MdException, RemoteException;

    AssociationList getTransformationSources() throws MdException, RemoteException;

    AssociationList getTransformationTargets() throws MdException, RemoteException;
}
