package com.ralnoro.rtdm.implementation.cache;

/**
 * Hands out the engine's cache: one in-process cache per factory, created on first use.
 */
public class CacheFactory
{
    private Cache _cache;

    public synchronized Cache getCache()
    {
        if (_cache == null)
            _cache = createCache();
        return _cache;
    }

    protected Cache createCache()
    {
        return new BasicCache();
    }
}
