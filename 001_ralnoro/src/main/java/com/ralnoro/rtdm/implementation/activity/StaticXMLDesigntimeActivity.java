/*
 * Serves design-time questions about an activity only from its stored definition. Method summaries
 * copy each method's name, display name, description and properties. Method details are the
 * definition's own method objects. The design context argument is not used, and no resources are
 * needed at design time.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers for an activity whose methods are all listed in its definition.
 */
public class StaticXMLDesigntimeActivity extends ActivityBase implements DesigntimeActivity
{
    private static final long serialVersionUID = 1L;

    public StaticXMLDesigntimeActivity(ActivityDefinition metadata)
    {
        super(metadata);
    }

    @Override
    public List<ActivityMethodSummaryType> getMethodSummaries(ActivityDesignContext context) throws RTDMException
    {
        List<ActivityMethodSummaryType> retVal = new ArrayList<ActivityMethodSummaryType>();
        // One summary per defined method, in definition order; an activity with no methods yields
        // an empty list.
        for (ActivityMethodDefinitionType method : getMetadata().getMethods())
        {
            ActivityMethodSummaryType summary = new ActivityMethodSummaryType();
            summary.setName(method.getName());
            summary.setDisplayName(method.getDisplayName());
            summary.setDescription(method.getDescription());
            summary.getProperties().addAll(method.getProperties());
            retVal.add(summary);
        }
        return retVal;
    }

    @Override
    public ActivityMethodDefinitionType getMethodDetails(ActivityDesignContext context, String methodName) throws RTDMException
    {
        for (ActivityMethodDefinitionType method : getMetadata().getMethods())
        {
            // Names match ignoring case, so with two methods differing only in case the first
            // listed wins; a null methodName matches nothing and null is returned.
            if (method.getName().equalsIgnoreCase(methodName))
                return method;
        }
        return null;
    }

    @Override
    public boolean areResourcesRequiredAtDesigntime()
    {
        return false;
    }
}
