/*
 * Holds the state for running one flow for one event. The constructor takes the logger, executor,
 * XML context, event, response and event info from the parent event context. It then creates the
 * flow's process variables, applies their defaults, fills the response metadata and settles the
 * timeout. Name mappings move values between process variables and globals, the incoming event,
 * the event response, activity parameters and subflow events. When the parent event context itself
 * has a parent flow context, as for a subflow, timeout and fault state are read and written on
 * that ancestor instead, so the outermost flow context holds them for the whole call tree.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.EventVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.NamedObjectMapType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToActivityMethodVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToEventVariableMapType;
import com.ralnoro.rtdm.implementation.RTDMExecutor;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutionManager;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutor;
import com.ralnoro.rtdm.implementation.engine.concurrent.ScheduledTaskResult;
import com.ralnoro.rtdm.implementation.event.XMLContext;

import java.util.List;
import java.util.Map;

public class FlowExecutionContext extends FlowInitializationContext {

	/**
	 * Event context that created this flow context; a non-null getParentContext() on it marks this
	 * flow as a subflow and switches the timeout and fault accessors to forwarding.
	 */
	private final EventExecutionContext _parentContext;

	private final Flow _flow;

	private final Map<String, GlobalVariable> _globals;

	private final RTDMConcurrentExecutor _rtdmConcurrentExecutor;

	private final RTDMExecutor _executor;

	private final XMLContext _xmlContext;

	private final EventType _event;

	private final EventResponseType _eventResponse;

	private final EventInfo _eventInfo;

	/**
	 * Timeout in milliseconds chosen in the constructor, 0 when neither the flow nor the event
	 * enables one; in a subflow the getter ignores this value.
	 */
	private final long _effectiveFlowEventTimeOutMilliSeconds;

	private final boolean _isFlowEventTimeOutEnabled;

	/**
	 * These flags are only stored here on a top-level flow; in a subflow the setters forward
	 * upward and these fields stay false.
	 */
	private boolean _hasTimedOut = false;

	private boolean _hasFaulted = false;

	/**
	 * Concurrent execution manager for this flow, null until setManager is called.
	 */
	private RTDMConcurrentExecutionManager<ScheduledTaskResult> _manager = null;

	public FlowExecutionContext(EventExecutionContext parentContext,
			Flow flow, Map<String, GlobalVariable> globals,
			RTDMConcurrentExecutor rtdmConcurrentExecutor,
			FunctionTable userDefinedFunctionTable) {
		super(parentContext.getLogger(), userDefinedFunctionTable);

		_parentContext = parentContext;
		_flow = flow;
		_globals = globals;
		_rtdmConcurrentExecutor = rtdmConcurrentExecutor;
		_executor = _parentContext.getExecutor();
		_xmlContext = _parentContext.getXmlContext();
		_event = _parentContext.getEvent();
		_eventResponse = _parentContext.getEventResponse();
		_eventInfo = _parentContext.getEventInfo();

		// setup flow variables (not global)
		setupProcessVariables(flow.getFlowMetadata());

		// set var defaults
		setProcessVariablesDefaultValues(_eventInfo.getClientTimeZoneId());

		// fill in the event response metadata from the event definition
		setupEventResponse(flow.getEventMetadata());

		// setup timeout for the flow
		if (flow.getFlowMetadata().isTimeoutEnabled()) {
			// The flow's own timeout takes precedence over the event definition's: a flow enabling
			// 500 and an event enabling 2000 gives 500, and the event's 2000 is used only when the
			// flow disables its own.
			_effectiveFlowEventTimeOutMilliSeconds = flow.getFlowMetadata()
					.getTimeout();
			_isFlowEventTimeOutEnabled = true;
		} else if (flow.getEventMetadata().isTimeoutEnabled()) {
			_effectiveFlowEventTimeOutMilliSeconds = flow.getEventMetadata()
					.getTimeout();
			_isFlowEventTimeOutEnabled = true;
		} else {
			// Neither the flow nor the event enables a timeout, so the value is 0 and the flag is
			// false.
			_effectiveFlowEventTimeOutMilliSeconds = 0;
			_isFlowEventTimeOutEnabled = false;
		}
	}

	private void setupEventResponse(EventDefinition eventMetadata)
			throws RTDMException {
		_xmlContext.populateEventResponseMetadata(_eventResponse, eventMetadata);
	}

	/**
	 * Called to generate the context required to call a subflow
	 * 
	 */
	public EventExecutionContext createSubflowCallContext(
			String newEventName,
			List<ProcessVariableToEventVariableMapType> requestMappings) {
		// Builds the subflow's event from this flow's event and process variables through
		// requestMappings. Because the new event context has this flow context as its parent, the
		// subflow's flow context forwards its timeout and fault state here.
		EventType newEvent = _xmlContext.createEvent(_event, newEventName,
				requestMappings, this.getProcessVariables());
		return new EventExecutionContext(this, newEvent);
	}

	public ActivityCallContext createActivityCallContext(
			String activityNodeName, String activityName,
			String activityMethodName,
			List<ProcessVariableToActivityMethodVariableMapType> inputMappings,
			List<ProcessVariableToActivityMethodVariableMapType> outputMappings)
			throws RTDMException {
		// Both parameter lists are built from process variables, naming each entry by the
		// mapping's callee and finding its source by the caller. A missing source, or a callee
		// named twice, throws RDMAssertionException before the activity context exists.
		VariableList inputParameters = createMappedVariableList(this
				.getProcessVariables(), inputMappings, true);
		VariableList outputParameters = createMappedVariableList(this
				.getProcessVariables(), outputMappings, true);
		return new ActivityCallContext(this, activityNodeName, activityName,
				activityMethodName, inputParameters, outputParameters);
	}

	/**
	 * Appends a new Variable built from each named process variable to retVal, in the order of
	 * varNames, while holding this context's monitor.
	 */
	public synchronized void getVariableCopies(List<String> varNames,
			VariableList retVal) {
		for (String curName : varNames) {
			Variable var = getProcessVariables().getReference(curName);
			VariableListLoader.add(retVal, new Variable(var));
		}

	}

	public void setProcessVariablesValuesFromActivityOutput(
			ActivityCallContext context,
			List<ProcessVariableToActivityMethodVariableMapType> outputMappings) {
		// With isCalleeDest false, the caller name selects the process variable to write and the
		// callee name the activity output parameter to read, the reverse of how
		// createActivityCallContext named the lists.
		copyVariableValues(this.getProcessVariables(), context
				.getOutputParameters(), outputMappings, false);
	}

	private void setProcessVariableValuesFromGlobals(
			List<GlobalVariableToProcessVariableMapType> globalMappings) {
		final VariableList processVariables = getProcessVariables();
		for (GlobalVariableToProcessVariableMapType map : globalMappings) {
			// setup
			String variableName = map.getCallee();
			String globalVariableName = map.getCaller();
			// Each mapping's caller names the global and its callee the process variable; either
			// missing throws RDMAssertionException, and mappings already processed keep their new
			// values.
			GlobalVariable gv = _globals.get(globalVariableName);
			Variable v = processVariables.findReference(variableName);
			// validate
			if (gv == null)
				throw new RDMAssertionException(
						"Unknown global variable referenced in mapping:"
								+ globalVariableName);
			if (v == null)
				throw new RDMAssertionException(
						"Unknown variable referenced in mapping:"
								+ variableName);
			// evaluate expressions into the given variable
			evaluateVariableValue(v, gv.getExpressions(), _event.getHeader()
					.getClientTimeZoneID());
		}
	}

	protected void setProcessVariableValuesFromEventAndGlobals(
			List<GlobalVariableToProcessVariableMapType> globalMappings,
			List<EventVariableToProcessVariableMapType> eventMappings)
			throws RTDMException {
		// Globals are applied before the event body values are copied, so for a variable touched
		// by both, the event copy runs last.
		setProcessVariableValuesFromGlobals(globalMappings);
		_xmlContext.copyValues(getProcessVariables(), _event.getBody()
				.getData(), eventMappings, true, true, false);

	}

	protected void setEventResponseValuesFromProcessVariables(
			List<EventVariableToProcessVariableMapType> replyMappings)
			throws RTDMException {
		_xmlContext.copyValues(getProcessVariables(), _eventResponse.getBody()
				.getData(), replyMappings, true, false, false);
	}

	protected void setProcessVariablesValuesFromEventResponse(
			EventResponseType eventResponseType,
			List<ProcessVariableToEventVariableMapType> responseMappings)
			throws RTDMException {
		_xmlContext.copyValues(getProcessVariables(), eventResponseType
				.getBody().getData(), responseMappings, false, true, false);
	}

	/**
	 * Returns a fresh list holding one entry per mapping; mapVariables does the naming and
	 * validation.
	 */
	private VariableList createMappedVariableList(VariableList oldList,
			List<? extends NamedObjectMapType> mappings, boolean isCalleeNewName)
			throws RTDMException {
		final VariableList newList = VariableListLoader.createVariableList();
		mapVariables(newList, oldList, mappings, isCalleeNewName);
		return newList;
	}

	private void mapVariables(VariableList newList, VariableList oldList,
			List<? extends NamedObjectMapType> mappings, boolean isCalleeNewName)
			throws RTDMException {
		for (NamedObjectMapType mapping : mappings) {
			// isCalleeNewName chooses which mapping side names the new entry. Example: caller
			// amount, callee inAmt, flag true: the new list gets inAmt built from the process
			// variable amount.
			String newName = isCalleeNewName ? mapping.getCallee() : mapping
					.getCaller();
			String oldName = isCalleeNewName ? mapping.getCaller() : mapping
					.getCallee();

			Variable oldVariable = oldList.findReference(oldName);

			// validations
			if (oldVariable == null)
				throw new RDMAssertionException(
						"Cannot find variable referenced by mapping: "
								+ oldName);
			// A name already in the new list means two mappings target it; this throws rather than
			// overwriting.
			if (newList.findReference(newName) != null)
				throw new RDMAssertionException(
						"Cannot map same variable more than once: " + newName);

			Variable newVariable = new Variable(newName, oldVariable);
			VariableListLoader.add(newList, newVariable);
		}
	}

	private void copyVariableValues(VariableList destinationList,
			VariableList sourceList,
			List<? extends NamedObjectMapType> mappings, boolean isCalleeDest)
			throws RTDMException {
		for (NamedObjectMapType mapping : mappings) {
			// Source and destination must both already exist; a failure partway through leaves the
			// values from earlier mappings applied.
			String destinationName = isCalleeDest ? mapping.getCallee()
					: mapping.getCaller();
			String sourceName = isCalleeDest ? mapping.getCaller() : mapping
					.getCallee();

			Variable sourceVariable = sourceList.findReference(sourceName);

			// validations
			if (sourceVariable == null)
				throw new RDMAssertionException(
						"Cannot find variable referenced by mapping: "
								+ sourceName);
			Variable destinationVariable = destinationList
					.findReference(destinationName);
			if (destinationVariable == null)
				throw new RDMAssertionException(
						"Cannot find variable referenced by mapping: "
								+ destinationName);
			destinationVariable.setValueFromTypedObject(sourceVariable
					.getValue());
		}
	}

	public EventExecutionContext getParentContext() {
		return _parentContext;
	}

	public Flow getFlow() {
		return _flow;
	}

	public RTDMConcurrentExecutor getRtdmConcurrentExecutor() {
		return _rtdmConcurrentExecutor;
	}

	protected RTDMExecutor getExecutor() {
		return _executor;
	}

	protected XMLContext getXmlContext() {
		return _xmlContext;
	}

	public long getStartTime() {
		return _parentContext.getStartTime();
	}

	public EventType getEvent() {
		return _event;
	}

	public EventResponseType getEventResponse() {
		return _eventResponse;
	}

	public EventInfo getEventInfo() {
		return _eventInfo;
	}

	/**
	 * In a subflow this returns the calling flow's value, recursively, so the top-level flow's
	 * timeout governs all nested flows.
	 */
	public long getEffectiveFlowEventTimeOutMilliSeconds() {
		if (_parentContext.getParentContext() != null)
			return _parentContext.getParentContext()
					.getEffectiveFlowEventTimeOutMilliSeconds();
		return _effectiveFlowEventTimeOutMilliSeconds;
	}

	public boolean isFlowEventTimeOutEnabled() {
		if (_parentContext.getParentContext() != null)
			return _parentContext.getParentContext()
					.isFlowEventTimeOutEnabled();
		return _isFlowEventTimeOutEnabled;
	}

	/**
	 * Computed by the concurrent executor for this context, not from the fields here.
	 */
	public long getTimeRemaining() {
		return _rtdmConcurrentExecutor.getTimeRemaining(this);
	}

	/**
	 * Both flags resolve recursively up the parent chain, so a timeout or fault set in any nested
	 * flow is seen by every flow in the same call tree.
	 */
	public boolean hasTimedOut() {
		if (_parentContext.getParentContext() != null)
			return _parentContext.getParentContext().hasTimedOut();
		return _hasTimedOut;
	}

	public void setTimedOut(boolean hasTimedOut) {
		if (_parentContext.getParentContext() != null)
			_parentContext.getParentContext().setTimedOut(hasTimedOut);
		else
			_hasTimedOut = hasTimedOut;
	}

	public boolean hasFaulted() {
		if (_parentContext.getParentContext() != null)
			return _parentContext.getParentContext().hasFaulted();
		return _hasFaulted;
	}

	public void setFaulted(boolean hasFaulted) {
		if (_parentContext.getParentContext() != null)
			_parentContext.getParentContext().setFaulted(hasFaulted);
		else
			_hasFaulted = hasFaulted;
	}

	/**
	 * Stamped with the XML context's current time; start and completion are set by separate calls.
	 */
	public void setEventResponseStartTime() {
		_eventResponse.getHeader().setStartTime(_xmlContext.getCurrentTime());
	}

	public void setEventResponseCompletionTime() {
		_eventResponse.getHeader().setCompletionTime(
				_xmlContext.getCurrentTime());
	}

	public RTDMConcurrentExecutionManager<ScheduledTaskResult> getManager() {
		return _manager;
	}

	public void setManager(
			RTDMConcurrentExecutionManager<ScheduledTaskResult> manager) {
		_manager = manager;
	}

	@Override
	public String toString() {
		return _flow.toString();
	}
}
