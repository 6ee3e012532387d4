package com.ralnoro.analytics.ph.common.objectstore.api;

import com.ralnoro.analytics.ph.ResourceKey;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

/**
 * Its key is ObjectStorePutError, its text the bundle's "ObjectStoreOptimisticLockException".
 * A put found that the stored item changed after the version being put was read.
 */
public class ObjectStoreOptimisticLockException extends ObjectStoreException {
    private static final long serialVersionUID = 1L;

    public ObjectStoreOptimisticLockException(RDMSmartType type, String name) {
        super("ObjectStoreOptimisticLockException", ResourceKey.ObjectStorePutError, new Object[]{ type, name });
    }
}
