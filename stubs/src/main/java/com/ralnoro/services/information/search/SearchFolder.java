/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;

/** A saved search. */
public interface SearchFolder extends MetadataInterface {
    Search getSearch() throws ServiceException, RemoteException;
}
