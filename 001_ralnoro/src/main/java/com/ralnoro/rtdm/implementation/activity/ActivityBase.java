/*
 * Base for activities that take their name, resource requirements and resource mappings from one
 * ActivityDefinition, fixed at construction and exposed through final getters that subclasses
 * cannot override.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementType;

import java.util.List;

public abstract class ActivityBase implements Activity
{
   private static final long serialVersionUID = -9052028861287068480L;
   
   private final ActivityDefinition _metadata;

   /**
    * The metadata is stored as given and never replaced; getName and the resource getters all read
    * from it, so it must not be null.
    */
   public ActivityBase (ActivityDefinition metadata)
   {
      _metadata = metadata;
   }

   public final String getName() {return _metadata.getName();}

   public final ActivityDefinition getMetadata() {return _metadata;}
   public final List<ActivityResourceRequirementToSystemResourceMapType> getResourceMappings() 
   { return _metadata.getActivityResourceRequirementToSystemResourceMappings(); }
   public final List<ActivityResourceRequirementType> getResourceRequirements() 
   { return _metadata.getActivityResourceRequirements(); }
}
