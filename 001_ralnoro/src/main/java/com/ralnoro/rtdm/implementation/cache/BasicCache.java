/*
 * Implements Cache over one flat map whose keys are strings. Each kind of object gets a key prefix
 * plus its name, and the singletons get fixed keys. Lookups by name are direct gets, while listing
 * a kind scans every entry for its prefix. Global variable overrides and activity design-time
 * objects are stored under their own keys beside the main entry, and the get and remove methods
 * keep each pair together. The two command setters read the previous command and store a new one
 * wrapping it, under the instance lock.
 */
package com.ralnoro.rtdm.implementation.cache;

import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.RefreshJDBCConnections;
import com.ralnoro.analytics.ph.common.jaxb.SyncDataCache;
import com.ralnoro.rtdm.implementation.TableCache;
import com.ralnoro.rtdm.implementation.activity.DesigntimeActivity;
import com.ralnoro.rtdm.implementation.activity.ExecutableActivity;
import com.ralnoro.rtdm.implementation.engine.Flow;
import com.ralnoro.rtdm.implementation.engine.GlobalVariable;
import com.ralnoro.rtdm.implementation.resource.JDBCConnectionPool;
import com.ralnoro.rtdm.implementation.resource.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache kept in one map, each entry keyed by its kind and name. The map is an in-process one by
 * default; a provider may pass a shared map (such as a cache region).
 */
public class BasicCache implements Cache
{
    /**
     * No prefix is a prefix of another; "global:" does not match "globalValue:" keys because the
     * seventh character differs. Listing global variables therefore never returns override lists,
     * and the fixed singleton keys never show up in any listing.
     */
    private static final String FLOW = "flow:";
    private static final String GLOBAL = "global:";
    private static final String GLOBAL_VALUE = "globalValue:";
    private static final String EXECUTABLE = "activity:";
    private static final String DESIGNTIME = "design:";
    private static final String RESOURCE = "resource:";
    private static final String FUNCTIONS = "functionTable";
    private static final String USER_LOG = "userLogOn";
    private static final String SYNC_DATA = "syncDataCacheCommand";
    private static final String REFRESH_JDBC = "refreshJDBCConnectionsCommand";

    /**
     * Either a private ConcurrentHashMap or a map supplied by the caller, possibly shared, so
     * every read goes back to the map instead of keeping local copies.
     */
    private final Map<Object, Object> _store;

    public BasicCache()
    {
        this(new ConcurrentHashMap<Object, Object>());
    }

    public BasicCache(Map<Object, Object> store)
    {
        _store = store;
    }

    @SuppressWarnings("unchecked")
    private <T> Collection<T> values(String prefix)
    {
        List<T> retVal = new ArrayList<T>();
        for (Map.Entry<Object, Object> e : _store.entrySet())
        {
            if (((String) e.getKey()).startsWith(prefix))
                retVal.add((T) e.getValue());
        }
        return retVal;
    }

    private void put(String key, Object value)
    {
        // A null value is turned into a removal, because ConcurrentHashMap rejects null values;
        // this also lets putActivity clear a missing design-time object.
        if (value == null)
            _store.remove(key);
        else
            _store.put(key, value);
    }

    public Flow getFlowByEventName(String eventName)
    { return (Flow) _store.get(FLOW + eventName); }
    public Collection<Flow> getFlows()
    { return values(FLOW); }
    public void putFlow(Flow flow)
    { put(FLOW + flow.getEventName(), flow); }
    public void removeFlow(String eventName)
    { _store.remove(FLOW + eventName); }

    /** A global variable whose values were overridden comes back with those values. */
    public GlobalVariable getGlobalVariable(String name)
    {
        GlobalVariable gv = (GlobalVariable) _store.get(GLOBAL + name);
        @SuppressWarnings("unchecked")
        List<String> values = (List<String>) _store.get(GLOBAL_VALUE + name);
        // The stored definition is never changed. When overrides exist, a copy with the overriding
        // values is returned. Overrides without a definition still give null.
        return gv == null || values == null ? gv : gv.withValues(values);
    }

