/*
 * Manages the JDBC connection pools for one connection resource. The resource's server URL string
 * is split on spaces, and each URL gets its own commons-dbcp pool, held in a PoolData entry in a
 * list that writers replace under a lock. Callers read the current list with getConnectionPools.
 * They take a failing pool out with resetConnectionPool, and rebuild every pool with resetPool or
 * a matching refresh command. A background validator started by the constructor retries
 * out-of-service URLs every 30 seconds and adds a fresh pool back once a test query succeeds.
 * release stops the validator, closes the pools and leaves the list null.
 */
package com.ralnoro.rtdm.implementation.resource;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionTarget;
import com.ralnoro.analytics.ph.common.jaxb.PoolingControlsType;
import com.ralnoro.analytics.ph.common.jaxb.RefreshJDBCConnections;
import com.ralnoro.analytics.ph.common.util.RDMCipher;
import com.ralnoro.rtdm.implementation.CacheCommand;
import com.ralnoro.rtdm.implementation.CacheCommandReceiver;
import com.ralnoro.util.SasPasswordEncodingException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import javax.sql.DataSource;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.impl.GenericKeyedObjectPool;
import org.apache.commons.pool.impl.GenericKeyedObjectPoolFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

/**
 * Holds the list of actual connection pools and handles the communication to the database. 
 * Once configured, holds configuration for a JDBCConnectionResource
 */
public class JDBCConnectionPool extends CacheCommandReceiver<JDBCConnectionPool.RefreshJDBCConnectionsCmd>{

    private static final Logger _logger = Logger.getLogger(JDBCConnectionPool.class);
    
    // Keys used for the various tuning parameters
    private static final String TUNING_KEY_Lifo = "Lifo";
    /**
     * A value stored under one of these keys in an override map must be the boxed type that
     * tunePools casts it to for that key, or tuning fails with a ClassCastException.
     */
    private static final String TUNING_KEY_MaxActive = "MaxActive";
    private static final String TUNING_KEY_MaxIdle = "MaxIdle";
    private static final String TUNING_KEY_MaxWait = "MaxWait";
    private static final String TUNING_KEY_MaxTotal = "MaxTotal";
    private static final String TUNING_KEY_MinEvictableIdleTimeMillis = "MinEvictableIdleTimeMillis";
    private static final String TUNING_KEY_MinIdle = "MinIdle";
    private static final String TUNING_KEY_NumTestsPerEvictionRun = "NumTestsPerEvictionRun";
    private static final String TUNING_KEY_TestOnBorrow = "TestOnBorrow";
    private static final String TUNING_KEY_TestOnReturn = "TestOnReturn";
    private static final String TUNING_KEY_TestWhileIdle = "TestWhileIdle";
    private static final String TUNING_KEY_TimeBetweenEvictionRunsMillis = "TimeBetweenEvictionRunsMillis";
    private static final String TUNING_KEY_WhenExhaustedAction = "WhenExhaustedAction";
    private static final String TUNING_KEY_SoftMinEvictableIdleTimeMillis = "SoftMinEvictableIdleTimeMillis";

    /**
     * Binds one pool, the DataSource over it and the URL it connects to. The private constructor
     * means only this class builds instances. With no equals override, list contains and remove
     * match by identity.
     */
    public static class PoolData {
        private final GenericObjectPool _connection_pool;
        private final DataSource        _data_source;
        private final String            _server_URL;
        
        private PoolData(GenericObjectPool connection_pool, DataSource data_source, String server_URL) {
            _connection_pool = connection_pool;
            _data_source     = data_source;
            _server_URL      = server_URL;
        }

        public DataSource getDataSource() { return _data_source; }
        public String getServerURL() { return _server_URL; }
        public GenericObjectPool getConnectionPool() { return _connection_pool; }
    }
    
