/*
 * Common base for nodes and paths: both carry a fixed name, run against a flow execution context,
 * and map an exception to the fault path that handles it, or null when none applies.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;

import java.io.Serializable;

public abstract class NodePathBase implements Serializable {

	private static final long serialVersionUID = -7328828409828102854L;

	protected static final String ANY_EXCEPTION = "AnyException";

	private final String _name;

	protected NodePathBase(String name) {
		_name = name;
	}

	public final String getName() {
		return _name;
	}

	public abstract void execute(FlowExecutionContext context)
			throws RTDMException;

	protected abstract FaultPath getFaultPathFromException(Exception e);

}
