/*
 * Accepts an item when both its type and its role are the enum constants given at construction;
 * name and active flag are ignored, and the mask goes to FilterBase.
 */
package com.ralnoro.rtdm.smartobj.serializable;

/**
 * Items of one type and role.
 */
public class FilterTypeAndRole extends FilterBase {
    private static final long serialVersionUID = 1L;
    private final RDMSmartType m_type;
    private final RDMSmartTypeRole m_role;

    public FilterTypeAndRole(RDMSmartType type, RDMSmartTypeRole role, long mask) {
        super(mask);
        m_type = type;
        m_role = role;
    }

    @Override
    public boolean accepts(RDMSmartType type, String name, RDMSmartTypeRole role, boolean isActive) {
        return type == m_type && role == m_role;
    }
}
