package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.util.WorkingSet;

/**
 * Collects items of a repository into a working set.
 */
public interface WorkingSetLoader {
    void load(WorkingSet ws, RDMRepositoryInterface repository) throws RTDMException;
}
