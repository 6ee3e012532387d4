package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ForwardingNodeType;

/**
 * The first node of a flow: fills the process variables from the mapped global variables and
 * event values. Its fault paths are the flow's.
 */
public class StartNode extends ForwardingNode {
	private static final long serialVersionUID = 1L;

	private final FlowDefinition _flowMetadata;

	public StartNode(FlowInitializationContext ic, Flow flow, ForwardingNodeType metadata) {
		super(ic, flow, metadata);
		_flowMetadata = flow.getFlowMetadata();
	}

	@Override
	public void execute(FlowExecutionContext context) throws RTDMException {
		context.setProcessVariableValuesFromEventAndGlobals(_flowMetadata.getGlobalVariableToProcessVariableMappings(),
				_flowMetadata.getRequestMappings());
	}

	@Override
	public String toString() {
		return super.toString() + ", type=start";
	}
}
