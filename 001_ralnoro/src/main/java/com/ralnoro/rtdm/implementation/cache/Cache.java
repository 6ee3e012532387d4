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

import java.util.Collection;
import java.util.List;

/**
 * The engine's runtime objects (flows by event name, activities, global variables, resources and
 * the user-defined function table), the user log switch and the commands sent to every engine.
 */
public interface Cache
{
    Flow getFlowByEventName(String eventName);
    Collection<Flow> getFlows();
    void putFlow(Flow flow);
    void removeFlow(String eventName);

    GlobalVariable getGlobalVariable(String name);
    Collection<GlobalVariable> getGlobalVariables();
    void putGlobalVariable(GlobalVariable variable);
    void removeGlobalVariable(String name);
    /** Drops every value set by setGlobalVariableValue, so the definitions' values apply again. */
    void resetGlobalVariableValues();
    /** Overrides the values of a global variable (used by design-time tests). */
    void setGlobalVariableValue(String name, List<String> values);

    ExecutableActivity getExecutableActivity(String name);
    DesigntimeActivity getDesigntimeActivity(String name);
    Collection<ExecutableActivity> getActivities();
    void putActivity(ExecutableActivity executable, DesigntimeActivity designtime);
    void removeActivity(String name);

    Resource getResource(String name);
    Collection<Resource> getResources();
    void putResource(Resource resource);
    void removeResource(String name);

    FunctionTable getFunctionTable();
    void setFunctionTable(FunctionTable functionTable);

    /** Null until the switch is first set. */
    Boolean isUserLogOn();
    void setUserLogOn(boolean isUserLogOn);

    void putSyncCachedDataCommands(SyncDataCache syncData);
    /** The latest data cache command, or null. */
    TableCache.SyncDataCacheCmd getSyncCachedDataCommand();

    void putRefreshJDBCConnectionsCommand(RefreshJDBCConnections refresh);
    /** The latest JDBC refresh command, or null. */
    JDBCConnectionPool.RefreshJDBCConnectionsCmd getRefreshJDBCConnectionsCommand();
}
