/*
 * Accepts an item when its type is the one given and its name equals the given name ignoring case;
 * a null item name never matches, and role and active flag are ignored.
 */
package com.ralnoro.rtdm.smartobj.serializable;

/**
 * The item of one type and name (names compare ignoring case).
 */
public class FilterTypeAndName extends FilterBase {
    private static final long serialVersionUID = 1L;
    private final RDMSmartType m_type;
    private final String m_name;

    public FilterTypeAndName(RDMSmartType type, String name, long mask) {
        super(mask);
        m_type = type;
        m_name = name;
    }

    @Override
    public boolean accepts(RDMSmartType type, String name, RDMSmartTypeRole role, boolean isActive) {
        return type == m_type && name != null && name.equalsIgnoreCase(m_name);
    }
}
