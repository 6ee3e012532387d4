/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

import java.util.List;

/** Base of a logical type's import listener; the host calls it for the items of that type. */
@SuppressWarnings({ "serial", "rawtypes" })
public abstract class AbstractImportListener implements ImportListener, java.io.Serializable {
    public AbstractImportListener(TransportableTypeInterface type) {
    }

    /** Called once before the import's analysis. */
    public void initialize(ImportOperationInterface operation) {
    }

    public int analyzeObjectsToImport(ImportOperationInterface operation, List items) throws MetadataPromotionException {
        return 0;
    }

    public int updateObjects(ImportOperationInterface operation, List items) throws MetadataPromotionException {
        return 0;
    }

    public Class[] getConnectionTypes() {
        return new Class[0];
    }
}
