/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;
import java.util.Map;

@SuppressWarnings("rawtypes")
public interface MetadataServerInterface extends ServerInterface {
    /** Public type name -> TypeDescriptorInterface, for every public type the server holds objects of. */
    Map getTypeDictionaryMap() throws ServiceException, RemoteException;
}
