/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

/** One object chosen for export. */
public interface ExportItemInterface {
    String[] getSourcePath();

    String getID();

    String getName();

    TransportableTypeInterface getTypeInterface();

    ExportOperationInterface getExportOperation();
}
