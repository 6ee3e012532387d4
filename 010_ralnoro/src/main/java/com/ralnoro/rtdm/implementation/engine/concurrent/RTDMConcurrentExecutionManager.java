/*
 * Tracks one batch of Callables run on a given ExecutorService and lets a caller block until every
 * submitted task has finished, then collect all results in completion order. Each task is wrapped
 * in a FutureTask subclass whose done() hook records it in the completed list, tells Observable
 * observers, and queues a snapshot of the completed futures once the completed count matches the
 * scheduled count. get() waits on that queue and then reads each future. A cancelled task also
 * runs done(), so it counts as completed.
 */
package com.ralnoro.rtdm.implementation.engine.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

public class RTDMConcurrentExecutionManager<V>
  extends Observable {

  private static final Logger _logger = Logger.getLogger(RTDMConcurrentExecutionManager.class);

  private final ExecutorService                                               _threadExecutor;
  /**
   * Tasks in submission order; submit is the only method that adds to it, and cancelAll walks it.
   */
  private final List<RTDMConcurrentExecutionManager<V>.WrappedFuture> _scheduledTasks;
  private final List<RTDMConcurrentExecutionManager<V>.WrappedFuture> _completedTasks;
  /**
   * Each element is a snapshot taken when the counts matched, so more than one snapshot can be
   * waiting here.
   */
  private final BlockingQueue<List<Future<V>>>                       _completionQueue = new LinkedBlockingQueue<List<Future<V>>>();

  public class WrappedFuture
    extends FutureTask<V> {
    public WrappedFuture(Callable<V> callable) {
      super(callable);
    }

    @Override
    protected void done() {
      // Locking the completed list makes concurrent completions add, count and snapshot one at a
      // time.
      synchronized (_completedTasks) {
        _completedTasks.add(this);
        setChanged();
        notifyObservers(_completedTasks);
        doComplete();
      }
    }
  }

  public RTDMConcurrentExecutionManager(ExecutorService threadExecutor) {
    this._threadExecutor = threadExecutor;
    this._completedTasks = new ArrayList<WrappedFuture>();
    this._scheduledTasks = new ArrayList<WrappedFuture>();
  }

  public Future<V> submit(Callable<V> task) {
    if (task == null)
      throw new NullPointerException("Task cannot be null.");

    RTDMConcurrentExecutionManager<V>.WrappedFuture wrappedFuture = new WrappedFuture(task);
    _scheduledTasks.add(wrappedFuture);
    // Running the wrapper itself makes it both the future handed back and the one whose done()
    // fires.
    _threadExecutor.execute(wrappedFuture);
    return wrappedFuture;
  }

  public void cancelAll() {
    // cancel(false) does not interrupt a running task; finished tasks are unaffected.
    for (RTDMConcurrentExecutionManager<V>.WrappedFuture task : _scheduledTasks)
      task.cancel(false);
  }

  protected List<RTDMConcurrentExecutionManager<V>.WrappedFuture> getScheduledTasks() {
    return _scheduledTasks;
  }

  protected List<RTDMConcurrentExecutionManager<V>.WrappedFuture> getCompletedTasks() {
    return _completedTasks;
  }

  private boolean isComplete() {
    // For example, 3 scheduled and 3 completed gives true.
    return getScheduledTasks().size() == getCompletedTasks().size();
  }

  private void doComplete() {
    if (isComplete()) {
      // Copied so later completions cannot change a snapshot already queued.
      List<Future<V>> tasks = new ArrayList<Future<V>>(getCompletedTasks().size());
      tasks.addAll(getCompletedTasks());
      _completionQueue.add(tasks);
    }
  }

  private List<V> extractResults(List<Future<V>> tasks)
    throws ExecutionException, InterruptedException {

    List<V> retVal = new ArrayList<V>();
    // Every future here is done, so get() does not block; the first task that threw stops the loop
    // with its ExecutionException.
    for (Future<V> task : tasks)
      retVal.add(task.get());

    return retVal;
  }

  public List<V> get()
    throws ExecutionException, InterruptedException {

    List<Future<V>> tasks = _completionQueue.take();
    // A set queued while tasks were still being submitted is followed by a later, larger one.
    while (tasks.size() < _scheduledTasks.size())
      tasks = _completionQueue.take();
    return extractResults(tasks);
  }

  public List<V> get(long timeout, TimeUnit unit)
    throws ExecutionException, InterruptedException, TimeoutException {

    // The deadline is fixed first so retries share one budget: with 500ms, a stale snapshot after
    // 200ms leaves about 300ms for the next poll.
    long deadline = System.nanoTime() + unit.toNanos(timeout);
    List<Future<V>> tasks = _completionQueue.poll(timeout, unit);
    // A set queued while tasks were still being submitted is followed by a later, larger one.
    while (tasks != null && tasks.size() < _scheduledTasks.size())
      tasks = _completionQueue.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
    // poll returns null once the wait runs out.
    if (tasks == null)
      throw new TimeoutException();

    return extractResults(tasks);
  }
}
