/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;
import com.ralnoro.services.RemoteServiceInterface;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface InformationServiceInterface extends RemoteServiceInterface {
    RepositoryInterface connect(UserContextInterface user, RepositoryDef def) throws ServiceException, RemoteException;

    void connectAuto(UserContextInterface user) throws ServiceException, RemoteException;

    List getReposDefs() throws ServiceException, RemoteException;

    MetadataInterface getObjectByPath(UserContextInterface user, PathUrl path) throws ServiceException, RemoteException;

    void setIsolated() throws ServiceException, RemoteException;
}
