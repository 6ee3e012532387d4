/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;
import java.util.Map;

@SuppressWarnings("rawtypes")
public interface Root extends CMetadata {
    String getId() throws RemoteException;

    String getName() throws RemoteException;

    void setName(String name) throws MdException, RemoteException;

    String getDesc() throws RemoteException;

    void setDesc(String desc) throws MdException, RemoteException;

    String getPublicType() throws RemoteException;

    void setPublicType(String publicType) throws RemoteException;

    double getUsageVersion() throws RemoteException;

    void setUsageVersion(double usageVersion) throws RemoteException;

    String getLockedBy() throws MdException, RemoteException;

    String getChangeState() throws MdException, RemoteException;

    Map getAttrs() throws RemoteException;

    boolean isNewObject() throws MdException, RemoteException;

    MdObjectStore getObjectStore() throws RemoteException;

    AssociationList getTrees() throws MdException, RemoteException;

    AssociationList getExtensions() throws MdException, RemoteException;

    AssociationList getProperties() throws MdException, RemoteException;

    AssociationList getPropertySets() throws MdException, RemoteException;

    AssociationList getPrompts() throws MdException, RemoteException;

    AssociationList getNotes() throws MdException, RemoteException;

    AssociationList getKeywords() throws MdException, RemoteException;

    AssociationList getTimestamps(boolean load) throws MdException, RemoteException;

    void updateMetadataAll() throws MdException, RemoteException;
}
