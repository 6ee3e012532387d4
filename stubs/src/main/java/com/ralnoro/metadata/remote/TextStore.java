/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/** A note: text attached to an object through its Notes association. */
public interface TextStore extends Root {
    String getStoredText() throws RemoteException;

    void setStoredText(String text) throws RemoteException;
}
