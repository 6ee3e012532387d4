/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface SoftwareComponent extends Root {
    String getClassIdentifier() throws MdException, RemoteException;

    void setClassIdentifier(String v) throws MdException, RemoteException;

    int getMajor() throws MdException, RemoteException;

    void setMajor(int v) throws MdException, RemoteException;

    int getMinor() throws MdException, RemoteException;

    void setMinor(int v) throws MdException, RemoteException;

    String getPlatform() throws MdException, RemoteException;

    void setPlatform(String v) throws MdException, RemoteException;

    String getProductIdentifier() throws MdException, RemoteException;

    void setProductIdentifier(String v) throws MdException, RemoteException;

    String getProductName() throws MdException, RemoteException;

    void setProductName(String v) throws MdException, RemoteException;

    String getSoftwareVersion() throws MdException, RemoteException;

    void setSoftwareVersion(String v) throws MdException, RemoteException;

    String getSpecVendor() throws MdException, RemoteException;

    void setSpecVendor(String v) throws MdException, RemoteException;

    String getSpecVersion() throws MdException, RemoteException;

    void setSpecVersion(String v) throws MdException, RemoteException;

    String getVendor() throws MdException, RemoteException;

    void setVendor(String v) throws MdException, RemoteException;

    String getVendorIdentifier() throws MdException, RemoteException;

    void setVendorIdentifier(String v) throws MdException, RemoteException;

    AssociationList getDeployedComponents() throws MdException, RemoteException;

    AssociationList getImplementedObjects() throws MdException, RemoteException;

    AssociationList getSoftwareTrees() throws MdException, RemoteException;
}
