/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.services.information.ServerInterface;

/** A running export, as the host shows it to the listeners. */
public interface ExportOperationInterface {
    Log getLogger();

    ContentHandlerInterface getContentHandler();

    ConnectionManagerInterface getConnectionManager();

    ServerInterface getServer();
}
