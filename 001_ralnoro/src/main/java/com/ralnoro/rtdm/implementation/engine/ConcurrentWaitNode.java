package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.RTDMTimeoutException;
import com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutionManager;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutionObserver;
import com.ralnoro.rtdm.implementation.engine.concurrent.ScheduledTaskResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits, within maxWaitPercent of the flow's remaining time, for the nodes scheduled to run
 * concurrently since the last wait, then copies the results of the finished ones into the process
 * variables.
 * <ul>
 * <li>Without options it waits for every node, and any failure faults the flow.</li>
 * <li>FirstN: goes on once N of them have finished, N being the number of its node references;
 * the rest are cancelled.</li>
 * <li>AtLeastN: waits for all, but faults only if fewer than N (its number of node references)
 * succeeded.</li>
 * <li>Required: the named nodes must succeed; with Required or AtLeastN other failures are
 * passed over.</li>
 * <li>AutoMerge: only the results of its MergeRef nodes are copied, unless mergeAll.</li>
 * </ul>
 * When the wait runs out before these hold, the flow times out.
 */
public class ConcurrentWaitNode extends ForwardingNode {
	private static final long serialVersionUID = 1L;

	private final int _maxWaitPercent;
	/** -1 when not set */
	private final int _firstN;
	private final int _atLeastN;
	/** null when not set */
	private final List<String> _required;
	/** null merges every finished node */
	private final Set<String> _merge;

	protected ConcurrentWaitNode(FlowInitializationContext ic, Path parent, ConcurrentWaitNodeType metadata) {
		super(ic, parent, metadata);
		_maxWaitPercent = metadata.getMaxWaitPercent();
		_firstN = metadata.isSetFirstN() ? metadata.getFirstN().getNodeRef().size() : -1;
		_atLeastN = metadata.isSetAtLeastN() ? metadata.getAtLeastN().getNodeRef().size() : -1;
		_required = metadata.isSetRequired() ? new ArrayList<String>(metadata.getRequired().getNodeRef()) : null;
		_merge = metadata.isSetAutoMerge() && !metadata.getAutoMerge().isMergeAll() ? new HashSet<String>(metadata.getAutoMerge().getMergeRef()) : null;
	}

	@Override
	public void execute(FlowExecutionContext context) throws RTDMException {
		RTDMConcurrentExecutionManager<ScheduledTaskResult> manager = context.getManager();
		List<ScheduledTaskResult> succeeded = new ArrayList<ScheduledTaskResult>();
		Throwable failure = null;
		boolean timedOut = false;
		long wait = 0;
		if (manager != null) {
			// the next scheduled node starts a new batch
			context.setManager(null);
			wait = Math.max(0, context.getTimeRemaining()) * Math.min(_maxWaitPercent, 100) / 100;
			RTDMConcurrentExecutionObserver<ScheduledTaskResult> observer = new RTDMConcurrentExecutionObserver<ScheduledTaskResult>(manager);
			List<Future<ScheduledTaskResult>> finished;
			try {
				finished = observer.await(wait, this::enough);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new RTDMException("Execution of concurrent nodes cancelled.", e, context.toString());
			} finally {
				manager.cancelAll();
			}
			for (Future<ScheduledTaskResult> f : finished) {
				try {
					succeeded.add(f.get());
				} catch (ExecutionException e) {
					failure = failure != null ? failure : e.getCause();
				} catch (Exception e) {
					failure = failure != null ? failure : e;
				}
			}
			timedOut = finished.size() < observer.getScheduledCount() && !enough(finished);
		}
		String timeout = "Execution of concurrent nodes did not complete in: " + wait + "ms";
		Set<String> names = new HashSet<String>();
		for (ScheduledTaskResult result : succeeded)
			names.add(result.getNodeName());
		if (!hasRequired(names))
			fail(context, timedOut ? timeout : null, failure, "Required nodes " + _required + " did not all finish");
		if (_atLeastN > succeeded.size())
			fail(context, timedOut ? timeout : null, failure, "Only " + succeeded.size() + " of at least " + _atLeastN + " concurrent nodes finished");
		if (_required == null && _atLeastN < 0) {
			if (timedOut)
				fail(context, timeout, failure, null);
			if (failure != null)
				fail(context, null, failure, null);
		}
		for (ScheduledTaskResult result : succeeded) {
			if (_merge == null || _merge.contains(result.getNodeName()))
				result.reapResult(context);
		}
	}

	/** Whether FirstN lets the flow go on before every node has finished. */
	private boolean enough(List<Future<ScheduledTaskResult>> finished) {
		if (_firstN < 0 || finished.size() < _firstN)
			return false;
		Set<String> names = new HashSet<String>();
		int succeeded = 0;
		for (Future<ScheduledTaskResult> f : finished) {
			try {
				names.add(f.get().getNodeName());
				succeeded++;
			} catch (Exception e) {
				// a failed node has not finished
			}
		}
		return succeeded >= _firstN && hasRequired(names);
	}

	private boolean hasRequired(Set<String> finished) {
		return _required == null || finished.containsAll(_required);
	}

	/** Throws a timeout (when timeout is given), a fault with the message, or the failure itself. */
	private static void fail(FlowExecutionContext context, String timeout, Throwable failure, String message) throws RTDMException {
		if (timeout != null) {
			context.setTimedOut(true);
			throw new RTDMTimeoutException(timeout);
		}
		if (message != null)
			throw new RTDMException(message, failure, context.toString());
		if (failure instanceof RTDMException) {
			((RTDMException) failure).addContext(context.toString());
			throw (RTDMException) failure;
		}
		throw new RTDMException("Exception awaiting concurrent execution.", failure, context.toString());
	}

	@Override
	public String toString() {
		return super.toString() + ", type=concurrentWait";
	}
}
