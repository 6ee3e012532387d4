package com.ralnoro.analytics.ph.common.objectstore.api;

import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

/**
 * Receives the items a repository read returns.
 */
public interface RDMRepositoryItemCollectionInterface {
    boolean add(ManagedObjectType obj);

    /** Whether an item of that type and name is held already. */
    boolean contains(RDMSmartType type, String name);
}
