package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType;
import com.ralnoro.analytics.ph.common.jaxb.CodeNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType;
import com.ralnoro.analytics.ph.common.jaxb.FlowNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType;
import com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType;
import com.ralnoro.rtdm.implementation.RTDMExecutor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class Path extends NodePathBase {

	private static final long serialVersionUID = 8175209056945555111L;

	/**
	 * Nodes are keyed by name; a later node with the same name replaces an earlier one.
	 */
	private final Map<String, Node> _nodes = new HashMap<String, Node>();

	/**
	 * Create the Node based on the flow node's metadata. This path becomes
	 * the node's parent.
	 * 
	 * @param ic
	 *            The flow initialization context.
	 * @param metadata
	 *            The jaxb object with metadata about the node.
	 */
	protected Node createNode(FlowInitializationContext ic, FlowNodeType metadata)
			throws RTDMException {
		if (metadata instanceof ActivityMethodCallNodeType)
			return new ActivityNode(ic, this,
					(ActivityMethodCallNodeType) metadata);
		if (metadata instanceof SubFlowCallNodeType)
			return new SubflowNode(ic, this, (SubFlowCallNodeType) metadata);
		if (metadata instanceof AssignmentNodeType)
			return new AssignmentNode(ic, this, (AssignmentNodeType) metadata);
		if (metadata instanceof CodeNodeType)
			return new CodeNode(ic, this, (CodeNodeType) metadata);
		if (metadata instanceof ConcurrentWaitNodeType)
			return new ConcurrentWaitNode(ic, this,
					(ConcurrentWaitNodeType) metadata);
		if (metadata instanceof ReplyNodeType)
			return new ReplyNode(ic, this, (ReplyNodeType) metadata);
		// Any node metadata type not matched above is rejected at build time.
		throw new RDMAssertionException("Unknown node type:"
				+ metadata.getClass().getName());
	}

	protected Path(FlowInitializationContext ic, String name,
			Collection<? extends FlowNodeType> nodes) throws RTDMException {
		super(name);

		// create all the nodes
		for (FlowNodeType nodeMeta : nodes) {
			Node node = createNode(ic, nodeMeta);
			_nodes.put(node.getName(), node);
		}
	}

	public Node getNode(String name) {
		return _nodes.get(name);
	}

	protected abstract Node getStartNode();

	@Override
	public void execute(FlowExecutionContext context) throws RTDMException {
		Logger contextLogger = context.getLogger();
		RTDMExecutor executor = context.getExecutor();
		Node node = getStartNode();
		// A path with no start node is an assertion error, raised before anything runs.
		if (node == null)
			throw new RDMAssertionException("No start node in flow/fault path: "
					+ getName());

		/*
		 * execute each node in the path in order
		 * 
		 * If a node faults, the fault path for that fault is executed. If that
		 * fault path faults too, the fault path for the new fault is tried.
		 * The fault paths already tried are kept in usedFaultPaths, so none is
		 * tried twice. When no untried fault path is left, the last fault is
		 * thrown out of this method.
		 */

		try {
			while (node != null) {
				executor.execute(context, node);
				node = node.getNextNode(context);
			}
		} catch (RuntimeException e) {
			/*
			 * catch the fault, and deal with it
			 */

			RuntimeException fault = e;
			String contextString = "";
			if (fault instanceof RTDMException)
				contextString = ((RTDMException) fault).getContextString();
			contextLogger.warn("Execution faulted: " + contextString, fault);
			// Node is still the one that faulted, whether execute or getNextNode threw. The node's
			// own fault path is tried first, then this path's.
			FaultPath faultPath = node.getFaultPathFromException(fault);
			if (faultPath == null)
				faultPath = this.getFaultPathFromException(fault);

			// The check uses containsValue, so the loop stops when the same FaultPath object comes
			// up again.
			Map<String, FaultPath> usedFaultPaths = new HashMap<String, FaultPath>();

			while (faultPath != null
					&& !usedFaultPaths.containsValue(faultPath)) {
				usedFaultPaths.put(faultPath.getName(), faultPath);
				try {
					executor.execute(context, faultPath, fault);
					// A fault path that completes ends this path normally, and the remaining nodes
					// do not run.
					return;
				} catch (RuntimeException nextFault) {
					fault = nextFault;
					// Later faults are looked up only at path level, never on the node.
					faultPath = this.getFaultPathFromException(fault);
				}
			}
			// For example, if fault path A faults and that fault maps back to A, A's fault is
			// thrown.
			throw fault;

		}
	}

}
