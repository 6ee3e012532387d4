/*
 * Stand-in for the platform's discoverable service interface (outside code that cannot be had).
 */
package com.ralnoro.services;

import java.rmi.RemoteException;

public interface RemoteServiceInterface extends java.rmi.Remote {
    /** 1 while the service runs. */
    int getServiceState() throws RemoteException;

    void destroy() throws RemoteException;
}
