/*
 * Stand-in for the platform services (outside code that cannot be had): a content item.
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

public interface ContentInterface extends MetadataInterface {
    byte[] getContentAsBytes() throws RemoteException;

    /** Sets the contents, written by update (or by addEntity for a new item). */
    void setContentFromBytes(byte[] content) throws ServiceException, RemoteException;

    /** Copies the item into target (its own folder when null) under newName. */
    void copyTo(FolderInterface target, String newName) throws ServiceException, RemoteException;
}
