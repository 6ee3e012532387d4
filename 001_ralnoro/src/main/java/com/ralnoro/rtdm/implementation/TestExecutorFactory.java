package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.cache.Cache;

import org.apache.log4j.Logger;

/**
 * Creates test executors, loading the cache of each wrapped executor from the working set supplied by a
 * WorkingSetFactory.
 *
 */
public class TestExecutorFactory {
    private static final Logger _logger = Logger.getLogger(TestExecutorFactory.class);

    private final RTDMExecutorFactory _internal;
    private final CacheLoader _cacheLoader;

    /**
     * Ctor
     *
     * @param internal The factory which constructs executors to wrap with test code.
     * @param cacheLoader The object which loads cache from the working set.
     */
    public TestExecutorFactory(RTDMExecutorFactory internal, CacheLoader cacheLoader) {
        _internal = internal;
        _cacheLoader = cacheLoader;
    }

    /**
     * Creates a test executor for use in testing.
     *
     * @param wsf The factory supplying the working set to load into the cache.
     * @return The test executor.
     */
    public TestExecutor getExecutor(WorkingSetFactory wsf) throws RTDMException {
        // Each call gets a new executor from the wrapped factory. Its cache is loaded from the
        // working set before the executor is wrapped and returned, so tests see the working set
        // contents.
        RTDMExecutor executor = _internal.getExecutor();
        Cache cache = executor.getRTDMObjectFactory().getCache();
        WorkingSet ws = wsf.getWorkingSet();
        _cacheLoader.load(cache, ws);
        return new TestExecutor(executor);
    }
}
