/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.util;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

/** A smart object that can bring itself up from an older version. */
public interface UpgradeInterface {
    void upgradeFromPreviousVersion() throws ServiceException, RemoteException;
}
