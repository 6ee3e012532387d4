package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.cache.Cache;

/**
 * Loads the items of a working set into a cache as runtime objects.
 */
public interface CacheLoader {
    /**
     * @return true if the cache changed
     */
    boolean load(Cache cache, WorkingSet ws) throws RTDMException;
}
