/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.discovery;
import com.ralnoro.services.RemoteServiceInterface;
import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

public interface DiscoveryServiceInterface extends RemoteServiceInterface {
    RemoteServiceInterface findService(ServiceTemplate template) throws ServiceException, RemoteException;
}
