/*
 * Runs a node's work as a Callable through the flow's concurrent executor. A concurrent node only
 * schedules the task, while a non-concurrent one runs it under the flow's timeout and reaps the
 * result at once. Subclasses prepare a child context before the task is built, do the work inside
 * the task, and merge results through reapResults. The log4j NDC of the scheduling thread is
 * cloned into the task, so log lines on the worker thread keep the caller's diagnostic context.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.SchedulableNodeType;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutor;
import com.ralnoro.rtdm.implementation.engine.concurrent.ScheduledTaskResult;
import com.ralnoro.rtdm.implementation.engine.concurrent.ScheduledTaskResultImpl;

import java.util.Stack;
import java.util.concurrent.Callable;

import org.apache.log4j.NDC;

public abstract class SchedulableNode<T extends ChildContext> extends ForwardingNode {

	private static final long serialVersionUID = -7007683902347146039L;

	private final boolean _isConcurrent;

	public SchedulableNode(FlowInitializationContext ic, Path parent,
			SchedulableNodeType metadata) {
		super(ic, parent, metadata);
		_isConcurrent = metadata.isConcurrent();
	}

	public boolean isConcurrent() {
		return _isConcurrent;
	}

	@Override
	public final void execute(FlowExecutionContext context)
			throws RTDMException {
		RTDMConcurrentExecutor executor = context
				.getRtdmConcurrentExecutor();
		if (isConcurrent()) {
			Callable<ScheduledTaskResult> task = getTask(context);
			// Nothing is reaped here; a scheduled task's result is not merged into the flow by
			// this call.
			executor.scheduleTask(task, context);
		} else {
			Callable<ScheduledTaskResult> task = getTask(context);
			ScheduledTaskResult result = executor.executeWithTimeOut(task,
					context);
			result.reapResult(context);
		}
	}

	private Callable<ScheduledTaskResult> getTask(final FlowExecutionContext context)
			throws RTDMException {
		// Setup runs on the calling thread before the task exists, so setup failures throw from
		// execute rather than from the task.
		final T childContext = this._setupContext(context);

		final SchedulableNode<T> node = this;
		// carry the caller's NDC over to the thread running the task
		final Stack stack = NDC.cloneStack();

		return new Callable<ScheduledTaskResult>() {

			@Override
			public ScheduledTaskResult call() throws RTDMException {
				try {
					NDC.inherit(stack);
					node._execute(context, childContext);
					return new ScheduledTaskResultImpl<T>(node, childContext);
				} finally {
					// Clears the worker thread's NDC in every case, so this task's context does
					// not carry over to later work on that thread.
					NDC.remove();
				}
			}

			@Override
			public String toString() {
				return node.toString();
			}
		};

	}

	protected abstract T _setupContext(FlowExecutionContext context)
			throws RTDMException;
	
	protected abstract void _execute(FlowExecutionContext context,
			T childContext) throws RTDMException;

	public abstract void reapResults(final FlowExecutionContext context,
			final T childContext) throws RTDMException;

}