    /**
     * Carries the RefreshJDBCConnections metadata that _executeCommand reads to decide whether
     * this resource's pools are rebuilt.
     */
    public static class RefreshJDBCConnectionsCmd extends CacheCommand{
        private static final long serialVersionUID = 1L;
        private final RefreshJDBCConnections _metadata;
        
        public RefreshJDBCConnectionsCmd(RefreshJDBCConnectionsCmd old_cmd, RefreshJDBCConnections metadata) {
            super(old_cmd);
            _metadata = metadata;
        }
        
        public RefreshJDBCConnections getMetadata() { return _metadata; }
        
    }
    
    /**
     * Fixed in the constructor. It selects the override maps in createConnectionPool and whether
     * createPool pre-fills the pools.
     */
    private final JDBCConnectionTarget _type;
    /**
     * A cached pool, so the long-running validator loop and the short
     * JDBCConnectionValidatorAddToQueue tasks each get a thread and never block the caller.
     */
    private final ExecutorService _validator_executor = Executors.newCachedThreadPool();
    private final JDBCConnectionValidator _conn_validator = new JDBCConnectionValidator(); 
    /**
     * Held for every write of _list_of_pools. getConnectionPools and the first contains check in
     * resetConnectionPool read the field without it.
     */
    private final ReentrantLock _list_of_pools_lock = new ReentrantLock();
    private final JDBCConnectionResource _metadata;
    
    /**
     * Changes install a different list object rather than editing one a reader may already hold.
     * The field is null after release().
     */
    private List<PoolData> _list_of_pools;
    
    public JDBCConnectionPool(JDBCConnectionResource metadata) throws RTDMException{
        _metadata = metadata;
        
        // The URL is lowercased first, so "JDBC:SASTKTS" also matches. The test runs on the whole
        // space-separated string, so one matching URL makes every pool of the resource a
        // federation server pool.
        if (metadata.getDetails().getServerURL().toLowerCase().contains("jdbc:sastkts")) {
            _type = JDBCConnectionTarget.FED_SERVER_CONNECTION;
            _list_of_pools = createPool(getFedServerConPoolOverrides(),getFedServerStmtPoolOverrides());
        } else {
            _type = JDBCConnectionTarget.GENERAL_IO_CONNECTION;
            _list_of_pools = createPool(getGeneralIOConPoolOverrides(),getGeneralIOStmtPoolOverrides());
        }

        // Started only after the first pool list exists, because the validator reads and replaces
        // _list_of_pools.
        _validator_executor.execute(_conn_validator);
    }
    
    /**
     * The resource name takes precedence. If it is set but names another resource, nothing happens
     * even when the type would match. A command with neither field set is rejected with
     * RTDMException.
     */
    @Override
    protected void _executeCommand(RefreshJDBCConnectionsCmd command) {
        
        RefreshJDBCConnections cmd_metadata = command.getMetadata();
        
        if (cmd_metadata.isSetConnectionResourceName()) {
            if (getName().equals(cmd_metadata.getConnectionResourceName())) {
                _logger.debug("Resetting JDBCConnectionPool for resource \"" + getName() + "\".");
                resetPool();
            }
        } else if (cmd_metadata.isSetType()){
            if (cmd_metadata.getType() == _type) {
                _logger.debug("Resetting JDBCConnectionPool for resource \"" + getName() + "\".");
                resetPool();
            }
        } else {
            throw new RTDMException("Either connectionResourceName or type must be specified for Refresh JDBC Connections command.");
        }
    }
    
    public String getName(){
        return _metadata.getName();
    }
    
    public JDBCConnectionTarget getType() {
        return _type;
    }
    
