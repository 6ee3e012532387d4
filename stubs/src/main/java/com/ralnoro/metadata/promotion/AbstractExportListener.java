/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.services.TransportException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

import org.apache.log4j.Logger;

/** Base of a logical type's export listener; the host calls it for the items of that type. */
@SuppressWarnings("rawtypes")
public abstract class AbstractExportListener implements ExportListener {
    public AbstractExportListener(TransportableTypeInterface type) {
    }

    /** Shows a progress line; here it goes to the log. */
    public void fireDisplayMessage(String message) {
        Logger.getLogger(getClass()).info(message);
    }

    /** Finds the connections of the items; the base finds none and reports no errors. */
    public int analyzeConnections(ExportOperationInterface operation, List items) throws MdException, RemoteException {
        return 0;
    }

    /** Adds the items' content to the package; the base has none. */
    public int exportContent(ExportOperationInterface operation, List items) throws TransportException, IOException {
        return 0;
    }

    public void deleteTemporaryContentFiles() {
    }

    public ExportItemInterface createExportItem(String name, String id, TransportableTypeInterface type) {
        return new DefaultExportItem(name, id, type);
    }

    public Class[] getConnectionTypes() {
        return new Class[0];
    }
}
