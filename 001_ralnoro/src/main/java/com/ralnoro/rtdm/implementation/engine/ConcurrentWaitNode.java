package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType;
import com.ralnoro.rtdm.implementation.engine.concurrent.ScheduledTaskResult;

/**
 * Waits, within the flow's time, for every node scheduled to run concurrently since the last wait,
 * then copies their results into the process variables.
 */
public class ConcurrentWaitNode extends ForwardingNode
	{
	private static final long serialVersionUID = 1L;

	protected ConcurrentWaitNode(FlowInitializationContext ic, Path parent, ConcurrentWaitNodeType metadata)
		{
		super(ic, parent, metadata);
		}

	@Override
	public void execute(FlowExecutionContext context) throws RTDMException
		{
		if (context.getManager() == null)
			return;     // nothing was scheduled
		for (ScheduledTaskResult result : context.getRtdmConcurrentExecutor().awaitCompletion(context))
			result.reapResult(context);
		}

	@Override
	public String toString()
		{
		return super.toString() + ", type=concurrentWait";
		}
	}
