/*
 * Event execution context for test runs: its response is a TestOutput created from the TestInput,
 * and the flow contexts it creates are trace flow contexts given the user-defined function table
 * and current trace item. A nested context built for a subflow attaches to its parent's last trace
 * item, and handled faults are recorded locally and in every ancestor event context.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.analytics.ph.common.jaxb.TraceItem;
import com.ralnoro.rtdm.implementation.TestExecutor;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutor;
import com.ralnoro.rtdm.implementation.event.XMLContext;

import java.util.Map;

import org.apache.log4j.Logger;

public class TraceEventExecutionContext extends EventExecutionContext {

	private final FunctionTable _userDefinedFunctionTable;

	private final TestInput _testInput;

	private final TestOutput _testOutput;

	private final TraceItem _currentPath;

	public TraceEventExecutionContext(Logger logger, XMLContext xmlContext,
			TestExecutor executor, FunctionTable userDefinedFunctionTable,
			TestInput testInput) {
		super(logger, xmlContext, executor, userDefinedFunctionTable,
				testInput,
				xmlContext
						.createTestOutput(testInput));
		_userDefinedFunctionTable = userDefinedFunctionTable;
		_testInput = testInput;
		// The response passed to the superclass is the one createTestOutput built, hence the cast.
		_testOutput = (TestOutput) getEventResponse();
		// A top-level test run has no current trace item, so its flow contexts receive null.
		_currentPath = null;
	}

	protected TraceEventExecutionContext(
			TraceFlowExecutionContext parentContext, TestInput testInput) {
		super(parentContext, testInput, parentContext.getXmlContext()
				.createTestOutput(testInput));
		_userDefinedFunctionTable = parentContext
				.getUserDefinedFunctionTable();
		_testInput = testInput;
		_testOutput = (TestOutput) getEventResponse();

		// continue tracing under the parent's most recent trace item
		int size = parentContext.getCurrentPath().getTraceItem().size();
		_currentPath = parentContext.getCurrentPath().getTraceItem()
				.get(size - 1);
	}

	@Override
	public FlowExecutionContext createFlowExecutionContext(Flow flow,
			Map<String, GlobalVariable> globalVariables,
			RTDMConcurrentExecutor rtdmConcurrentExecutor) {
		return new TraceFlowExecutionContext(this, flow, globalVariables,
				rtdmConcurrentExecutor, _userDefinedFunctionTable,
				_currentPath);
	}

	public void setFault(Throwable t) {
		_testOutput
				.setFault(getXmlContext().createFaultException(t));
	}

	public void setHandledFault(String faultPathName, Throwable fault) {
		_testOutput.getHandledFaults().add(
				getXmlContext().createHandledFaultDetail(faultPathName,
						fault));
		// Recurses through the parent trace flow context to its event context. Example: a fault
		// handled two subflows deep is added to three test outputs.
		if (this.getParentContext() != null) {
			TraceFlowExecutionContext traceContext = (TraceFlowExecutionContext) this
					.getParentContext();
			TraceEventExecutionContext traceEventContext = (TraceEventExecutionContext) traceContext
					.getParentContext();
			traceEventContext.setHandledFault(faultPathName, fault);
		}
	}

	public TestInput getTestInput() {
		return _testInput;
	}

	public TestOutput getTestOutput() {
		return _testOutput;
	}
}
