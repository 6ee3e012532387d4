package com.ralnoro.rtdm.implementation.resource;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.rtdm.implementation.cache.Cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Keeps one live handle per resource of the cache. A handle is made on first use and remade when
 * the cached resource is replaced; at most once per check interval the pool drops the handles of
 * changed or removed resources and runs new JDBC refresh commands on the pools it holds.
 */
public class ResourcePool {
    private static final Logger _logger = Logger.getLogger(ResourcePool.class);

    private static final class Live {
        final Resource _resource;
        final ResourceHandle _handle;

        Live(Resource resource, ResourceHandle handle) {
            _resource = resource;
            _handle = handle;
        }
    }

    private final Cache _cache;
    private final long _syncCheckIntervalMillis;
    private final Map<String, Live> _live = new HashMap<String, Live>();
    private long _lastCheck = 0;

    public ResourcePool(Cache cache, long syncCheckIntervalSeconds) {
        _cache = cache;
        _syncCheckIntervalMillis = syncCheckIntervalSeconds * 1000;
    }

    public synchronized ResourceHandle acquire(String name) throws RTDMException {
        long now = System.currentTimeMillis();
        if (now - _lastCheck >= _syncCheckIntervalMillis) {
            _lastCheck = now;
            synchronize();
        }
        Resource resource = _cache.getResource(name);
        if (resource == null)
            throw new RTDMException("Resource was not found: " + name);
        Live live = _live.get(name);
        if (live == null || live._resource != resource) {
            if (live != null)
                release(_live.remove(name));
            live = new Live(resource, resource.acquire());
            if (live._handle instanceof JDBCConnectionHandle)
                ((JDBCConnectionHandle) live._handle).getPool().skipCommand(_cache.getRefreshJDBCConnectionsCommand());
            _live.put(name, live);
        }
        return live._handle;
    }

    /** Drops the handles of resources changed in or removed from the cache, and runs refresh commands. */
    public synchronized void synchronize() {
        JDBCConnectionPool.RefreshJDBCConnectionsCmd refresh = _cache.getRefreshJDBCConnectionsCommand();
        for (Iterator<Map.Entry<String, Live>> it = _live.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, Live> entry = it.next();
            if (_cache.getResource(entry.getKey()) != entry.getValue()._resource) {
                release(entry.getValue());
                it.remove();
            } else if (entry.getValue()._handle instanceof JDBCConnectionHandle)
                ((JDBCConnectionHandle) entry.getValue()._handle).getPool().executeCommand(refresh);
        }
    }

    private static void release(Live live) {
        try {
            live._resource.release(live._handle);
        } catch (RuntimeException e) {
            _logger.warn("Error releasing " + live._resource, e);
        }
    }

    public synchronized void release() {
        for (Live live : _live.values())
            release(live);
        _live.clear();
    }
}
