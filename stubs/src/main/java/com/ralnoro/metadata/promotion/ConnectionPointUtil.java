/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.services.information.metadata.PathUrl;

public class ConnectionPointUtil {
    /** Adds a connection point from the item to the object the path names. */
    public static void createExportConnectionPoint(ExportOperationInterface operation, ExportItemInterface item, PathUrl target) {
        ConnectionPointInterface cp = operation.getConnectionManager().createConnection(target.getType(), target.getAbsolutePath(), target.getName());
        cp.setPublicType(target.getType());
        cp.addAssociatedObject(item);
    }
}
