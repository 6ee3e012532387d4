package com.ralnoro.rtdm.implementation.cache;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.util.InMemoryWorkingSet;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.activity.ExecutableActivity;
import com.ralnoro.rtdm.implementation.activity.scoring.ScoringActivity;
import com.ralnoro.rtdm.implementation.engine.Flow;
import com.ralnoro.rtdm.implementation.engine.GlobalVariable;
import com.ralnoro.rtdm.implementation.resource.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Calculates the difference between the current cache and a target container.
 * <ul>
 * <li>New items are added to the additions {@link com.ralnoro.analytics.ph.common.util.WorkingSet WorkingSet} 
 * <li>Deleted items are added to the deletions {@link com.ralnoro.analytics.ph.common.util.WorkingSet WorkingSet}.
 * <li>Changed items are added to the additions; a changed flow is also added to the deletions.
 * </ul>
 */
public class ComputeDifferences {
  private static final  Logger _logger = Logger.getLogger(ComputeDifferences.class);
  
  private final Cache _cache;
  private final WorkingSet _target;
  
  private final WorkingSet _additions = new InMemoryWorkingSet("Compute Differences - Additions");
  private final WorkingSet _deletions = new InMemoryWorkingSet("Compute Differences - Deletions");
  
  /**
   * Set by add() and delete() even when the item was already queued, so it is true whenever any
   * difference was found.
   */
  private boolean _changesAvailable;
  
  /**
   * All the work happens here: compute() runs once, so the additions and deletions reflect the
   * cache as it was at construction. A null cache or target fails before anything is compared.
   */
  public ComputeDifferences(Cache cache, WorkingSet target)
  {
    if (cache == null)
      throw new NullPointerException("cache is null");
    if (target == null)
      throw new NullPointerException("target is null");
    _cache = cache;
    _target = target;
    compute();
  }
  
  
    /**
    * Gets the changes for this Cache relative to this working set
    * This consists of items that needs to be added to this Cache
    * Since this WorkingSet may contain items that may be exist
    * in this Cache but have been changed
    * @return the working set of additions
    */
  public WorkingSet getAdditions() { return _additions; }
  
  /**
  * Gets the deletions for this Cache relative to this working set
  * This consists of items that needs to be removed from this Cache
  * @return the working set of deletions
  */
  public WorkingSet getDeletions() { return _deletions; }
  
  public boolean isChangesAvailable() { return _changesAvailable; }
	
 /**
  * Computes the differences between this cache and
  * the received working set. It checks the cases of newly added 
  * Flows, events, activities and resources as well as removed ones and
  * changed entities.<br>
  * Changed entities are put in the additions; a changed flow is additionally
  * put in the deletions.
  */
  private void compute() throws RTDMException 
  {
    // look for additions first
    for (final SystemResourceDefinitionType resource : _target.getSystemResources())
    {
      // A resource counts as new only when the cache has no entry of that name; same-named
      // resources are compared for changes in the second half.
      if (_cache.getResource(resource.getName()) == null) // Not in cache
      { add(resource,"Adding new resource to cache: "+resource.getName()); }
    }

    for (final ActivityDefinition activity : _target.getActivities())
    {
      if (null ==  _cache.getExecutableActivity(activity.getName()))
      { add(activity,"Adding new activity to cache: "+activity.getName()); }
    }

  	for (final GlobalVariableDefinition variable : _target.getGlobalVariables())
  	{
  		if (null == _cache.getGlobalVariable(variable.getName()))
  		{
  		  add(variable,"Adding new global variable to cache: "+variable.getName());
  		}
  	}
  	
  	// Flows are matched by event name here, so a flow with a different name bound to an event the
  	// cache already serves counts as new.
  	for (final FlowDefinition flowDef: _target.getFlows())
  	{
  		final Flow flow = _cache.getFlowByEventName(flowDef.getEventName());
      // Not in cache or changed
  		if (flow == null || !flowDef.getName().equals(flow.getName())) 
  		{ 
  		  // Assumes the target holds an event of that name; an empty result makes next() throw
  		  // NoSuchElementException. Only the first match is used.
  		  final EventDefinition event = _target.findEventByName(flowDef.getEventName()).iterator().next();
  		  add(flowDef,"Adding new flow to cache: "+flowDef.getName()+" for event: "+flowDef.getEventName()); 
        // The event goes with its flow so the loader gets both; a null message skips a second
        // trace line.
        add(event,null); //also add the event of this flow
  		}
  	}
  	
  	// look for deletions or changed
  	for (final ExecutableActivity ea : _cache.getActivities())
  	{
  		// Items the target no longer names go to deletions; found ones are compared by their
  		// serialized form, and only the first match of a name is used.
  		final Collection<ActivityDefinition> activities = _target.findActivityByName(ea.getName());
  		if (activities.isEmpty())
  		{
  		  delete(ea.getMetadata(),"Deleting unused activity from cache: "+ea.getName());
  		}
  		else // Found it, now check to see if they match
  		{
  			final ActivityDefinition activity = activities.iterator().next();
  			// Scoring activity changes always merit an update
        if ((!ea.getClass().equals(ScoringActivity.class)) && ComputeDifferences.bytesEqual(ea.getMetadata(),activity)) 
        {
        	//the activities have the same data 
          continue; // continue loop over active activities
        } 
  			// not the same, at this point we know there is an update
  			add(activity,"Updating changed activity in cache: "+activity.getName());
  		}
  	}

  	for (final Resource resource : _cache.getResources())
  	{
  		resource.getMetadata();
  		final Collection<SystemResourceDefinitionType> resources = _target.findSystemResourceByName(resource.getName());
  		if (resources.isEmpty()) // No longer exists
  		{
  			delete(resource.getMetadata(),"Deleting unused resource from cache: "+resource.getName());
  		}
  		else // found it
  		{
  			final SystemResourceDefinitionType res = resources.iterator().next();
        if (ComputeDifferences.bytesEqual(resource.getMetadata(),res))
        { 
          continue; //we can continue here since its the same
        }
  			add(res,"Updating changed "+res.getType().name()+" resource in cache: "+res.getName());
  		}
  	}
  	
  	for (final GlobalVariable variable: _cache.getGlobalVariables())
  	{
  		final Collection<GlobalVariableDefinition> variables = _target.findGlobalVariableByName(variable.getName());
  		if (variables.isEmpty())
  		{
  			delete(variable.getMetadata(),"Deleting unused global variable from cache: "+variable.getName());
  		}
  		else // found in cache
  		{
  			final GlobalVariableDefinition gv = variables.iterator().next();
  			if (ComputeDifferences.bytesEqual(variable.getMetadata(),gv)) 
  			{ 
  			  continue; //we can continue here since its the same
  			}
  			// not same, this is an update
  			add(gv,"Updating changed global variable in cache: "+gv.getName()); 
  		}
  	}
  	
    // Here flows are looked up by flow name, unlike the addition loop above, which looks them up
    // by event name.
    for (final Flow flow: _cache.getFlows())
    {
      final Collection<FlowDefinition> flows = _target.findFlowByName(flow.getName());
      if (flows.isEmpty()) //Deleted
      {
        delete(flow.getFlowMetadata(),"Deleting inactive flow from cache: "+flow.getName()); 
      }
      else //Found it
      {
        final FlowDefinition flowDef = flows.iterator().next();
        // The event is looked up by the target flow's event name; an empty result throws
        // NoSuchElementException from next().
        final Collection<EventDefinition> events = _target.findEventByName(flowDef.getEventName());
        final EventDefinition event = events.iterator().next();
        
        // A flow is unchanged only if both its own definition and its event's definition serialize
        // to the same bytes.
        if ( 
            (ComputeDifferences.bytesEqual(flow.getFlowMetadata(), flowDef)) && 
            (ComputeDifferences.bytesEqual(flow.getEventMetadata(), event))
           ) 
        { 
          continue; //we can continue here since its the same
        }
        
        // not same, this is an update: add, then delete.
        add(flowDef,"Updating changed flow/event in cache: "+flowDef.getName()+" for event: "+flowDef.getEventName()); 
        add(event,null);
        delete(flow.getFlowMetadata(), null);      
      }
    }
  }
  
