package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;

import java.util.List;

/**
 * The design-time side of an activity: which methods it has and what each takes and returns.
 */
public interface DesigntimeActivity extends Activity
{
    List<ActivityMethodSummaryType> getMethodSummaries(ActivityDesignContext context) throws RTDMException;

    /** Null if the activity has no such method. */
    ActivityMethodDefinitionType getMethodDetails(ActivityDesignContext context, String methodName) throws RTDMException;

    boolean areResourcesRequiredAtDesigntime();
}
