/*
 * Signals a permission failure in the object store, always built from one fixed resource key and
 * no cause.
 */
package com.ralnoro.analytics.ph.common.objectstore.api;

import com.ralnoro.analytics.ph.ResourceKey;

public class ObjectStorePermissionsException extends ObjectStoreException {
   
    private static final long serialVersionUID = 1L;


    public ObjectStorePermissionsException() {
        super(ResourceKey.ObjectStorePermissionsException);
    }
}
