/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface Property extends Root {
    String getPropertyName() throws MdException, RemoteException;

    void setPropertyName(String v) throws MdException, RemoteException;

    String getDefaultValue() throws MdException, RemoteException;

    void setDefaultValue(String v) throws MdException, RemoteException;

    void setSQLType(int sqlType) throws MdException, RemoteException;

    void setAssociatedObject(Root owner) throws MdException, RemoteException;
}
