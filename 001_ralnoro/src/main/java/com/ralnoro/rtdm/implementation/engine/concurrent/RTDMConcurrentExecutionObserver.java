package com.ralnoro.rtdm.implementation.engine.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Future;
import java.util.function.Predicate;

import org.apache.log4j.Logger;

/**
 * Registers with a manager, traces how many of its tasks have completed and lets a caller wait
 * until enough of them have.
 */
@SuppressWarnings("deprecation")
public class RTDMConcurrentExecutionObserver<V> implements Observer {
    private static final Logger _logger = Logger.getLogger(RTDMConcurrentExecutionObserver.class);

    private final RTDMConcurrentExecutionManager<V> _manager;
    /** Counts completions seen, so a waiter does not miss one between its check and its wait. */
    private int _updates;

    public RTDMConcurrentExecutionObserver(RTDMConcurrentExecutionManager<V> manager) {
        _manager = manager;
        if (manager != null)
            manager.addObserver(this);
    }

    @Override
    public void update(Observable o, Object completed) {
        if (_logger.isTraceEnabled() && completed instanceof List)
            _logger.trace("Concurrent tasks completed: " + ((List<?>) completed).size());
        synchronized (this) {
            _updates++;
            notifyAll();
        }
    }

    public int getScheduledCount() {
        return _manager.getScheduledTasks().size();
    }

    /**
     * Waits at most millis until every scheduled task has completed or enough holds for the
     * completed ones, and returns those, in completion order.
     */
    public List<Future<V>> await(long millis, Predicate<List<Future<V>>> enough) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        for (;;) {
            int seen;
            synchronized (this) {
                seen = _updates;
            }
            List<Future<V>> retVal;
            // the manager's lock is never taken while holding this one (done() holds it when it notifies)
            synchronized (_manager.getCompletedTasks()) {
                retVal = new ArrayList<Future<V>>(_manager.getCompletedTasks());
            }
            long left = deadline - System.currentTimeMillis();
            if (retVal.size() >= getScheduledCount() || enough.test(retVal) || left <= 0)
                return retVal;
            synchronized (this) {
                if (seen == _updates)
                    wait(left);
            }
        }
    }
}
