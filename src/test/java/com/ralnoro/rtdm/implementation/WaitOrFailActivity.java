/*
 * An activity for the engine tests whose method name picks its behaviour: "fail" throws, and any
 * other name sleeps for its millis input and then returns.
 */
package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.rtdm.implementation.activity.ActivityBase;
import com.ralnoro.rtdm.implementation.activity.ActivityExecutionContext;
import com.ralnoro.rtdm.implementation.activity.ExecutableActivity;

/**
 * A test activity, loaded by class name: "wait" sleeps for its "millis" input, "fail" throws.
 */
public class WaitOrFailActivity extends ActivityBase implements ExecutableActivity {
    private static final long serialVersionUID = 1L;

    public WaitOrFailActivity(ActivityDefinition metadata) {
        super(metadata);
    }

    @Override
    public void execute(ActivityExecutionContext context) throws RTDMException {
        // The exception is an unchecked IllegalStateException, not an RTDMException.
        if ("fail".equals(context.getActivityMethodName()))
            throw new IllegalStateException("failed on purpose");
        try {
            // millis must be an INT input holding a Long; any other type fails the cast.
            Thread.sleep(((Long) context.getInputParameters().getReference("millis").getValue()).longValue());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
