/*
 * Holds the items a repository read returns, in arrival order, and answers contains by type and
 * name.
 */
package com.ralnoro.analytics.ph.common.objectstore.impl;

import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

import java.util.ArrayList;

/**
 * The items of a read, in the order they came; names compare ignoring case.
 */
public class RDMRepositoryItemList extends ArrayList<ManagedObjectType> implements RDMRepositoryItemCollectionInterface {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean contains(RDMSmartType type, String name) {
        // Linear scan: an item matches when ManagedObjectFactory maps it to the same enum constant
        // and its name equals name ignoring case, so a null name never matches.
        for (ManagedObjectType mo : this)
            if (ManagedObjectFactory.managedObjectToSmartType(mo) == type && mo.getName().equalsIgnoreCase(name))
                return true;
        return false;
    }
}
