/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;
import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

/** A detached transaction: its store's changes reach the server on flush. */
public interface OMIChildServer extends OMIServer {
    void flush() throws ServiceException, RemoteException;

    void close() throws ServiceException, RemoteException;
}
