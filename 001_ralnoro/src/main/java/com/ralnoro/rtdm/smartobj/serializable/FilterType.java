/*
 * Accepts an item only when its type is the very type given at construction; name, role and active
 * flag play no part, and the mask goes to FilterBase.
 */
package com.ralnoro.rtdm.smartobj.serializable;

/**
 * Items of one type.
 */
public class FilterType extends FilterBase {
    private static final long serialVersionUID = 1L;
    private final RDMSmartType m_type;

    public FilterType(RDMSmartType type, long mask) {
        super(mask);
        m_type = type;
    }

    @Override
    public boolean accepts(RDMSmartType type, String name, RDMSmartTypeRole role, boolean isActive) {
        return type == m_type;
    }
}
