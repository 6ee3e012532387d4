/*
 * Stand-in for the metadata server client API (outside code that cannot be had).
 */
package com.ralnoro.metadata.remote;

import java.io.PrintStream;
import java.rmi.RemoteException;

public interface MdUtil {
    void setOutputStream(PrintStream out) throws RemoteException;

    void setLogStream(PrintStream log) throws RemoteException;
}
