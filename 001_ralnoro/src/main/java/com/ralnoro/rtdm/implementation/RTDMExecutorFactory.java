/*
 * Assembles an event executor from fresh parts on each getExecutor call. A new cache factory's
 * cache backs the object factory, and a concurrent executor runs over a thread pool from a new
 * createInstance call. The stored system timeout and resource pool sync check interval are passed
 * to every executor built.
 */
package com.ralnoro.rtdm.implementation;

import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutor;
import com.ralnoro.rtdm.implementation.thread.ThreadPoolExecutorFactory;

/**
 * Builds a new event executor, with a cache and thread pool of its own, on every call.
 */
public class RTDMExecutorFactory {
    private final ThreadPoolExecutorFactory _threadPoolFactory;
    private final long _systemTimeOutMillis;
    private final long _resourcePoolSyncCheckIntervalSeconds;

    public RTDMExecutorFactory(ThreadPoolExecutorFactory threadPoolFactory, long systemTimeOutMillis, long resourcePoolSyncCheckIntervalSeconds) {
        _threadPoolFactory = threadPoolFactory;
        _systemTimeOutMillis = systemTimeOutMillis;
        _resourcePoolSyncCheckIntervalSeconds = resourcePoolSyncCheckIntervalSeconds;
    }

    public RTDMExecutor getExecutor() {
        CacheFactory cacheFactory = new CacheFactory();
        // The object factory and the table access manager below are given this same cache
        // factory's output, one cache factory per executor.
        RTDMObjectFactory objectFactory = new RTDMObjectFactory(cacheFactory.getCache(), _resourcePoolSyncCheckIntervalSeconds);
        RTDMConcurrentExecutor concurrentExecutor = new RTDMConcurrentExecutor(_threadPoolFactory.createInstance(), _systemTimeOutMillis);
        return new EventExecutor(objectFactory, concurrentExecutor, new TableAccessManager(cacheFactory));
    }
}
