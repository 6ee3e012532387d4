package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementType;

import java.io.Serializable;
import java.util.List;

/**
 * An activity held in the engine cache, with the definition it was built from.
 */
public interface Activity extends Serializable
{
    String getName();

    ActivityDefinition getMetadata();

    List<ActivityResourceRequirementToSystemResourceMapType> getResourceMappings();

    List<ActivityResourceRequirementType> getResourceRequirements();
}
