/*
 * Adds to Activity a single execute step, driven by an execution context.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.RTDMException;

public interface ExecutableActivity extends Activity
{
   public void execute (ActivityExecutionContext context) throws RTDMException;
}
