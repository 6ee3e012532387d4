/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface PropertySet extends Root {
    void setPropertySetName(String v) throws MdException, RemoteException;

    void setOwningObject(Root owner) throws MdException, RemoteException;

    AssociationList getSetProperties() throws MdException, RemoteException;
}
