/*
 * Bundles one activity call's context with the table access manager and object factory of the
 * engine running it. An activity reads its method name, event, parameters, logger and function
 * table through this object, and reaches engine services through the two extra references. Every
 * other getter forwards to the call context on each call. The values therefore reflect the call
 * context's state when asked, not when this object was built.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.rtdm.implementation.RTDMObjectFactory;
import com.ralnoro.rtdm.implementation.TableAccessManager;
import com.ralnoro.rtdm.implementation.engine.ActivityCallContext;
import com.ralnoro.rtdm.implementation.engine.EventInfo;

import org.apache.log4j.Logger;

/**
 * What an activity sees of one call: the method, its parameters in and out, the event, and the
 * engine services it may use.
 */
public class ActivityExecutionContext
{
    private final ActivityCallContext _callContext;
    private final TableAccessManager _tableAccessManager;
    private final RTDMObjectFactory _rtdmObjectFactory;

    public ActivityExecutionContext(ActivityCallContext callContext, TableAccessManager tableAccessManager, RTDMObjectFactory rtdmObjectFactory)
    {
        _callContext = callContext;
        _tableAccessManager = tableAccessManager;
        _rtdmObjectFactory = rtdmObjectFactory;
    }

    public String getActivityMethodName()
    { return _callContext.getActivityMethodName(); }
    public EventInfo getEventInfo()
    { return _callContext.getEventInfo(); }
    /**
     * A where clause compiled for this call resolves its expressions against these input
     * parameters, through a symbol table built from them, alongside the user-defined function
     * table below.
     */
    public VariableList getInputParameters()
    { return _callContext.getInputParameters(); }
    public VariableList getOutputParameters()
    { return _callContext.getOutputParameters(); }
    public Logger getLogger()
    { return _callContext.getLogger(); }
    public RTDMObjectFactory getRTDMObjectFactory()
    { return _rtdmObjectFactory; }
    /** The table access manager (named after the table cache it fronts). */
    public TableAccessManager getTableCacheManager()
    { return _tableAccessManager; }
    public FunctionTable getUserDefinedFunctionTable()
    { return _callContext.getUserDefinedFunctionTable(); }

    @Override
    public String toString()
    {
        return _callContext.toString();
    }
}
