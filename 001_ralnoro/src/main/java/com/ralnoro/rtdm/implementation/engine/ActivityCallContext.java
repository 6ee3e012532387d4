/*
 * Carries what one activity method call needs: the flow node, activity and method names, the input
 * and output variable lists, the event details and the user-defined function table. One
 * constructor takes the logger, function table and event info from a parent flow context. The
 * other builds a standalone context from a given logger and event info. ActivityNode creates the
 * context during setup, hands it to the executor, and later copies its outputs back into process
 * variables.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;

import org.apache.log4j.Logger;

public class ActivityCallContext extends ChildContext
{
	
	 private FunctionTable _userDefinedFunctionTable;	
	/**
	 * The name of the calling flow node, which ActivityNode passes in as its own name; this is
	 * separate from the activity name.
	 */
	private final String _activityNodeName;
	private final String _activityName;
	private final String _activityMethodName;
	private final VariableList _inputParameters;
	/**
	 * After the call, this context is passed to the flow context's
	 * setProcessVariablesValuesFromActivityOutput together with the node's output mappings.
	 */
	private final VariableList _outputParameters;
	private final EventInfo _eventInfo;
	
	public ActivityCallContext(FlowExecutionContext parentContext, String activityNodeName, String activityName, String activityMethodName, 
									VariableList inputParameters, VariableList outputParameters)
	{
	  // The parent's logger and link are reused, and its function table and event info are taken
	  // over, so the call sees the same functions and event.
	  super(parentContext.getLogger(),parentContext);
	  _userDefinedFunctionTable = parentContext.getUserDefinedFunctionTable();
    
		_activityNodeName = activityNodeName;
		_activityName = activityName;
		_activityMethodName = activityMethodName;
		_inputParameters = inputParameters;
		_outputParameters = outputParameters;
		_eventInfo = parentContext.getEventInfo();
	}
	
  public ActivityCallContext(Logger logger, 
                EventInfo eventInfo, 
                String activityNodeName, 
                String activityName, 
                String activityMethodName, 
                VariableList inputParameters, 
                VariableList outputParameters)
  {
    super(logger);

    _userDefinedFunctionTable = new FunctionTable(); // empty table, no parent context to take one from
    
    _activityNodeName = activityNodeName;
    _activityName = activityName;
    _activityMethodName = activityMethodName;
    _inputParameters = inputParameters;
    _outputParameters = outputParameters;
    _eventInfo = eventInfo;
  }
	
	public FunctionTable getUserDefinedFunctionTable() {
    return _userDefinedFunctionTable;
  }
	
	public EventInfo getEventInfo()
  {
    return _eventInfo;
  }
	
	public String getActivityNodeName()
  {
    return _activityNodeName;
  }
	
	public String getActivityName()
	{
		return _activityName;
	}
	
	public String getActivityMethodName()
	{
		return _activityMethodName;
	}
	
	public VariableList getInputParameters()
	{
		return _inputParameters;
	}
	
	public VariableList getOutputParameters()
	{
		return _outputParameters;
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Activity Node name: " + _activityNodeName);
		sb.append(", Activity name: " + _activityName);
		sb.append(", Activity Method name: " + _activityMethodName);
		// Both parameter lists are dereferenced here, so they must be non-null when the context is
		// printed.
		sb.append(", Input parameters: " + _inputParameters.toString());
		sb.append(", Output parameters: " + _outputParameters.toString());
		return sb.toString();
	}
	
	

}
