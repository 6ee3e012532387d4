/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;

import java.rmi.RemoteException;
import java.util.List;

/** A running import, as the host shows it to the listeners. */
@SuppressWarnings("rawtypes")
public interface ImportOperationInterface {
    Log getLogger();

    /** The folders of the package, as {@link DefaultImportItem}s. */
    List getFoldersImporting();

    boolean isBatchProcess();

    boolean isInstallProcess();

    Tree[] getFolderImportingInto();

    String getTargetFolderPath();

    String getRepositoryName();

    ServerInterface getServer() throws ServiceException, RemoteException;
}
