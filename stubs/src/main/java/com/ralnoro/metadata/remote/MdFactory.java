/*
 * Stand-in for the metadata server client API (outside code that cannot be had).
 */
package com.ralnoro.metadata.remote;

import com.ralnoro.meta.SASOMI.IOMI;

import java.rmi.RemoteException;

/**
 * Declares the client factory calls this project uses; MdFactoryImpl implements them on a local
 * store.
 */
public interface MdFactory {
    MdObjectStore createObjectStore() throws RemoteException;

    Root createComplexMetadataObject(MdObjectStore store, String name, String metadataType, String repositoryId) throws MdException, RemoteException;

    CMetadata createSimpleMetadataObject(String name, String metadataType, String fqid) throws RemoteException;

    MdOMIUtil getOMIUtil() throws MdException, RemoteException;

    MdUtil getUtil() throws MdException, RemoteException;

    MdOMRConnection getConnection() throws MdException, RemoteException;

    void makeOMRConnection(String host, String port, String user, String password) throws MdException, RemoteException;

    void closeOMRConnection() throws RemoteException;

    void dispose() throws RemoteException;

    void setDebug(boolean on) throws RemoteException;

    void setLoggingEnabled(boolean on) throws RemoteException;
}
