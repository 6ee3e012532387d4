package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.rtdm.implementation.RTDMExecutor;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutor;
import com.ralnoro.rtdm.implementation.event.XMLContext;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * An execution context for a single event, holding the event, its response,
 * the executor and the user-defined function table, and the start time of
 * the execution.
 */
public class EventExecutionContext extends ChildContext
{
	/**
	 * Execution context for one event, holding the event, its response, the executor, the function
	 * table and the start time.
	 */
	private final FunctionTable 			_userDefinedFunctionTable;
  private final long 								_startTime;
	private final XMLContext 					_xmlContext;
	private final RTDMExecutor 				_executor;
	private final EventType 					_event;
	private final EventResponseType 	_eventResponse;
	private final EventInfo 					_eventInfo;

  /**
   * Creates a new event execution context
	 * @param logger
	 * @param xmlContext 
	 * @param executor
   * @param userDefinedFunctionTable
	 * @param event 
	 * @param eventResponse 
   * @throws NullPointerException if executor, userDefinedFunctionTable, event or eventResponse is <code>null</code>
   */
  protected EventExecutionContext(Logger logger,  XMLContext xmlContext, RTDMExecutor executor, FunctionTable userDefinedFunctionTable, EventType event, EventResponseType eventResponse) 
  {
    // Logger and xmlContext are not checked; the public constructor dereferences xmlContext before
    // this runs, so a null one fails there.
    super(logger);
    
		if (executor == null)
			throw new NullPointerException("EventExecutionContext: executor is null");
		if (event == null)
			throw new NullPointerException("EventExecutionContext: event is null");
		if (eventResponse == null)
			throw new NullPointerException("EventExecutionContext: eventResponse is null");
    if (userDefinedFunctionTable == null)
      throw new NullPointerException("EventExecutionContext: user-defined function table is null");
    
    // Taken only in the root context; nested event contexts reuse it, so elapsed time covers the
    // whole event, nested events included.
    _startTime = System.currentTimeMillis();
    _xmlContext = xmlContext;
    _executor = executor;
    _event = event;
		_eventResponse = eventResponse;
    _userDefinedFunctionTable = userDefinedFunctionTable;
		// EventInfo throws RTDMException for an event without a name or header, so a malformed
		// event fails construction here.
		_eventInfo = new EventInfo(_event);
  }
	
	/**
	 * Creates a new event execution context under the given flow execution
	 * context, sharing its start time, XML context, executor and function table.
	 *
   * @param parentContext
	 * @param event
	 * @param eventResponse
	 */
	protected EventExecutionContext(FlowExecutionContext parentContext, EventType event, EventResponseType eventResponse) 
	{
    // Nested event context: executor, XML context, function table and start time come from the
    // parent flow context, so only the event and response are checked.
    super(parentContext.getLogger(),parentContext);
    
		if (event == null)
			throw new NullPointerException("EventExecutionContext: event is null");
		if (eventResponse == null)
			throw new NullPointerException("EventExecutionContext: eventResponse is null");
    
    _userDefinedFunctionTable = parentContext.getUserDefinedFunctionTable();
    _startTime = parentContext.getStartTime();
    _xmlContext = parentContext.getXmlContext();
    _executor = parentContext.getExecutor();
    _event = event;
		_eventResponse = eventResponse;
    _eventInfo = new EventInfo(_event);
	}
	
  /**
   * Creates a root context, calculating the start time.
   * @param logger
   * @param xmlContext
   * @param executor
   * @param userDefinedFunctionTable
   * @param event
   */
	public EventExecutionContext(Logger logger, XMLContext xmlContext, RTDMExecutor executor, FunctionTable userDefinedFunctionTable, EventType event)
	{
		// The response is created before this() runs, so a null xmlContext throws
		// NullPointerException instead of the checked messages.
		this(logger, xmlContext, executor, userDefinedFunctionTable, event, xmlContext.createEventResponse(event));
	}
	/**
   * Creates a context for the current event.
	 * 
	 * @param parentContext 
	 * @param event
	 */
	protected EventExecutionContext(FlowExecutionContext parentContext, EventType event)
	{
		// The response comes from the parent's XML context.
		this(parentContext, event, parentContext.getXmlContext().createEventResponse(event));
	}

	/**
   * Creates a new execution context for the specified flow and  under this
   *  event execution context.
   * @param flow
   * @param globalVariables
   * @param concurrentExecutor 
	 * @return a new flow execution context for the specified flow.
	 */
	public FlowExecutionContext createFlowExecutionContext(Flow flow, Map<String, GlobalVariable> globalVariables, RTDMConcurrentExecutor concurrentExecutor)
	{
    // The flow context gets this context's function table, so all flows in one event share it.
    return new FlowExecutionContext(this, flow, globalVariables, concurrentExecutor, _userDefinedFunctionTable);
	}
  
  /**
   * @return the user-defined function table
   */
  public FunctionTable getUserDefinedFunctionTable() {
    return _userDefinedFunctionTable;
  }
  
  public long getStartTime()
  {
    return _startTime;
  }
  
  protected XMLContext getXmlContext()
  {
    return _xmlContext;
  }
  
  public RTDMExecutor getExecutor()
  {
    return _executor;
  }
  
  public EventType getEvent()
  {
    return _event;
  }
  
	public EventResponseType getEventResponse()
	{
		return _eventResponse;
	}
  
	public EventInfo getEventInfo()
	{
		return _eventInfo;
	}

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(_eventInfo.toString()+", Start time: "+_startTime);
    return sb.toString();
  }
} // end class
