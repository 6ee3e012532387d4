package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.FaultPathDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ForwardingNodeType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks flow, activity and resource metadata for the nodes and the names of the items they refer
 * to.
 */
public final class MetadataUtils {
	private MetadataUtils() {
	}

	/** Every node of the flow but its start node, the nodes that transitions lead to. */
	public static List<ForwardingNodeType> getDestinationNodes(FlowDefinition flow) {
		List<ForwardingNodeType> retVal = new ArrayList<ForwardingNodeType>();
		retVal.addAll(flow.getActivityMethodCallNodes());
		retVal.addAll(flow.getSubFlowCallNodes());
		retVal.addAll(flow.getReplyNodes());
		retVal.addAll(flow.getAssignmentNodes());
		retVal.addAll(flow.getCodeNodes());
		retVal.addAll(flow.getConcurrentWaitNodes());
		return retVal;
	}

	/** Every node of the fault path. */
	public static List<ForwardingNodeType> getDestinationNodes(FaultPathDefinitionType path) {
		List<ForwardingNodeType> retVal = new ArrayList<ForwardingNodeType>();
		retVal.addAll(path.getActivityMethodCallNodes());
		retVal.addAll(path.getSubFlowCallNodes());
		retVal.addAll(path.getReplyNodes());
		retVal.addAll(path.getAssignmentNodes());
		retVal.addAll(path.getCodeNodes());
		retVal.addAll(path.getConcurrentWaitNodes());
		return retVal;
	}

	/** The activities the flow's activity nodes call, fault paths included. */
	public static Iterable<String> getAllActivityNames(FlowDefinition flow) {
		CaseInsensitiveSet retVal = new CaseInsensitiveSet();
		for (FlowNodeType node : getAllNodes(flow)) {
			if (node instanceof ActivityMethodCallNodeType)
				retVal.add(((ActivityMethodCallNodeType) node).getActivityName());
		}
		return retVal;
	}

	/** The flow's own event and the events its subflow nodes send, fault paths included. */
	public static Iterable<String> getAllEventNames(FlowDefinition flow) {
		CaseInsensitiveSet retVal = new CaseInsensitiveSet();
		if (flow.getEventName() != null)
			retVal.add(flow.getEventName());
		for (FlowNodeType node : getAllNodes(flow)) {
			if (node instanceof SubFlowCallNodeType)
				retVal.add(((SubFlowCallNodeType) node).getEventName());
		}
		return retVal;
	}

	/** The global variables the flow maps into its process variables. */
	public static Iterable<String> getAllGlobalVariableNames(FlowDefinition flow) {
		CaseInsensitiveSet retVal = new CaseInsensitiveSet();
		for (GlobalVariableToProcessVariableMapType map : flow.getGlobalVariableToProcessVariableMappings()) {
			retVal.add(map.getCaller());
		}
		return retVal;
	}

	/** The system resources the activity's resource requirements are mapped to. */
	public static Iterable<String> getAllSystemResourceNames(ActivityDefinition activity) {
		CaseInsensitiveSet retVal = new CaseInsensitiveSet();
		for (ActivityResourceRequirementToSystemResourceMapType map : activity.getActivityResourceRequirementToSystemResourceMappings()) {
			retVal.add(map.getSystemResourceName());
		}
		return retVal;
	}

	/** The resources a resource uses: a library resource's connection resource. */
	public static Iterable<String> getAllSystemResourceNames(SystemResourceDefinitionType resource) {
		CaseInsensitiveSet retVal = new CaseInsensitiveSet();
		if (resource instanceof JDBCLibraryResource && ((JDBCLibraryResource) resource).getJDBCConnectionResourceName() != null)
			retVal.add(((JDBCLibraryResource) resource).getJDBCConnectionResourceName());
		return retVal;
	}

	/** The start node, every other node, and the nodes of every fault path reached from them. */
	private static List<FlowNodeType> getAllNodes(FlowDefinition flow) {
		List<FlowNodeType> retVal = new ArrayList<FlowNodeType>();
		if (flow.getStartNode() != null)
			addWithFaultPaths(retVal, flow.getStartNode());
		for (ForwardingNodeType node : getDestinationNodes(flow)) {
			addWithFaultPaths(retVal, node);
		}
		return retVal;
	}

	private static void addWithFaultPaths(List<FlowNodeType> nodes, ForwardingNodeType node) {
		nodes.add(node);
		for (FaultPathDefinitionType path : node.getFaultPaths()) {
			for (ForwardingNodeType pathNode : getDestinationNodes(path)) {
				addWithFaultPaths(nodes, pathNode);
			}
		}
	}
}
