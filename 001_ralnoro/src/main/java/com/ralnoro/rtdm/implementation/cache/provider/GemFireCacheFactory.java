/*
 * Supplies the engine cache from a LOCAL region of a GemFire cache created in this process. A
 * BasicCache wraps that region as its map. The GemFire cache is created lazily by createCache,
 * through CacheFactory.getCache. getMembers forces that creation before it reads the GemFire
 * cache, and close shuts it down only when it exists and is still open.
 */
package com.ralnoro.rtdm.implementation.cache.provider;

import com.gemstone.gemfire.cache.Region;
import com.gemstone.gemfire.cache.RegionShortcut;
import com.gemstone.gemfire.distributed.DistributedMember;
import com.ralnoro.rtdm.implementation.cache.BasicCache;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;

import java.util.Properties;

/**
 * Keeps the engine cache in a region of a GemFire cache run in this process (no locator, no
 * multicast), so the cache's members can be listed.
 */
public class GemFireCacheFactory extends CacheFactory {
    public static final String REGION_NAME = "RTDMCache";

    private final Properties _properties;
    private com.gemstone.gemfire.cache.Cache _gemfireCache;

    public GemFireCacheFactory(Properties properties) {
        // Multicast port 0 and an empty locators list are set first, so the defaults hold unless
        // the caller's properties, copied in afterwards, override them.
        _properties = new Properties();
        _properties.setProperty("mcast-port", "0");
        _properties.setProperty("locators", "");
        if (properties != null)
            _properties.putAll(properties);
    }

    public GemFireCacheFactory() {
        this(null);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected synchronized Cache createCache() {
        _gemfireCache = new com.gemstone.gemfire.cache.CacheFactory(_properties).create();
        // An existing region with this name is reused, so its entries carry over; otherwise a new
        // region that is kept only in this member is created.
        Region region = _gemfireCache.getRegion(REGION_NAME);
        if (region == null)
            region = _gemfireCache.createRegionFactory(RegionShortcut.LOCAL).create(REGION_NAME);
        return new BasicCache(region);
    }

    /** One line per member of the distributed system that holds the cache. */
    public synchronized String getMembers() {
        // Ensures the GemFire cache exists before it is read below.
        getCache();
        StringBuilder sb = new StringBuilder();
        // This member is written first, then each member the cache reports, one per line.
        sb.append(_gemfireCache.getDistributedSystem().getDistributedMember()).append('\n');
        for (Object member : _gemfireCache.getMembers())
            sb.append((DistributedMember) member).append('\n');
        return sb.toString();
    }

    public synchronized void close() {
        if (_gemfireCache != null && !_gemfireCache.isClosed())
            _gemfireCache.close();
    }
}
