package com.ralnoro.analytics.ph.common.session.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Entries by key that expire when unused for the idle time; a background sweep drops and expires
 * them. init starts the sweep, shutdown stops it and expires every entry.
 */
public class TimeBasedCache {
    private static final Logger _logger = Logger.getLogger(TimeBasedCache.class);
    /** The idle time in milliseconds when none is given: five minutes. */
    public static final long DEFAULT_IDLE_MILLIS = 5 * 60 * 1000L;

    private final long _idleMillis;
    private final Map<String, Expireable> _entries = new ConcurrentHashMap<String, Expireable>();
    private ScheduledExecutorService _sweeper;

    public TimeBasedCache() {
        this(DEFAULT_IDLE_MILLIS);
    }

    public TimeBasedCache(long idleMillis) {
        _idleMillis = idleMillis;
    }

    public synchronized void init() {
        if (_sweeper != null)
            return;
        _sweeper = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "TimeBasedCache sweeper");
            t.setDaemon(true);
            return t;
        });
        long period = Math.max(10, _idleMillis / 4);
        _sweeper.scheduleAtFixedRate(this::sweep, period, period, TimeUnit.MILLISECONDS);
    }

    /** The entry for the key, made by the factory when the cache does not hold it. */
    public Expireable getObject(ExpireableFactory factory, String key) {
        return _entries.compute(key, (k, v) -> {
            Expireable cur = v != null ? v : factory.getObject(k);
            cur.touch();
            return cur;
        });
    }

    /** Drops and expires the entries unused for longer than the idle time. */
    void sweep() {
        long limit = System.currentTimeMillis() - _idleMillis;
        for (Map.Entry<String, Expireable> entry : _entries.entrySet()) {
            Expireable v = entry.getValue();
            if (v.getLastUsed() >= limit)
                continue;
            boolean[] removed = new boolean[1];
            _entries.computeIfPresent(entry.getKey(), (k, cur) -> {
                if (cur != v || cur.getLastUsed() >= limit)
                    return cur;
                removed[0] = true;
                return null;
            });
            if (removed[0])
                expire(v);
        }
    }

    private static void expire(Expireable e) {
        try {
            e.expire();
        } catch (RuntimeException ex) {
            _logger.warn("Error expiring cache entry " + e.getKey(), ex);
        }
    }

    public int size() {
        return _entries.size();
    }

    public synchronized void shutdown() {
        if (_sweeper != null) {
            _sweeper.shutdownNow();
            _sweeper = null;
        }
        List<Expireable> all = new ArrayList<Expireable>(_entries.values());
        _entries.clear();
        for (Expireable e : all)
            expire(e);
    }
}
