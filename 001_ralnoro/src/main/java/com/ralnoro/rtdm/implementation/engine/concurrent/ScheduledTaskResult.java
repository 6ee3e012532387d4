package com.ralnoro.rtdm.implementation.engine.concurrent;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.rtdm.implementation.engine.FlowExecutionContext;

/**
 * The outcome of a scheduled node, copied into the flow when it is reaped.
 */
public interface ScheduledTaskResult {
    void reapResult(FlowExecutionContext context) throws RTDMException;

    /** The name of the node that ran. */
    String getNodeName();
}