    public Collection<GlobalVariable> getGlobalVariables()
    { return values(GLOBAL); }
    public void putGlobalVariable(GlobalVariable variable)
    { put(GLOBAL + variable.getName(), variable); }

    public void removeGlobalVariable(String name)
    {
        _store.remove(GLOBAL + name);
        _store.remove(GLOBAL_VALUE + name);
    }

    public void resetGlobalVariableValues()
    {
        // Keys are copied first, so entries can be removed while looping without iterating the
        // live key set.
        for (Object key : new ArrayList<Object>(_store.keySet()))
        {
            if (((String) key).startsWith(GLOBAL_VALUE))
                _store.remove(key);
        }
    }

    public void setGlobalVariableValue(String name, List<String> values)
    {
        // The list is copied, so later changes to the caller's list do not reach the cache.
        put(GLOBAL_VALUE + name, new ArrayList<String>(values));
    }

    public ExecutableActivity getExecutableActivity(String name)
    { return (ExecutableActivity) _store.get(EXECUTABLE + name); }
    public DesigntimeActivity getDesigntimeActivity(String name)
    { return (DesigntimeActivity) _store.get(DESIGNTIME + name); }
    public Collection<ExecutableActivity> getActivities()
    { return values(EXECUTABLE); }

    public void putActivity(ExecutableActivity executable, DesigntimeActivity designtime)
    {
        // Both entries use the executable's name, so a null design-time activity removes any older
        // design entry of that name rather than leaving a stale one.
        put(EXECUTABLE + executable.getName(), executable);
        put(DESIGNTIME + executable.getName(), designtime);
    }

    public void removeActivity(String name)
    {
        _store.remove(EXECUTABLE + name);
        _store.remove(DESIGNTIME + name);
    }

    public Resource getResource(String name)
    { return (Resource) _store.get(RESOURCE + name); }
    public Collection<Resource> getResources()
    { return values(RESOURCE); }
    public void putResource(Resource resource)
    { put(RESOURCE + resource.getName(), resource); }
    public void removeResource(String name)
    { _store.remove(RESOURCE + name); }

    /** An empty table until a loader sets one. */
    public FunctionTable getFunctionTable()
    {
        FunctionTable retVal = (FunctionTable) _store.get(FUNCTIONS);
        // The fallback table is not stored. A caller that fills it must pass it to
        // setFunctionTable, as SimpleCacheLoader does, or the entries are lost.
        return retVal != null ? retVal : new FunctionTable();
    }

    public void setFunctionTable(FunctionTable functionTable)
    { put(FUNCTIONS, functionTable); }

    public Boolean isUserLogOn()
    { return (Boolean) _store.get(USER_LOG); }
    public void setUserLogOn(boolean isUserLogOn)
    { _store.put(USER_LOG, Boolean.valueOf(isUserLogOn)); }

    /**
     * The new command is built around the previous one. Synchronizing makes that read and put a
     * single step for callers of this instance, so two concurrent calls cannot both wrap the same
     * old command.
     */
    public synchronized void putSyncCachedDataCommands(SyncDataCache syncData)
    {
        _store.put(SYNC_DATA, new TableCache.SyncDataCacheCmd(getSyncCachedDataCommand(), syncData));
    }

    public TableCache.SyncDataCacheCmd getSyncCachedDataCommand()
    { return (TableCache.SyncDataCacheCmd) _store.get(SYNC_DATA); }

    /**
     * Follows the same chaining as the sync data command: the previous refresh command is wrapped
     * in the new one under the instance lock.
     */
    public synchronized void putRefreshJDBCConnectionsCommand(RefreshJDBCConnections refresh)
    {
        _store.put(REFRESH_JDBC, new JDBCConnectionPool.RefreshJDBCConnectionsCmd(getRefreshJDBCConnectionsCommand(), refresh));
    }

    public JDBCConnectionPool.RefreshJDBCConnectionsCmd getRefreshJDBCConnectionsCommand()
    {
        return (JDBCConnectionPool.RefreshJDBCConnectionsCmd) _store.get(REFRESH_JDBC);
    }
}
