/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface Identity extends Root {
    String getDisplayName() throws MdException, RemoteException;

    void setDisplayName(String displayName) throws MdException, RemoteException;
}
