/*
 * Gives the engine one entry point to a Cache that serves flows, activities, global variables and
 * the function table, plus a ResourcePool built on the same cache. Most lookups delegate straight
 * to the cache. loadGlobalVariables copies the variables named by a flow's mappings into a map the
 * caller owns. Resource acquisition either names a system resource directly or first translates an
 * activity's requirement name through its mappings.
 */
package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableToProcessVariableMapType;
import com.ralnoro.rtdm.implementation.activity.DesigntimeActivity;
import com.ralnoro.rtdm.implementation.activity.ExecutableActivity;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.engine.Flow;
import com.ralnoro.rtdm.implementation.engine.GlobalVariable;
import com.ralnoro.rtdm.implementation.resource.ResourcePool;

import java.util.List;
import java.util.Map;

public class RTDMObjectFactory {
   private final Cache _cache;
   private final ResourcePool _resourcePool;
   
   // DO NOT ADD A LOGGER HERE
   
   public RTDMObjectFactory(Cache cache,long resourcePoolSyncCheckIntervalInSeconds){
      _cache = cache;
      // The pool shares this factory's cache and receives the sync check interval in seconds
      // unchanged.
      _resourcePool=new ResourcePool(_cache, resourcePoolSyncCheckIntervalInSeconds);
   }
   public void release(){
      // Only the resource pool is released here; the cache itself is not.
      _resourcePool.release();
   }
   
   public Cache getCache(){
      return _cache;
   }
   
   
   public Flow getFlowByEventName(final String name) throws RTDMException {
      return _cache.getFlowByEventName(name);
   }
   
   /**
    * Loads the global variables named by the mappings from the cache into the given map.
    *
    * @param globalVariables
    * @param globalMappings
    * @throws RTDMException
    */
   public void loadGlobalVariables(final Map<String,GlobalVariable> globalVariables, final List<GlobalVariableToProcessVariableMapType> globalMappings) throws RTDMException {
      // call the cache and pull global variables out into globalVariables,
      // keyed by global variable name
      for (GlobalVariableToProcessVariableMapType map : globalMappings){ 
         // The caller side of each mapping is the global variable name, which also becomes the map
         // key.
         String globalVariableName = map.getCaller();
         GlobalVariable gv= _cache.getGlobalVariable(globalVariableName);
         // Names for which the cache returns no variable are skipped, so the map can end up with
         // fewer entries than there are mappings; a repeated name just overwrites its entry.
         if (null!=gv){
            globalVariables.put(globalVariableName, gv);
         }
      }
   }

 
   
   public ResourceHandle resourceAcquire(String resourceName) throws RTDMException{
      return _resourcePool.acquire(resourceName);
   }
   
   
   public ResourceHandle resourceAcquireViaMapping(final String activityResourceName,final List<ActivityResourceRequirementToSystemResourceMapType> mappings){
      for (ActivityResourceRequirementToSystemResourceMapType map:mappings){
         // Matching ignores case and the first matching mapping wins; for example, a requirement
         // named "db" matches a mapping for "DB".
         if (map.getActivityResourceRequirementName().equalsIgnoreCase(activityResourceName)){
            return resourceAcquire(map.getSystemResourceName());
         }
      }
      // Returned when the list is empty or no mapping matches, so callers get null rather than an
      // exception.
      return null;
   }
   
 
   public ExecutableActivity getExecutableActivity(String name) throws RTDMException {
      // get it from the cache
      return _cache.getExecutableActivity(name);
   }
   
   public DesigntimeActivity getDesigntimeActivity(String name) throws RTDMException {
      // get it from the cache
      return _cache.getDesigntimeActivity(name);
   }
   
   
  

   /**
    * @return the function table
    */
public FunctionTable getFunctionTable(){
    return _cache.getFunctionTable();
}
}
