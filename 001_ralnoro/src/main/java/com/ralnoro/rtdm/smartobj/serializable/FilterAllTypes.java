/*
 * Selects every item whatever its properties, so only the mask shapes the result, such as adding
 * text or references.
 */
package com.ralnoro.rtdm.smartobj.serializable;

/**
 * All items.
 */
public class FilterAllTypes extends FilterBase {
    private static final long serialVersionUID = 1L;

    public FilterAllTypes(long mask) {
        super(mask);
    }

    @Override
    public boolean accepts(RDMSmartType type, String name, RDMSmartTypeRole role, boolean isActive) {
        return true;
    }
}
