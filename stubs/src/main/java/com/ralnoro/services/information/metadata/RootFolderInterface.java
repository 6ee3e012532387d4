/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information.metadata;
import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

public interface RootFolderInterface extends FolderInterface {
    boolean isEmpty() throws ServiceException, RemoteException;
}