    /**
     * Builds a complete new list while holding the lock, so the validator cannot add a pool to the
     * list being replaced. The validator queue is cleared because every URL gets a fresh pool
     * here; a queued URL would otherwise be restored later as a second pool for the same server.
     * Old pools are closed only after unlocking, so slow closes do not hold up other writers. If
     * createPool throws, the current list stays in place and nothing is closed.
     */
    public void resetPool() throws RTDMException {
        List<PoolData> old_list_of_pools;
        _list_of_pools_lock.lock();
        try {
        old_list_of_pools = _list_of_pools;
        _conn_validator._invalid_connections.clear();
        
        if (_type == JDBCConnectionTarget.FED_SERVER_CONNECTION) {
            _list_of_pools = createPool(getFedServerConPoolOverrides(),getFedServerStmtPoolOverrides());
        }
        else {
            _list_of_pools = createPool(getGeneralIOConPoolOverrides(),getGeneralIOStmtPoolOverrides());
        }
        }
        finally {
            _list_of_pools_lock.unlock();
        }
        release(old_list_of_pools);
    }
    
    /**
     * Callers pass a pool that failed. The unlocked contains check skips locking for a pool
     * already removed. The check is repeated under the lock because another thread may remove it
     * in between, so only one caller sees found and queues the pool. Closing and queuing run on
     * the executor after the lock is released.
     */
    public void resetConnectionPool(PoolData old_conn_pool) throws RTDMException {
        // Takes the pool out of service and hands its server URL to the validator for re-checking
    	boolean found = false;
        if (_list_of_pools.contains(old_conn_pool)) {
        	_list_of_pools_lock.lock();
        	try {
        		if (_list_of_pools.contains(old_conn_pool)) {
        			_logger.debug("Starting reset of Connection Pool for Resource " + _metadata.getName() + " Server URL " +old_conn_pool._server_URL);
                    _list_of_pools = new ArrayList<>(_list_of_pools);
                    _list_of_pools.remove(old_conn_pool);
                    found = true;
        		}
        	}
        	finally {
        		_list_of_pools_lock.unlock();
        	}
        }
        if (found) {
            _validator_executor.execute(new JDBCConnectionValidatorAddToQueue(old_conn_pool));
            _logger.debug("Finished reset of Connection Pool for Resource " + _metadata.getName() + " Server URL " + old_conn_pool._server_URL);
        }
    }
    
    /**
     * Returns whichever list is current. Callers iterate it as a snapshot, and it is null once
     * release() has run.
     */
    public List<PoolData> getConnectionPools() {
        return _list_of_pools;
    }
    
    /**
     * The validator flag is set first. ExecutorService.shutdown does not interrupt running tasks,
     * so the loop ends at its next wake-up. Closing under the lock and then nulling the field lets
     * a validator that is about to add a recovered pool see the null and discard that pool.
     */
    public void release() {
        // On final release the pools are closed and the list is dropped
    	_conn_validator.shutdown();
    	_validator_executor.shutdown();
        _list_of_pools_lock.lock();
        try {
            release(_list_of_pools);
    	    _list_of_pools = null;
        }
        finally {
            _list_of_pools_lock.unlock();
        }
    }
    
    /**
     * Exceptions from closing are not propagated, so resetPool and release() finish even when a
     * close fails.
     */
    private static void release(List<PoolData> pool_data) {
    	try {
            for (PoolData conn_pool : pool_data) {
            	_logger.debug("Starting to close pool for Server URL " + conn_pool._server_URL);
                conn_pool._connection_pool.close();
            	_logger.debug("Finished closing pool" + conn_pool._server_URL);
            }
    	}
    	catch(Exception e) {
    	}
    }

