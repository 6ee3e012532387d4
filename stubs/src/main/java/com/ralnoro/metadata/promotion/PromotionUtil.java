/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;

public class PromotionUtil {
    /** The smart object of the metadata object with that id, or null. */
    public static MetadataInterface getSmartObject(ServerInterface server, String id, String metadataType) throws ServiceException, RemoteException {
        return server.fetch(id, true);
    }
}
