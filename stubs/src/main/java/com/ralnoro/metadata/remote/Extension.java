/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface Extension extends Root {
    String getValue() throws MdException, RemoteException;

    void setValue(String v) throws MdException, RemoteException;

    void setExtensionType(String v) throws MdException, RemoteException;

    void setOwningObject(Root owner) throws MdException, RemoteException;
}
