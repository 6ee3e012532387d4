/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/** A client-side unit of work: objects are read or created into it, changed, and written together. */
@SuppressWarnings("rawtypes")
public interface MdObjectStore {
    MdFactory getFactory() throws RemoteException;

    void dispose() throws RemoteException;

    List getChangedObjects() throws RemoteException;

    List getDeletedObjects() throws RemoteException;

    void removeElementFromStore(Root object) throws MdException, RemoteException;

    void updatedMetadataAll() throws MdException, RemoteException;
}
