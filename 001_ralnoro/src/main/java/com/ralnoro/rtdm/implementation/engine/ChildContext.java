package com.ralnoro.rtdm.implementation.engine;

import org.apache.log4j.Logger;

/**
 * A context that runs under a flow context (or at the top, with no parent), sharing its logger.
 */
public class ChildContext {
	private final Logger _logger;
	private final FlowExecutionContext _parentContext;

	public ChildContext(Logger logger) {
		this(logger, null);
	}

	public ChildContext(Logger logger, FlowExecutionContext parentContext) {
		_logger = logger;
		_parentContext = parentContext;
	}

	public Logger getLogger() {
		return _logger;
	}

	/** Null for a top-level context. */
	public FlowExecutionContext getParentContext() {
		return _parentContext;
	}
}