    private List<PoolData> createPool(Map<String, Object> con_pl_co, Map<String, Object> stmt_pl_co) throws RTDMException {
        List<PoolData> list_of_pools = new ArrayList<>();
        
        if(_metadata.isSetJNDI()) {
            throw new RDMAssertionException("Unsupported JDBC Connection metadata type 'JNDI'");
            
        } else if(_metadata.isSetDetails()) {
            JDBCConnectionDetailsType details_meta = _metadata.getDetails();
            
            try {
                Class.forName(details_meta.getDriverClassName());
            } catch (ClassNotFoundException e) {
                throw new RTDMException(e);
            }
            // StringTokenizer skips repeated spaces, so no empty URLs are produced; a blank URL
            // string gives an empty list.
            StringTokenizer st = new StringTokenizer(details_meta.getServerURL()," ");
            
            while (st.hasMoreTokens()) {
            	String serverURL = st.nextToken();
            	list_of_pools.add(createConnectionPool(serverURL));
             }
            
            // For federation server pools, open MinIdle connections on each pool and return them to pre-fill it
           List<Connection>conns = new ArrayList<>();
 
            try {
               // Every connection is borrowed before any is closed. Closing each one right away
               // would let the next borrow reuse it, creating only one connection. For example,
               // two pools with MinIdle 3 open six connections, and the finally block closes them
               // back into their pools as idle ones. An SQLException ends the pre-fill early, but
               // the pools are still returned.
               for(PoolData pd: list_of_pools) {
            	   if (_type == JDBCConnectionTarget.FED_SERVER_CONNECTION) {
                       for (int i = 0; i < pd._connection_pool.getMinIdle(); i++) {
                    	   conns.add(pd.getDataSource().getConnection());
                       }

                       _logger.debug("Created connection pool for Resource " + _metadata.getName() + "Server URL " + pd.getServerURL()); 
            	   }
               }
             }
             catch(SQLException e) {
            	 
             }
             finally {
            	 for (Connection conn : conns) {
            		 try {
            			 conn.close();
            		 }
            		 catch(SQLException e) {}
            	 }
             }		
            return list_of_pools;   
        }
        
        throw new RDMAssertionException("Unrecognized JDBC Connection metadata type");
    }
    
    /**
     * The pool is created without a factory. The PoolableConnectionFactory constructor registers
     * itself as the pool's factory, which is why its result is not kept. The arguments set "Select
     * 1" as the validation query, read-only off and auto-commit on. Tuning runs before the
     * statement pool factory is built, because that factory takes its settings from stmt_pl_cfg.
     * The validator also calls this to build retry pools.
     */
    private PoolData createConnectionPool(String serverURL)  {
        JDBCConnectionDetailsType details_meta = _metadata.getDetails();
        Map<String, Object> con_pl_co = null;
        Map<String, Object> stmt_pl_co = null;
        if (_type == JDBCConnectionTarget.FED_SERVER_CONNECTION){
            con_pl_co = getFedServerConPoolOverrides();
            stmt_pl_co = getFedServerStmtPoolOverrides();
        }
        else{
            con_pl_co  = getGeneralIOConPoolOverrides();
            stmt_pl_co = getGeneralIOStmtPoolOverrides();
        }

        GenericKeyedObjectPool.Config stmt_pl_cfg = new GenericKeyedObjectPool.Config();
        GenericObjectPool connection_pool = new GenericObjectPool(null);
        ConnectionFactory DriverManagerConFactory = new DriverManagerConnectionFactory(serverURL, getProps(details_meta.getUser(), details_meta.getPassword(), details_meta.getConOpts()));
        
        tunePools(connection_pool, stmt_pl_cfg, details_meta, con_pl_co, stmt_pl_co);
        
        GenericKeyedObjectPoolFactory stmt_pl_fact = new GenericKeyedObjectPoolFactory(null, stmt_pl_cfg);
        new PoolableConnectionFactory(DriverManagerConFactory, connection_pool, stmt_pl_fact, "Select 1", false, true);
        
        return new PoolData(connection_pool,new PoolingDataSource(connection_pool), serverURL);
    }

