/*
 * A node that copies process variable values into the event response through its reply mappings
 * when run, then moves on by the transitions and fault paths it inherits from ForwardingNode.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType;

import java.util.List;

/**
 * Fills the event response from the process variables.
 */
public class ReplyNode extends ForwardingNode {
	private static final long serialVersionUID = 1L;

	private final List<EventVariableToProcessVariableMapType> _replyMappings;

	protected ReplyNode(FlowInitializationContext ic, Path parent, ReplyNodeType metadata) {
		super(ic, parent, metadata);
		_replyMappings = metadata.getReplyMappings();
	}

	@Override
	public void execute(FlowExecutionContext context) throws RTDMException {
		// The context decides how each mapping's caller and callee names pair up with response
		// items and process variables.
		context.setEventResponseValuesFromProcessVariables(_replyMappings);
	}

	@Override
	public String toString() {
		return super.toString() + ", type=reply";
	}
}
