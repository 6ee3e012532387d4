/*
 * Stand-in for the platform services (outside code that cannot be had): an entry of the metadata
 * server's public type dictionary.
 */
package com.ralnoro.services.information.publicobject;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface TypeDescriptorInterface extends java.io.Serializable {
    /** The public type name. */
    String getTypeName() throws ServiceException, RemoteException;

    /** The display name. */
    String getType() throws ServiceException, RemoteException;

    String getMetadataType() throws ServiceException, RemoteException;

    String getContainerType();

    javax.swing.Icon getIcon();

    String getPropertyValue(String key);

    List getApplicablePermissions() throws ServiceException, RemoteException;
}
