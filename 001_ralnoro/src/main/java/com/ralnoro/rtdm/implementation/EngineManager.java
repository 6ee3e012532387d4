package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.RefreshJDBCConnections;
import com.ralnoro.analytics.ph.common.jaxb.SyncDataCache;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.EngineAdmin;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.engine.Flow;
import com.ralnoro.rtdm.implementation.license.LicenseChecker;
import com.ralnoro.rtdm.implementation.userlog.UserLog;

import org.apache.log4j.Logger;

/**
 * EngineManager provides administrative operations for the engine.  These
 * include such operations as initialization, shutdown, and refresh of the cache.
 */
public class EngineManager implements EngineAdmin {
    private static final Logger _logger = Logger.getLogger(EngineManager.class);
    
    private final WorkingSetFactory _workingSetFactory;
    private final CacheLoader _cacheLoader;
    private final Engine _engine;
    private final AuditLogger _auditLogger;
    private final LicenseChecker _licenseChecker;
    private final UserLog _userLog;
    private final UserLoggingEngine _userLoggingEngine;
    private final TableAccessManager _tableAccessManager;
    
    /**
     * Creates a new EngineManager using the supplied WorkingSetFactory, 
     * CacheLoader, Engine, AuditLogger, LicenseChecker, UserLog and
     * TableAccessManager.
     *
     * @param workingSetFactory  Source of WorkingSet for cache
     * @param cacheLoader        Utility class used to load cache
     * @param engine             Executor for the engine.
     * @param auditLogger        The AuditLogger.
     * @param licenseChecker     The LicenseChecker.
     * @param userLog            The UserLog.
     * @param tableAccessManager The TableAccessManager.
     */
    public EngineManager(WorkingSetFactory     workingSetFactory,
    					 CacheLoader           cacheLoader,
    					 Engine                engine,
    					 AuditLogger           auditLogger,
    					 LicenseChecker        licenseChecker,
                         UserLog               userLog,
                         TableAccessManager tableAccessManager) {
        _workingSetFactory     = workingSetFactory;
        _cacheLoader           = cacheLoader;
        _engine                = engine;
        _auditLogger           = auditLogger;
        _licenseChecker        = licenseChecker;
        _userLog               = userLog;
        _tableAccessManager    = tableAccessManager;
        // The user-logging engine is built once from the same Engine and UserLog, so getEngine
        // only chooses between two fixed instances.
        _userLoggingEngine     = new UserLoggingEngine(_engine, _userLog);
    }
 
    /**
     * Returns the engine to use during event execution.  The returned engine 
     * with logging if user logging is enabled otherwise the engine with no
     * logging. 
     * 
     * @return  the engine to use during event execution.  Returns the engine 
     *          with logging if user logging is enabled otherwise the engine with 
     *          no logging.
     * @throws RTDMException if the license has expired or become invalid.
     */
    public Engine getEngine() throws RTDMException {
        // Check the license.
        if(_licenseChecker.isLicenseValid()) {
            // The license is checked on every call, before the user-log state. An invalid license
            // rejects the event whatever the log setting, and a change made by setUserLogOn
            // applies from the next call.
            if(_userLog.isUserLogOn()) {
                return _userLoggingEngine;
            }
            return _engine;
        }else {
            throw new RTDMException("SAS Decision Services engine license is not valid. Event will not be processed.");
        }
    }
    
    /**
     * Returns the definition of the event that an active flow in the cache serves, or null.
     *
     * @param eventName the event (decision) name
     * @return the event definition, or null if no cached flow serves the event
     */
    public EventDefinition getActiveEvent(String eventName) {
        Flow flow = _engine.getCache().getFlowByEventName(eventName);
        return flow == null ? null : flow.getEventMetadata();
    }

    /**
     * Initialize the engine.  Synchronize the cache and initialize the license
     * check and the table access manager.
     */    
    public void initialize() {
        _logger.info("********************************************************************************");
        _logger.info("* Initializing SAS Decision Services engine...");
        _logger.info("********************************************************************************");
        // Cache, license check and table access manager are initialized in that order. Each step
        // has its own try, so one failure does not stop the rest and initialize never throws.
        try {
            synchronizeCache();
        }catch(Exception e) {
            _logger.warn("Error while initializing SAS Decision Services engine artifacts. The engine will continue to run using objects from the cache.", e);
        }

        try {
            _licenseChecker.initialize();
        }catch(Exception e) {
            _logger.warn("Error while initializing SAS Decision Services license check. The engine will continue to run using license status from the cache.", e);
        }
        
        try {
            _tableAccessManager.initialize();
        }catch(Exception e) {
            _logger.warn("Error while initializing SAS Decision Services table access manager. The engine will continue to run with table caching disabled.", e);
        }
        _logger.info("* SAS Decision Services engine initialization complete.");
        _logger.info("* Ready to process events.");
        _logger.info("********************************************************************************");
    }
    
