/*
 * Base for a single step in a flow path: each node is named from its metadata, keeps the path that
 * created it, and after running supplies the next node, with null ending the path.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.FlowNodeType;

public abstract class Node extends NodePathBase {

	private static final long serialVersionUID = -4463652395223645681L;

	protected static final String ANY_EXCEPTION = "AnyException";

	private final Path _parent;

	protected Node(FlowInitializationContext ic, Path parent,
			FlowNodeType metadata) {
		super(metadata.getName());
		_parent = parent;
	}

	protected Path getParent() {
		return _parent;
	}

	protected abstract Node getNextNode(FlowExecutionContext context)
			throws RTDMException;

	@Override
	public String toString() {
		return "Node: " + getName();
	}

}
