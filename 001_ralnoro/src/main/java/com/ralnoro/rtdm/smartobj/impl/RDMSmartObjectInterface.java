package com.ralnoro.rtdm.smartobj.impl;

import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;

/**
 * One stored repository item.
 */
public interface RDMSmartObjectInterface {
    String getName();

    /** The item's type name, an RDMSmartType name. */
    String getType();

    /** Stores the item's text, description, role and references; a new item also gets its creation date. */
    void put(RDMRepositoryItem item);

    void delete();

    void setIsActive(boolean isActive);

    boolean getIsActive();
}
