/*
 * Brings a cache in line with a target working set by applying only the differences that
 * ComputeDifferences finds. It removes each deleted flow, global variable, activity and resource
 * from the cache, then passes just the additions to the inherited loader. A changed flow sits in
 * both sets, so it is removed and then loaded again.
 */
package com.ralnoro.rtdm.implementation.cache;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.util.WorkingSet;

import org.apache.log4j.Logger;

public class SynchronizingCacheLoader extends SimpleCacheLoader
{
  private static final Logger _logger = Logger.getLogger(SynchronizingCacheLoader.class);
  
  @Override
  protected boolean _load(Cache cache, WorkingSet ws, FunctionTable newFnTable) throws RTDMException
  {
    // The constructor runs the whole comparison, so both the additions and the deletions are ready
    // once it returns.
    final ComputeDifferences diff = new ComputeDifferences(cache, ws); //calculate the diff between the data present in the server cache and the data that we want loaded.
    // When nothing differs, the cache and the function table are left untouched and false is
    // returned.
    if (diff.isChangesAvailable())
    {
      //delete first
      for (final FlowDefinition flow : diff.getDeletions().getFlows())
        cache.removeFlow(flow.getEventName());
      for (final GlobalVariableDefinition variable : diff.getDeletions().getGlobalVariables())
        cache.removeGlobalVariable(variable.getName());
      for (final ActivityDefinition activity : diff.getDeletions().getActivities())
      {
        cache.removeActivity(activity.getName());
        // Functions registered under a removed activity are dropped from the new table as well, so
        // it keeps no entries for that activity.
        newFnTable.removeAllForActivity(activity.getName());
      }
      for (final SystemResourceDefinitionType res : diff.getDeletions().getSystemResources())
        cache.removeResource(res.getName());
      // then load what changed
      super._load(cache, diff.getAdditions(),newFnTable); 
      return true;
    }
    else
    { return false; }
  }
}