   /** 
    * A utility function to add a managed object to the additions {@link WorkingSet WorkingSet}.
    * <ul>
    * <li>Checks if the entity already exists in the additions {@link WorkingSet WorkingSet}.
    * <li>Trace logs the message, if appropriate.
    * <li>Adds the entity to the additions {@link WorkingSet WorkingSet}, if it
    * does not already exist.
    * <li>Sets the changes available flag.
    * </ul>
    */
  private void add(ManagedObjectType obj, String msg) {
    // Duplicates are detected by type and name, so the first object queued under a name is kept,
    // and later ones are dropped without logging.
    if (!_additions.contains(ManagedObjectFactory.managedObjectToSmartType(obj), obj.getName())) {
      if (null != msg)
        _logger.trace(msg);
      _additions.add(obj);
    }
    _changesAvailable = true;
  }
  
  /** 
   * A utility function to add a managed object to the deletions {@link WorkingSet WorkingSet}.
   * <ul>
   * <li>Checks if the entity already exists in the deletions {@link WorkingSet WorkingSet}.
   * <li>Trace logs the message, if appropriate.
   * <li>Adds the entity to the deletions {@link WorkingSet WorkingSet}, if it
   * does not already exist.
   * <li>Sets the changes available flag.
   * </ul>
   */
 private void delete(ManagedObjectType obj, String msg) {
   // Same rule as add(): first object per type and name wins.
   if (!_deletions.contains(ManagedObjectFactory.managedObjectToSmartType(obj), obj.getName())) {
     if (null != msg)
       _logger.trace(msg);
     _deletions.add(obj);
   }
   _changesAvailable = true;
 }
   
  /**
  * Compare byte arrays... if the same then they are equal.
  * @param lhs left-hand side
  * @param rhs right-hand side
  * @return true if both objects are equal.
  */
  public static boolean bytesEqual(final Object lhs, final Object rhs) 
  {
    // Equality by Java serialization: both objects must be serializable, and they match only when
    // their streams match byte for byte, class descriptors included, so objects of different
    // classes never compare equal. Two nulls compare equal.
    final byte[] lhsBytes = makeBytes(lhs);
    final byte[] rhsBytes = makeBytes(rhs);
    // Arrays.equals also compares lengths; this test only returns early.
    if (lhsBytes.length == rhsBytes.length)
    { return Arrays.equals(lhsBytes,rhsBytes); }
    else 
    { return false; }
  }

  /**
   * Reduce the passed in object to a byte array. Then we can compare the byte arrays.
   * @param obj the object to reduce
   * @return a byte array of the serialized object. 
   */
  public static byte[] makeBytes(Object obj) {
    try
    {
      // A fresh stream per call, so equal objects give equal bytes, stream header included. Any
      // IOException, including NotSerializableException, is rethrown unchecked.
      final ByteArrayOutputStream memOutputStream = new ByteArrayOutputStream();
      final ObjectOutputStream serializer = new ObjectOutputStream(memOutputStream);
      serializer.writeObject(obj);
      serializer.flush();
      return memOutputStream.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException("Unable to Serialize", e);
    }
  }
}
