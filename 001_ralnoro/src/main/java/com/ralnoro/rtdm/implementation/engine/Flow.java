/*
 * A Path run in response to one event, which keeps both the flow and event definitions it was
 * built from. ComputeDifferences serializes these two objects to tell whether a cached flow has
 * changed. The cache finds and removes flows by the event name that is read from the flow
 * definition.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.common.MetadataUtils;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;

public class Flow extends Path implements FlowExecutionInterface
{
	private static final long serialVersionUID = 8409004322350698993L;
	private final FlowDefinition 				_flowMetadata;
	private final EventDefinition 			_eventMetadata;
	private final StartNode 						_startNode;
	
	public Flow(FlowInitializationContext ic, FlowDefinition flowMetadata, EventDefinition eventMetadata)
	{
		super(ic, flowMetadata.getName(), MetadataUtils.getDestinationNodes(flowMetadata));
		_flowMetadata = flowMetadata;
		_eventMetadata = eventMetadata;
		_startNode = new StartNode(ic, this, flowMetadata.getStartNode());
	}
	
	@Override
	protected Node getStartNode()
	{
		return _startNode;
	}
  
	public FlowDefinition getFlowMetadata() {
		return _flowMetadata;
	}
    
	public EventDefinition getEventMetadata() {
		return _eventMetadata;
	}
    
	public String getEventName()
	{
	  // The event name is read from the flow definition, not from the stored event definition.
	  return _flowMetadata.getEventName();
	}
	
	@Override
	protected FaultPath getFaultPathFromException(Exception e)
	{
	  // The start node alone decides which fault path handles a given exception.
	  return getStartNode().getFaultPathFromException(e);
	}
	
	@Override
	public String toString()
	{
		return "Flow: "+getName();
	}
}
