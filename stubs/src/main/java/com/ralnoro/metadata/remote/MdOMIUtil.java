/*
 * Stand-in for the metadata server client API (outside code that cannot be had).
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface MdOMIUtil {
    String getFoundationReposID() throws MdException, RemoteException;

    CMetadata getFoundationRepository() throws MdException, RemoteException;

    /** Objects of the type that the XMLSelect in the string accepts, read into the store. */
    List getMetadataObjectsSubset(MdObjectStore store, String reposId, String metadataType, int flags, String xmlSelect) throws MdException, RemoteException;

    Root getMetadataAllDepths(MdObjectStore store, String metadataType, String id, String template, String options, List extra, int flags) throws MdException, RemoteException;
}
