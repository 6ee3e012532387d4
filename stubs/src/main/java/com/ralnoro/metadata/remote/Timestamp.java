/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface Timestamp extends Root {
    String getTimestampRole() throws RemoteException;

    void setTimestampRole(String role) throws RemoteException;

    double getDateandTime() throws RemoteException;

    void setDateandTime(double millis) throws RemoteException;
}
