/*
 * Runs another flow as a child call, split into the three SchedulableNode steps. _setupContext
 * builds a child event from the process variables through the request mappings, keyed by the event
 * name. _execute hands that child context to the executor. reapResults later copies the child's
 * response back into this flow's process variables through the reply mappings.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToEventVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType;

import java.util.List;

/**
 * Sends a new event, built from the process variables, to the flow bound to it, and copies that
 * flow's reply back into the process variables.
 */
public class SubflowNode extends SchedulableNode<EventExecutionContext> {
	private static final long serialVersionUID = 1L;

	private final String _eventName;
	private final List<ProcessVariableToEventVariableMapType> _requestMappings;
	private final List<ProcessVariableToEventVariableMapType> _replyMappings;

	protected SubflowNode(FlowInitializationContext ic, Path parent, SubFlowCallNodeType metadata) {
		super(ic, parent, metadata);
		_eventName = metadata.getEventName();
		_requestMappings = metadata.getRequestMappings();
		_replyMappings = metadata.getReplyMappings();
	}

	@Override
	protected EventExecutionContext _setupContext(FlowExecutionContext context) throws RTDMException {
		// The event name picks the flow the child call runs, and the request mappings fill its
		// body from this flow's current process variables.
		return context.createSubflowCallContext(_eventName, _requestMappings);
	}

	@Override
	protected void _execute(FlowExecutionContext context, EventExecutionContext childContext) throws RTDMException {
		context.getExecutor().execute(childContext);
	}

	@Override
	public void reapResults(FlowExecutionContext context, EventExecutionContext childContext) throws RTDMException {
		// This reads the child's event response, so it is meaningful only after _execute has run
		// with the same child context.
		context.setProcessVariablesValuesFromEventResponse(childContext.getEventResponse(), _replyMappings);
	}

	@Override
	public String toString() {
		return super.toString() + ", type=subflow, event: " + _eventName;
	}
}
