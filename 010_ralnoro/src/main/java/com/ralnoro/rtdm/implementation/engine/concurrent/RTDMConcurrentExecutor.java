/*
 * Runs flow work within a time budget measured from the flow context's start time.
 * executeWithTimeOut runs one callable on the executor and waits only for the time left.
 * scheduleTask adds callables to a batch manager, either the context's own or one shared manager
 * held here. awaitCompletion waits for that batch within the time left, then cancels what is
 * unfinished and clears the batch, so the next scheduleTask starts a fresh one. Task failures are
 * unwrapped and rethrown as RTDMException with context added, and a timeout marks the context as
 * timed out.
 */
package com.ralnoro.rtdm.implementation.engine.concurrent;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.RTDMTimeoutException;
import com.ralnoro.rtdm.implementation.engine.FlowExecutionContext;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

public class RTDMConcurrentExecutor {

  private static final Logger                                     _logger = Logger.getLogger(RTDMConcurrentExecutor.class);

  private final ExecutorService                                   _threadExecutor;
  /**
   * Budget in milliseconds used when the context has faulted or its flow-event timeout is off.
   */
  private final long                                              _systemTimeOut;

  private RTDMConcurrentExecutionManager<ScheduledTaskResult> _manager = null;

  public RTDMConcurrentExecutor(ExecutorService threadExecutor, long systemTimeOut) {
    this._threadExecutor = threadExecutor;
    this._systemTimeOut = systemTimeOut;
  }

  public long getTimeAllowed(FlowExecutionContext context) {
    if (context.hasFaulted())
      return _systemTimeOut;

    if (context.isFlowEventTimeOutEnabled())
      return context.getEffectiveFlowEventTimeOutMilliSeconds();
    else
      return _systemTimeOut;
  }

  public long getTimeUsed(FlowExecutionContext context) {
    long startTime = context.getStartTime();
    // Elapsed milliseconds, measured against System.currentTimeMillis.
    return (System.currentTimeMillis() - startTime);
  }

  public long getTimeRemaining(FlowExecutionContext context) {
    // For example, 1000 allowed and 300 used gives 700; the result turns negative once the budget
    // is spent.
    return (getTimeAllowed(context) - getTimeUsed(context));
  }

  public <T> T executeWithTimeOut(Callable<T> task, FlowExecutionContext context)
    throws RTDMException {

    long timeAllowed = getTimeAllowed(context);
    long used = getTimeUsed(context);

    // Checked before submitting, so no task is started once the budget is used up.
    if (used >= timeAllowed) {
      throw new RTDMTimeoutException("Execution with timeout did not complete in: " + timeAllowed
        + "ms");
    }

    long remaining = timeAllowed - used;

    Future<T> result = _threadExecutor.submit(task);
    try {
      try {
        return result.get(remaining, TimeUnit.MILLISECONDS);
      } catch (final ExecutionException e) {
        // Throwing the task's own exception lets an RTDMException keep its type in the outer
        // catch; anything else is wrapped by the last catch.
        throw e.getCause();
      } catch (final TimeoutException e) {
        context.setTimedOut(true);
        throw new RTDMTimeoutException("Execution with timeout did not complete in: " + timeAllowed
          + "ms");
      } catch (final InterruptedException e) {
        // Restores the interrupt flag that the interrupted wait cleared.
        Thread.currentThread().interrupt();
        throw new RTDMException("Execution with timeout cancelled.", e, task.toString());
      } finally {
        // Does nothing on a finished future; after a timeout it keeps a task that has not started
        // from running, without interrupting one that has.
        result.cancel(false);
      }
    } catch (final RTDMException e) {
      // Catches both the task's own RTDMException and the ones built above, adding the task's
      // description.
      e.addContext(task.toString());
      throw e;
    } catch (final Throwable t) {
      throw new RTDMException("Execution with timeout failed.", t, task.toString());
    }
  }

  public void scheduleTask(Callable<ScheduledTaskResult> task) {

    // Created on first use and reset to null by awaitCompletion, so each wait ends a shared batch.
    if (_manager == null) {
      _manager = new RTDMConcurrentExecutionManager<ScheduledTaskResult>(_threadExecutor);
    }
    _manager.submit(task);
  }

  /**
   * Schedules the task in the flow's own batch, so events running at the same time keep apart.
   */
  public void scheduleTask(Callable<ScheduledTaskResult> task, FlowExecutionContext context) {
    if (context.getManager() == null) {
      context.setManager(new RTDMConcurrentExecutionManager<ScheduledTaskResult>(_threadExecutor));
    }
    context.getManager().submit(task);
  }

  public List<ScheduledTaskResult> awaitCompletion(FlowExecutionContext context)
    throws RTDMException {

    long timeAllowed = getTimeAllowed(context);
    long used = getTimeUsed(context);

    if (used >= timeAllowed) {
      throw new RTDMTimeoutException("Execution of concurrent nodes did not complete in: "
        + timeAllowed + "ms");
    }

    long remaining = timeAllowed - used;
    // the flow's own batch when it has one (scheduleTask(task, context))
    RTDMConcurrentExecutionManager<ScheduledTaskResult> manager = context.getManager() != null ? context.getManager() : this._manager;
    // created only for its effect on the manager; the instance itself is not kept
    new RTDMConcurrentExecutionObserver<ScheduledTaskResult>(manager);
    try {
      try {
        // For example, 1000 allowed and 400 used waits up to 600ms for every task in the batch.
        return manager.get(remaining, TimeUnit.MILLISECONDS);
      } catch (final ExecutionException e) {
        // Carries the failure of the first failing task in completion order.
        throw e.getCause();
      } catch (final TimeoutException e) {
        context.setTimedOut(true);
        throw new RTDMTimeoutException("Execution of concurrent nodes did not complete in: "
          + timeAllowed + "ms");
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new RTDMException("Execution of concurrent nodes cancelled.", e, context.toString());
      } finally {
        // Runs on every exit, so tasks still queued after a timeout or failure do not start.
        manager.cancelAll();
        // The shared manager is dropped only when it was the batch just awaited.
        if (manager == this._manager)
          this._manager = null;
        context.setManager(null);
      }
    } catch (final RTDMException e) {
      e.addContext(context.toString());
      throw e;
    } catch (final Throwable t) {
      throw new RTDMException("Exception awaiting concurrent execution.", t, context.toString());
    }
  }

  public void release() {
    // Shuts down the executor passed in, which every manager created here also uses.
    _threadExecutor.shutdown();
  }
}
