/*
 * Stand-in for the metadata server client API (outside code that cannot be had).
 */
package com.ralnoro.metadata.remote;

import com.ralnoro.meta.SASOMI.IOMI;
import com.ralnoro.meta.SASOMI.ISecurityAdmin;

import java.rmi.RemoteException;

public interface MdOMRConnection {
    IOMI getCMRHandle() throws MdException, RemoteException;

    void setCMRHandle(IOMI handle) throws MdException, RemoteException;

    ISecurityAdmin MakeISecurityAdminConnection(IOMI handle) throws MdException, RemoteException;
}
