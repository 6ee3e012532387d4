/*
 * Loads a working set into a Cache in a fixed order: resources, global variables, activities, then
 * flows. Flows come last because each is compiled with a FlowInitializationContext against the
 * function table that code activities fill in the step before. load fetches the cache's function
 * table, lets _load update it in place, and writes it back, since the table handed out may be a
 * fresh one the cache does not hold. An RTDMException stops the load partway, and items already
 * put stay in the cache.
 */
package com.ralnoro.rtdm.implementation.cache;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.analytics.ph.common.validation.WorkingSetValidatingVisitor;
import com.ralnoro.rtdm.implementation.CacheLoader;
import com.ralnoro.rtdm.implementation.activity.ActivityFactory;
import com.ralnoro.rtdm.implementation.engine.Flow;
import com.ralnoro.rtdm.implementation.engine.FlowInitializationContext;
import com.ralnoro.rtdm.implementation.engine.GlobalVariable;
import com.ralnoro.rtdm.implementation.resource.Resource;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Turns every item of a working set into its runtime object and puts it in the cache: resources,
 * global variables, activities (a code activity's methods also go into the user-defined function
 * table) and, last, the flows, which are compiled against that table.
 */
public class SimpleCacheLoader implements CacheLoader
{
    private static final Logger _logger = Logger.getLogger(SimpleCacheLoader.class);

    /**
     * Replaceable through setActivityFactory, and every activity definition is turned into its
     * executable and design-time forms through this factory.
     */
    private ActivityFactory _activityFactory = new ActivityFactory(null);

    public void setActivityFactory(ActivityFactory activityFactory)
    {
        _activityFactory = activityFactory;
    }

    @Override
    public boolean load(Cache cache, WorkingSet ws) throws RTDMException
    {
        FunctionTable fnTable = cache.getFunctionTable();
        boolean retVal = _load(cache, ws, fnTable);
        // The write-back is not reached when _load throws, so a failed load leaves the function
        // table as the cache last stored it.
        cache.setFunctionTable(fnTable);
        return retVal;
    }

    protected boolean _load(Cache cache, WorkingSet ws, FunctionTable newFnTable) throws RTDMException
    {
        // Reports only whether the working set held any item; it does not compare items against
        // what was already cached.
        boolean changed = false;
        for (SystemResourceDefinitionType res : ws.getSystemResources())
        {
            cache.putResource(Resource.create(res));
            changed = true;
        }
        for (GlobalVariableDefinition gv : ws.getGlobalVariables())
        {
            cache.putGlobalVariable(new GlobalVariable(gv));
            changed = true;
        }
        for (ActivityDefinition activity : ws.getActivities())
        {
            if (ActivityFactory.Type.getType(activity) == ActivityFactory.Type.Code)
            {
                // Earlier functions of this activity are dropped first, so a reloaded activity
                // does not keep methods that were removed from it.
                newFnTable.removeAllForActivity(activity.getName());
                for (ActivityMethodDefinitionType method : activity.getMethods())
                    WorkingSetValidatingVisitor.readCodeActivityMethod(newFnTable, activity.getName(), method);
            }
            // An activity with an existing name replaces the cached one, because both entries are
            // keyed by name.
            cache.putActivity(_activityFactory.createExecutableActivity(activity), _activityFactory.createDesigntimeActivity(activity));
            changed = true;
        }
        for (FlowDefinition flowDef : ws.getFlows())
        {
            Collection<EventDefinition> events = ws.findEventByName(flowDef.getEventName());
            // A flow whose event is missing aborts the load. When several events share the name,
            // only the first one returned is used.
            if (events.isEmpty())
                throw new RTDMException("Event " + flowDef.getEventName() + " of flow " + flowDef.getName() + " was not found.");
            try
            {
                // Each flow gets its own context, but all share newFnTable, so they can call any
                // code activity loaded above.
                FlowInitializationContext ic = new FlowInitializationContext(_logger, newFnTable);
                ic.setupProcessVariables(flowDef);
                cache.putFlow(new Flow(ic, flowDef, events.iterator().next()));
            }
            catch (RTDMException e)
            {
                // The flow name is added so that a compile error deep in a flow says which flow it
                // came from; the same exception is then rethrown.
                e.addContext("Flow: " + flowDef.getName());
                throw e;
            }
            _logger.trace("Flow " + flowDef.getName() + " cached for event " + flowDef.getEventName());
            changed = true;
        }
        return changed;
    }
}
