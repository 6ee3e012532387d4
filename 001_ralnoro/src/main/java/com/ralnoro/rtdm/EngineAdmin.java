package com.ralnoro.rtdm;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.RefreshJDBCConnections;
import com.ralnoro.analytics.ph.common.jaxb.SyncDataCache;

/**
 * EngineAdmin provides an interface to the administrative actions that can be
 * performed on the Engine.
 * 
 */
public interface EngineAdmin {
    /**
     * Synchronize the engine cache with the repository. This action will update
     * the cache with any changes to the valid active items in the repository.
     * 
     * @throws RTDMException
     *             if a error occurs while the cache is being synchronized with
     *             the repository
     */
    public void synchronizeCache() throws RTDMException;

    /**
     * Synchronizes the engine data cache with the Fed Server.
     *
     * @param input holds object that invalidates table and/or view from Fed Server.
     * 
     * @throws RTDMException
     *             if a error occurs while the cache is being synchronized with
     *             the Fed Server
     */
    public void synchronizeDataCache(SyncDataCache input) throws RTDMException;    
    
    /**
     * Refresh all of the JDBC connections in the cache
     *
     * @param input object that refreshes the JDBC connections.
     * 
     * @throws RTDMException
     */
    public void refreshJDBCConnections(RefreshJDBCConnections input) throws RTDMException;    
    
    /**
     * Returns the user log true = on, false = off
     * 
     * @return the value of User Log state
     */
    public boolean isUserLogOn();
    
    /**
     * Sets the User Log on or off.
     * 
     * @param isUserLogOn
     */
    public void setUserLogOn(boolean isUserLogOn);
}
