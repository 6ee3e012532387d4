/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

import java.util.List;

/** One object of the package being imported. */
public interface ImportItemInterface {
    String getName();

    String getID();

    String getTargetID();

    String[] getSourcePath();

    String[] getTargetPath();

    TransportableTypeInterface getTypeInterface();

    void setImportState(int state);

    List<ConnectionPointInterface> getConnectionPoints();
}
