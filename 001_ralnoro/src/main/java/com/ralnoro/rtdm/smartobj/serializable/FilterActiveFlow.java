/*
 * Selects only FLOW items whose active flag is set, ignoring name and role; the mask still decides
 * what comes with them.
 */
package com.ralnoro.rtdm.smartobj.serializable;

/**
 * The active flows.
 */
public class FilterActiveFlow extends FilterBase {
    private static final long serialVersionUID = 1L;

    public FilterActiveFlow(long mask) {
        super(mask);
    }

    @Override
    public boolean accepts(RDMSmartType type, String name, RDMSmartTypeRole role, boolean isActive) {
        return type == RDMSmartType.FLOW && isActive;
    }
}
