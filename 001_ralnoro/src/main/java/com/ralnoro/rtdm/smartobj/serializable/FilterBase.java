package com.ralnoro.rtdm.smartobj.serializable;

import java.io.Serializable;

/**
 * Selects repository items. The mask says what comes with each selected item: its XML text
 * (GET_NOTES), the items it refers to (GET_REFERENCED_ITEMS) or the items referring to it
 * (GET_PARENT_ITEMS), each followed transitively.
 */
public abstract class FilterBase implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final long GET_NONE = 0;
    public static final long GET_NOTES = 1;
    public static final long GET_REFERENCED_ITEMS = 2;
    public static final long GET_PARENT_ITEMS = 4;

    private final long m_mask;

    protected FilterBase(long mask) {
        m_mask = mask;
    }

    public long getMask() {
        return m_mask;
    }

    public boolean has(long bits) {
        return (m_mask & bits) == bits;
    }

    /** Whether an item with these properties is selected. */
    public abstract boolean accepts(RDMSmartType type, String name, RDMSmartTypeRole role, boolean isActive);
}