    /**
     * The password held in the metadata is decrypted each time a pool is built. A decoding failure
     * becomes RTDMException. The "constring" property is sent only when connection options are
     * set.
     */
    private Properties getProps(String user, String password, String connectionOptions) { 
        try {
            password = RDMCipher.decrypt(password);
        } catch (SasPasswordEncodingException e) {
            throw new RTDMException(e);
        }
        
        Properties props = new Properties();
        props.put("user", user);
        props.put("password", password);
        
        if (connectionOptions != null) {
            props.put("constring", connectionOptions);
        }
        
        return props;
    }
    
    
    /**
     * For each setting, an entry in the override map wins; otherwise the metadata control is used
     * if set; otherwise the pool default stays. For example, co MaxActive 10 with rcp MaxActive 20
     * gives 10, and with neither present GenericObjectPool keeps its own default. MaxTotal is
     * applied only to the statement pool and SoftMinEvictableIdleTimeMillis only to the connection
     * pool.
     */
    private void tunePools(GenericObjectPool c_pool, GenericKeyedObjectPool.Config s_pool, JDBCConnectionDetailsType md, Map<String, Object> co, Map<String, Object> so){
        PoolingControlsType rcp = null;
        PoolingControlsType rsp = null;
        
    	if(md.isSetConnectionPoolControls()) {
            rcp = md.getConnectionPoolControls();
        }
        if(md.isSetStatementPoolControls()) {
            rsp = md.getStatementPoolControls();
        }
    	
        if(co.containsKey(TUNING_KEY_Lifo)){
            c_pool.setLifo((Boolean)co.get(TUNING_KEY_Lifo));
        
        } else if(rcp != null && rcp.isSetLifo()){
            c_pool.setLifo(rcp.isLifo());
        } 
        
        if(so.containsKey(TUNING_KEY_Lifo)){
            s_pool.lifo = (Boolean)so.get(TUNING_KEY_Lifo);
            
        }else if(rsp != null && rsp.isSetLifo()){
            s_pool.lifo = rsp.isLifo();
        } 
        
        if(co.containsKey(TUNING_KEY_MaxActive)){
            c_pool.setMaxActive((Integer)co.get(TUNING_KEY_MaxActive));

        } else if(rcp != null && rcp.isSetMaxActive()){
            c_pool.setMaxActive(rcp.getMaxActive());
        }
        
        if(so.containsKey(TUNING_KEY_MaxActive)){
            s_pool.maxActive = (Integer)so.get(TUNING_KEY_MaxActive);

        } else if(rsp != null && rsp.isSetMaxActive()){
            s_pool.maxActive = rsp.getMaxActive();
        } 
        
        if(co.containsKey(TUNING_KEY_MaxIdle)){
            c_pool.setMaxIdle((Integer)co.get(TUNING_KEY_MaxIdle));

        } else if(rcp != null && rcp.isSetMaxIdle()){
            c_pool.setMaxIdle(rcp.getMaxIdle());
        } 
        
        if(so.containsKey(TUNING_KEY_MaxIdle)){
            s_pool.maxIdle = (Integer)so.get(TUNING_KEY_MaxIdle);

        } else if(rsp != null && rsp.isSetMaxIdle()){
            s_pool.maxIdle = rsp.getMaxIdle();
        } 
            
        if(co.containsKey(TUNING_KEY_MaxWait)){
            c_pool.setMaxWait((Long)co.get(TUNING_KEY_MaxWait));

        } else if(rcp != null && rcp.isSetMaxWait()){
            c_pool.setMaxWait(rcp.getMaxWait());
        } 

        if(so.containsKey(TUNING_KEY_MaxWait)){
            s_pool.maxWait = (Long)so.get(TUNING_KEY_MaxWait);

        } else if(rsp != null && rsp.isSetMaxWait()){
            s_pool.maxWait = rsp.getMaxWait();
        } 

        // Applied only to the statement pool config; no connection pool setting is made here.
        if(so.containsKey(TUNING_KEY_MaxTotal)){
            s_pool.maxTotal = (Integer)so.get(TUNING_KEY_MaxTotal);

        } else if(rsp != null && rsp.isSetMaxTotal()){
            s_pool.maxTotal = rsp.getMaxTotal();
        } 
        
        if(co.containsKey(TUNING_KEY_MinEvictableIdleTimeMillis)){
            c_pool.setMinEvictableIdleTimeMillis((Long)co.get(TUNING_KEY_MinEvictableIdleTimeMillis));

        } else if(rcp != null && rcp.isSetMinEvictableIdleTimeMillis()){
            c_pool.setMinEvictableIdleTimeMillis(rcp.getMinEvictableIdleTimeMillis());
        } 

        if(so.containsKey(TUNING_KEY_MinEvictableIdleTimeMillis)){
            s_pool.minEvictableIdleTimeMillis = (Long)so.get(TUNING_KEY_MinEvictableIdleTimeMillis);

        } else if(rsp != null && rsp.isSetMinEvictableIdleTimeMillis()){
            s_pool.minEvictableIdleTimeMillis = rsp.getMinEvictableIdleTimeMillis();
        } 
       
        if(co.containsKey(TUNING_KEY_MinIdle)){
            c_pool.setMinIdle((Integer)co.get(TUNING_KEY_MinIdle));

        } else if(rcp != null && rcp.isSetMinIdle()){
            c_pool.setMinIdle(rcp.getMinIdle());
        } 
        
        if(so.containsKey(TUNING_KEY_MinIdle)){
            s_pool.minIdle = (Integer)so.get(TUNING_KEY_MinIdle);

        } else if(rsp != null && rsp.isSetMinIdle()){
            s_pool.minIdle = rsp.getMinIdle();
        } 
        
        if(co.containsKey(TUNING_KEY_NumTestsPerEvictionRun)){
            c_pool.setNumTestsPerEvictionRun((Integer)co.get(TUNING_KEY_NumTestsPerEvictionRun));

        } else if(rcp != null && rcp.isSetNumTestsPerEvictionRun()){
            c_pool.setNumTestsPerEvictionRun(rcp.getNumTestsPerEvictionRun());
        } 
        
        if(so.containsKey(TUNING_KEY_NumTestsPerEvictionRun)){
            s_pool.numTestsPerEvictionRun = (Integer)so.get(TUNING_KEY_NumTestsPerEvictionRun);

        } else if(rsp != null && rsp.isSetNumTestsPerEvictionRun()){
            s_pool.numTestsPerEvictionRun = rsp.getNumTestsPerEvictionRun();
        } 
        
        if(co.containsKey(TUNING_KEY_TestOnBorrow)){
            c_pool.setTestOnBorrow((Boolean)co.get(TUNING_KEY_TestOnBorrow));

        } else if(rcp != null && rcp.isSetTestOnBorrow()){
            c_pool.setTestOnBorrow(rcp.isTestOnBorrow());
        } 
        
        if(so.containsKey(TUNING_KEY_TestOnBorrow)){
            s_pool.testOnBorrow = (Boolean)so.get(TUNING_KEY_TestOnBorrow);

        } else if(rsp != null && rsp.isSetTestOnBorrow()){
            s_pool.testOnBorrow = rsp.isTestOnBorrow();
        } 
        
        if(co.containsKey(TUNING_KEY_TestOnReturn)){
            c_pool.setTestOnReturn((Boolean)co.get(TUNING_KEY_TestOnReturn));

        } else if(rcp != null && rcp.isSetTestOnReturn()){
            c_pool.setTestOnReturn(rcp.isTestOnReturn());
        } 
        
        if(so.containsKey(TUNING_KEY_TestOnReturn)){
            s_pool.testOnReturn = (Boolean)so.get(TUNING_KEY_TestOnReturn);

        } else if(rsp != null && rsp.isSetTestOnReturn()){
            s_pool.testOnReturn = rsp.isTestOnReturn();
        } 
        
        if(co.containsKey(TUNING_KEY_TestWhileIdle)){
            c_pool.setTestWhileIdle((Boolean)co.get(TUNING_KEY_TestWhileIdle));

        } else if(rcp != null && rcp.isSetTestWhileIdle()){
            c_pool.setTestWhileIdle(rcp.isTestWhileIdle());
        } 
        
        if(so.containsKey(TUNING_KEY_TestWhileIdle)){
            s_pool.testWhileIdle = (Boolean)so.get(TUNING_KEY_TestWhileIdle);

        } else if(rsp != null && rsp.isSetTestWhileIdle()){
            s_pool.testWhileIdle = rsp.isTestWhileIdle();
        } 
        
        if(co.containsKey(TUNING_KEY_TimeBetweenEvictionRunsMillis)){
            c_pool.setTimeBetweenEvictionRunsMillis((Long)co.get(TUNING_KEY_TimeBetweenEvictionRunsMillis));

        } else if(rcp != null && rcp.isSetTimeBetweenEvictionRunsMillis()){
            c_pool.setTimeBetweenEvictionRunsMillis(rcp.getTimeBetweenEvictionRunsMillis());
        } 
        
        if(so.containsKey(TUNING_KEY_TimeBetweenEvictionRunsMillis)){
            s_pool.timeBetweenEvictionRunsMillis = (Long)so.get(TUNING_KEY_TimeBetweenEvictionRunsMillis);

        } else if(rsp != null && rsp.isSetTimeBetweenEvictionRunsMillis()){
            s_pool.timeBetweenEvictionRunsMillis = rsp.getTimeBetweenEvictionRunsMillis();
        } 
        
        if(co.containsKey(TUNING_KEY_WhenExhaustedAction)){
            c_pool.setWhenExhaustedAction((Byte)co.get(TUNING_KEY_WhenExhaustedAction));

        } else if(rcp != null && rcp.isSetWhenExhaustedAction()){
            c_pool.setWhenExhaustedAction(rcp.getWhenExhaustedAction());
        } 
        
        if(so.containsKey(TUNING_KEY_WhenExhaustedAction)){
            s_pool.whenExhaustedAction = (Byte)so.get(TUNING_KEY_WhenExhaustedAction);

        } else if(rsp != null && rsp.isSetWhenExhaustedAction()){
            s_pool.whenExhaustedAction = rsp.getWhenExhaustedAction();
        } 

        // Applied only to the connection pool; the statement pool config gets no counterpart.
        if(co.containsKey(TUNING_KEY_SoftMinEvictableIdleTimeMillis)){
            c_pool.setSoftMinEvictableIdleTimeMillis((Byte)co.get(TUNING_KEY_SoftMinEvictableIdleTimeMillis));

        } else if(rcp != null && rcp.isSetSoftMinEvictableIdleTimeMillis()){
            c_pool.setSoftMinEvictableIdleTimeMillis(rcp.getSoftMinEvictableIdleTimeMillis());
        } 
        

        
    }
    
