/*
 * Stand-in for the platform logging service (outside code that cannot be had).
 */
package com.ralnoro.services.logging;

import com.ralnoro.services.RemoteServiceInterface;
import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

public interface LoggingServiceInterface extends RemoteServiceInterface {
    LoggerInterface getLogger(String name) throws ServiceException, RemoteException;
}
