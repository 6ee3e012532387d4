/*
 * A flow node that calls one activity method. Its names and parameter mappings are fixed from
 * metadata when the flow is built. _setupContext turns them into an ActivityCallContext through
 * the flow context, and _execute hands that context to the event's executor. reapResults then
 * copies the call's outputs back into process variables.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToActivityMethodVariableMapType;

import java.util.List;

public final class ActivityNode extends SchedulableNode<ActivityCallContext>
{
	private static final long serialVersionUID = 8948216219506249134L;
	private final String _activityName;
	private final String _activityMethodName;
	/**
	 * Input mappings are used only to build the call context, while output mappings are used there
	 * and again when reaping results.
	 */
	private final List<ProcessVariableToActivityMethodVariableMapType> _inputMappings;
	private final List<ProcessVariableToActivityMethodVariableMapType> _outputMappings;
	
	@SuppressWarnings("unused")
  protected ActivityNode(FlowInitializationContext ic, Path parent, ActivityMethodCallNodeType metadata)
	{
		super(ic, parent, metadata);
		_activityName = metadata.getActivityName();
		_activityMethodName = metadata.getActivityMethodName();
		_inputMappings = metadata.getInputParameterMappings();
		_outputMappings = metadata.getOutputParameterMappings();
	}

	@Override
	protected void _execute(FlowExecutionContext context, ActivityCallContext childContext) throws RTDMException
	{
    context.getExecutor().execute(childContext);    
	}
  
	@Override
	protected ActivityCallContext _setupContext(FlowExecutionContext context) throws RTDMException
	{
	  // The node's own name is passed as the activity node name of the call context.
	  return context.createActivityCallContext(getName(), _activityName, _activityMethodName, _inputMappings, _outputMappings);
	}

	@Override
	public void reapResults(FlowExecutionContext context, ActivityCallContext childContext) throws RTDMException {
	  // The same child context built in setup comes back here, so its output list is the one the
	  // activity filled.
	  context.setProcessVariablesValuesFromActivityOutput(childContext,_outputMappings);	  
	}
	
	@Override
	public String toString()
	{
		return super.toString()+", type=activity, activityName: "+_activityName+", activityMethod: "+_activityMethodName;
	}

}
