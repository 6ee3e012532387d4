/*
 * Stand-in for the platform services (outside code that cannot be had): an entity of the DAV
 * content server with its DAV properties.
 */
package com.ralnoro.services.information.metadata.dav;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

public interface DAVEntityInterface {
    /** The property named "{namespace}name", for example "{DAV:}getcontentlength", or null. */
    String getAttribute(String name) throws ServiceException, RemoteException;
}