    /**
     * Each of these four getters returns a new empty map on every call. Every setting therefore
     * comes from the metadata controls or the pool defaults, and a caller changing a returned map
     * affects nothing else.
     */
    private Map<String, Object> getGeneralIOConPoolOverrides() {
        return new HashMap<>();
    }
    
    private Map<String, Object> getGeneralIOStmtPoolOverrides() {
        return new HashMap<>();
    }
    private Map<String, Object> getFedServerConPoolOverrides() {
        return new HashMap<>();
    }
    
    private Map<String, Object> getFedServerStmtPoolOverrides() {
        return new HashMap<>();
    }
    
    /**
     * Runs on the executor after resetConnectionPool has dropped the pool from the list. The pool
     * is closed before its URL is queued, and close errors are ignored, so the URL is always
     * queued for retry.
     */
    private class JDBCConnectionValidatorAddToQueue implements Runnable {
        private final PoolData _invalid_pool;
        
        public JDBCConnectionValidatorAddToQueue(PoolData invalid_pool) {
            _invalid_pool = invalid_pool;
        }
        
        /**
         * Logged at info level, like the matching "returned to service" message in the validator.
         */
        public void run() {
        	try {
        		_invalid_pool._connection_pool.close();
        	}
        	catch(Exception e) {
        		
        	}
            _conn_validator._invalid_connections.add(_invalid_pool.getServerURL());
            _logger.info("Resource " + _metadata.getName() + " Server URL " + _invalid_pool.getServerURL() + " out of service");
        }
    }

