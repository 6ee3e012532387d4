package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.util.InMemoryWorkingSet;
import com.ralnoro.analytics.ph.common.util.WorkingSet;

/**
 * Supplies the working set a cache is loaded from.
 */
public abstract class WorkingSetFactory {
    private final String _name;

    protected WorkingSetFactory(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public abstract WorkingSet getWorkingSet() throws RTDMException;

    /** An empty working set named after this factory. */
    protected WorkingSet newWorkingSet() {
        return new InMemoryWorkingSet(_name);
    }
}
