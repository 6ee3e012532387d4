package com.ralnoro.analytics.ph.common.session.cache;

/**
 * Makes the entry for a key that a TimeBasedCache does not hold.
 */
public interface ExpireableFactory {
    Expireable getObject(String key);
}
