/*
 * Wraps one connection pool object, built from a JDBC resource definition, under the resource's
 * name. Callers take a data source from the first pool in service, or list and reset the pools
 * directly. The owning resource ends the handle through release(), which passes the call to the
 * pool.
 */
package com.ralnoro.rtdm.implementation.resource;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;

import java.util.List;

import javax.sql.DataSource;

/**
 * The live side of a JDBC connection resource: its connection pools, one per server URL.
 */
public class JDBCConnectionHandle implements ResourceHandle {
    private final String _resourceName;
    private final JDBCConnectionPool _pool;

    public JDBCConnectionHandle(String resourceName, JDBCConnectionPool pool) {
        _resourceName = resourceName;
        _pool = pool;
    }

    public String getResourceName() {
        return _resourceName;
    }

    /** The data source of the first pool in service. */
    public DataSource getDataSource() throws RTDMException {
        // The pool list is read on each call, so the data source can change after a pool is reset;
        // a null or empty list means nothing is in service and raises RTDMException.
        List<JDBCConnectionPool.PoolData> pools = _pool.getConnectionPools();
        if (pools == null || pools.isEmpty())
            throw new RTDMException("No connection pool in service for resource " + _resourceName);
        return pools.get(0).getDataSource();
    }

    public List<JDBCConnectionPool.PoolData> getConnectionPools() {
        return _pool.getConnectionPools();
    }

    public void resetConnectionPool(JDBCConnectionPool.PoolData pool) throws RTDMException {
        _pool.resetConnectionPool(pool);
    }

    public JDBCConnectionPool getPool() {
        return _pool;
    }

    /**
     * Package-private so that only resource code, such as the JDBC resource's release, can close
     * the pools.
     */
    void release() {
        _pool.release();
    }
}
