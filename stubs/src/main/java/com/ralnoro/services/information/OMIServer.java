/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;

/** The metadata-server flavour of ServerInterface. */
public interface OMIServer extends MetadataServerInterface {
    MdFactory getMdFactory() throws ServiceException, RemoteException;

    MdObjectStore getObjectStore() throws ServiceException;

    /** The smart object of a low-level object. */
    MetadataInterface factoryProcess(Root object) throws ServiceException, RemoteException;
}