    private class JDBCConnectionValidator implements Runnable {
        /**
         * A concurrent queue, because AddToQueue tasks add to it and resetPool clears it from
         * other threads while the loop drains it.
         */
        private final ConcurrentLinkedQueue<String> _invalid_connections = new ConcurrentLinkedQueue<>();
        /**
         * Volatile, so a shutdown() call from another thread is seen by the loop.
         */
        private volatile boolean _shut_down = false;
    	public void run() {
            while(!_shut_down) {
                try {
                    // Sleeping first means a newly failed URL waits up to 30 seconds before its
                    // first retry. It also means shutdown() takes effect up to 30 seconds later,
                    // or at once on interrupt.
                    Thread.sleep(30000); // sleep for 30 secs
                }
                catch(InterruptedException e) {
                	// Interruption means shut down
                	_shut_down = true;
                	continue;
                }
                if (_shut_down) {
                	continue;
                }
                // Failures are collected here and queued again only after the drain; otherwise a
                // URL that keeps failing would be retried again and again in the same pass.
                List<String> still_invalid = new ArrayList<>();
                
                while (!_invalid_connections.isEmpty()) {
                    String server_url = _invalid_connections.remove();
                    _logger.trace("Checking Resource " + _metadata.getName() + " Server URL " + server_url);
                    // A new pool is built for each attempt; on failure it is closed, so nothing is
                    // left open for a URL still out of service.
                    PoolData pd = createConnectionPool(server_url);
                    Connection conn = null;
                	try {
                	   conn = pd.getDataSource().getConnection();
                	   conn.createStatement().execute("Select 1");
                	}
                	catch(SQLException e) {
                		_logger.trace("Resource " + _metadata.getName() + " Server URL " + server_url + " still out of service");
                		still_invalid.add(server_url);
                		// A null URL marks the failure for the success check below.
                		server_url = null;
                		// Something is still wrong with this connection
                    	try {
                    		if (conn != null) {
                    		   conn.close();
                    		}
                    	}
                    	catch(SQLException e1) {}

                		try {
                			pd._connection_pool.close();
                		}
                		catch(Exception e1) {}
                	}

                	// The probe connection counts toward MinIdle. For example, MinIdle 4 borrows
                	// the probe plus 3 more, and closing all four leaves them idle in the pool.
                	// With MinIdle 0 or 1, only the probe is borrowed and returned.
                	if (server_url != null) {
                		List<Connection> conns = new ArrayList<>();
                		conns.add(conn);
                		try {
                			for (int i = 1; i < pd._connection_pool.getMinIdle(); i++) {  // Get all connections we can.
                				conns.add(pd.getDataSource().getConnection());
                			}
                		}
                		catch(SQLException e1) {}
                		finally {
                			for(Connection con : conns) {
                				try {
                					con.close();
                				}
                				catch(SQLException e1) {}    			
                			}
                		}
                		_list_of_pools_lock.lock();
                		try {
                			// A null list means release() has run, so the recovered pool is closed
                			// instead of added. The continue still runs the finally block, so the
                			// lock is released.
                			if (_list_of_pools == null) {
                				try {
                					pd._connection_pool.close();
                				}
                				catch(Exception e1) {}
                				continue;
                			}
                			// Copying before adding means a reader holding the previous list never
                			// sees it change.
                			List<PoolData> new_list = new ArrayList<>(_list_of_pools);
                			new_list.add(pd);
                			_list_of_pools = new_list;
                		}
                		finally {
                			_list_of_pools_lock.unlock();
                		}
                		_logger.info("Resource " + _metadata.getName() + " Server URL " + server_url + " returned to service");
                	}
                }
                
                // Unrecovered URLs go back on the queue to be retried after the next 30-second
                // sleep.
                for(String server_url:still_invalid) {
                	_invalid_connections.add(server_url);
                }
            }
        }
    	
        public void shutdown() { _shut_down = true; }
    }
}
