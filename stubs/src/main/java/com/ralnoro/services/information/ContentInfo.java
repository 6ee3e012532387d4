/*
 * Stand-in for the platform services (outside code that cannot be had): the content mapping of a
 * folder, the DAV URI its content is kept under.
 */
package com.ralnoro.services.information;

import java.rmi.RemoteException;

public interface ContentInfo {
    /** The DAV URI of the mapping, "http://host:port/base". */
    String getRoot() throws RemoteException;

    /** The folder path the mapping belongs to. */
    String getPath() throws RemoteException;
}
