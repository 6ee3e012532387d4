package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToEventVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TraceItem;
import com.ralnoro.analytics.ph.common.jaxb.TraceItemType;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutor;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * A flow context that records a trace: one item per flow and fault path run, holding one item per
 * node and transition run in it. The trace of a top-level flow becomes the test output's trace;
 * a subflow's trace goes under the node that called it.
 */
public class TraceFlowExecutionContext extends FlowExecutionContext {
	/** The flow and fault path items still running, innermost first. */
	private final Deque<TraceItem> _paths = new ArrayDeque<TraceItem>();
	private final TraceItem _parentPath;

	public TraceFlowExecutionContext(TraceEventExecutionContext parentContext, Flow flow, Map<String, GlobalVariable> globals,
			RTDMConcurrentExecutor rtdmConcurrentExecutor, FunctionTable userDefinedFunctionTable, TraceItem parentPath) {
		super(parentContext, flow, globals, rtdmConcurrentExecutor, userDefinedFunctionTable);
		_parentPath = parentPath;
	}

	/** The innermost flow or fault path item, or the parent's item before the flow starts. */
	public synchronized TraceItem getCurrentPath() {
		return _paths.isEmpty() ? _parentPath : _paths.peek();
	}

	public TraceItem create(Flow flow) {
		return create(flow.getName(), TraceItemType.FLOW, true);
	}

	public TraceItem create(Node node) {
		return create(node.getName(), TraceItemType.NODE, false);
	}

	public TraceItem create(Transition transition) {
		return create(transition.getName(), TraceItemType.TRANSITION, false);
	}

	public TraceItem create(FaultPath faultPath, Exception fault) {
		return create(faultPath.getName(), TraceItemType.FAULT_PATH, true);
	}

	private synchronized TraceItem create(String name, TraceItemType type, boolean isPath) {
		TraceItem item = new TraceItem();
		item.setNodeName(name);
		item.setType(type);
		item.setStartTime(getXmlContext().getCurrentTime());
		TraceItem parent = getCurrentPath();
		if (parent == null)
			((TraceEventExecutionContext) getParentContext()).getTestOutput().setTraceItem(item);
		else {
			List<TraceItem> siblings = parent.getTraceItem();
			synchronized (siblings) {
				siblings.add(item);
			}
		}
		if (isPath)
			_paths.push(item);
		return item;
	}

	/** Stamps the end time; a path item stops being the current path. */
	public synchronized void finish(TraceItem item) {
		item.setEndTime(getXmlContext().getCurrentTime());
		_paths.remove(item);
	}

	/** A subflow called from a traced flow is traced too, under the calling node. */
	@Override
	public EventExecutionContext createSubflowCallContext(String newEventName, List<ProcessVariableToEventVariableMapType> requestMappings) {
		TestInput event = (TestInput) getXmlContext().createEvent(getEvent(), newEventName, requestMappings, getProcessVariables());
		return new TraceEventExecutionContext(this, event);
	}
}
