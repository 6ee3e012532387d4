package com.ralnoro.analytics.ph.common.session.cache;

/**
 * An entry of a TimeBasedCache; expire is called once when the cache drops it.
 */
public abstract class Expireable {
    private final String _key;
    private volatile long _lastUsed = System.currentTimeMillis();

    protected Expireable(String key) {
        _key = key;
    }

    public String getKey() {
        return _key;
    }

    void touch() {
        _lastUsed = System.currentTimeMillis();
    }

    long getLastUsed() {
        return _lastUsed;
    }

    public abstract void expire();
}