    /** Synchronize the cache.
     * 
     * @throws RTDMException if an error occurs
     */
    @Override    
    public void synchronizeCache() throws RTDMException {
        _logger.info("--------------------------------------------------------------------------------");
        _logger.info(" Synchronizing cache..." );
        try {
            // RTDMException is caught first so it is rethrown unchanged after its context string
            // is logged. Any other Throwable, including Errors, is wrapped in a new RTDMException.
            Cache cache = _engine.getCache();
            WorkingSet ws = _workingSetFactory.getWorkingSet();
            // The cached flows and global variables are audited only when load returns true.
            if(_cacheLoader.load(cache, ws)) {
                _auditLogger.auditCachedEngines(cache.getFlows());
                _auditLogger.auditCachedGlobalVariables(cache.getGlobalVariables());
            }
            _logger.info(" Cache synchronized." );
            _logger.info("--------------------------------------------------------------------------------");
        } catch (RTDMException e) {
            _logger.error(" Error Synchronizing cache." , e);
            _logger.error(e.getContextString());
            _logger.info("--------------------------------------------------------------------------------");
            throw e;
        } catch (Throwable t) {
            _logger.error(" Error Synchronizing cache." , t);
            _logger.info("--------------------------------------------------------------------------------");
            throw new RTDMException(t);
        }
    }

    /** Synchronize the data cache.
     * 
     * @param syncData holds object that invalidates table and/or view from Fed Server.
     * 
     * @throws RTDMException if an error occurs
     */
    @Override    
    public void synchronizeDataCache(SyncDataCache syncData) throws RTDMException {
        // Without a table access manager the whole call does nothing, including the repository
        // cache synchronization below.
        if(null == _tableAccessManager) {
            return;
        }
        // The repository cache is synchronized first. If that throws, the data-cache commands are
        // never passed to the cache.
        synchronizeCache();
        _logger.info("--------------------------------------------------------------------------------");
        _logger.info(" Synchronizing data cache..." );
        try {
            Cache cache = _engine.getCache();
            // The sync request is handed to the cache as is; null is not checked here.
            cache.putSyncCachedDataCommands(syncData);
            _logger.info(" Data cache synchronized." );
            _logger.info("--------------------------------------------------------------------------------");
        } catch (RTDMException e) {
            _logger.error(" Error Synchronizing data cache." , e);
            _logger.error(e.getContextString());
            _logger.info("--------------------------------------------------------------------------------");
            throw e;
        } catch (Throwable t) {
            _logger.error(" Error Synchronizing data cache." , t);
            _logger.info("--------------------------------------------------------------------------------");
            throw new RTDMException(t);
        }
    }

    /** Refresh all JDBC connections in the cache.
     * 
     * @param inputData object that refreshes the JDBC connections.
     * 
     * @throws RTDMException if an error occurs
     */
    @Override    
    public void refreshJDBCConnections(RefreshJDBCConnections inputData) throws RTDMException {
        _logger.info("--------------------------------------------------------------------------------");
        _logger.info(" Resetting Fed Server connections..." );
        try {
            Cache cache = _engine.getCache();
            // Unlike synchronizeDataCache, this method neither checks the table access manager nor
            // synchronizes the repository cache first.
            cache.putRefreshJDBCConnectionsCommand(inputData);
            _logger.info(" Fed Server connections reset." );
            _logger.info("--------------------------------------------------------------------------------");
        } catch (RTDMException e) {
            _logger.error(" Error Resetting Fed Server connections." , e);
            _logger.error(e.getContextString());
            _logger.info("--------------------------------------------------------------------------------");
            throw e;
        } catch (Throwable t) {
            _logger.error(" Resetting Fed Server connections." , t);
            _logger.info("--------------------------------------------------------------------------------");
            throw new RTDMException(t);
        }
    }
    
    /**
     * Returns the user log true = on, false = off
     *
     * @return the value of User Log state
     */
    @Override
    public boolean isUserLogOn() {
        // This read does not take the lock that setUserLogOn holds, and neither does getEngine.
        return _userLog.isUserLogOn();
    }

    /**
     * Sets the User Log on or off.
     *
     * @param isUserLogOn desired log state
     */
    @Override
    public synchronized void setUserLogOn(boolean isUserLogOn) {
        _logger.info("--------------------------------------------------------------------------------");
        // The synchronized modifier serializes concurrent setters on this manager only.
        _userLog.setUserLogOn(isUserLogOn);
        _logger.info(" User Log set to " + (isUserLogOn ? "on" : "off"));
        _logger.info("--------------------------------------------------------------------------------");
    }
    
    /**
     * Shutdown the engine.  Release any resources associated with it.
     */
    public void shutdown() {
        _logger.info("********************************************************************************");
        _logger.info("* Shutting down SAS Decision Services engine...");
        
        // Every shutdown step catches Throwable, so one failing step never stops the later ones
        // and shutdown never throws. The order is user log, license check, audit, table access
        // manager, and engine release last.
        try { _userLog.shutdown(); }            
        catch (Throwable t) { 
            _logger.warn("Error shutting down SAS Decision Services User Log.", t);
        }

        try { _licenseChecker.shutdown(); }            
        catch (Throwable t) { 
            _logger.warn("Error shutting down SAS Decision Services: License Check.", t);
        }
        
        // The shutdown audit event is recorded before the table access manager and engine are
        // released.
        try { _auditLogger.auditEngineShutdown(); }        
        catch (Throwable t) { 
            _logger.warn("Error shutting down SAS Decision Services: Audit Log.", t);
        }

        try {
            if(null != _tableAccessManager) {
                _tableAccessManager.shutdown(); 
            }
        }        
        catch (Throwable t) { 
            _logger.warn("Error shutting down SAS Decision Services: Table Access Manager.", t);
        }

        
        try { _engine.release(); }         
        catch (Throwable t) { 
            _logger.warn("Error shutting down SAS Decision Services engine.", t);
        }
        
        _logger.info("********************************************************************************");
        _logger.info("* SAS Decision Services engine shutdown complete.");
        _logger.info("********************************************************************************");
    }    
}
