package com.ralnoro.rtdm.implementation.thread;

import com.ralnoro.analytics.ph.RTDMException;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * This class uses JavaBean conventions to create a {@link ThreadPoolExecutor}.
 */
public class ThreadPoolExecutorFactory
{
  private static final Logger _logger = Logger.getLogger(ThreadPoolExecutorFactory.class);

  private final String _name;
  /**
   * The defaults (core 0, unlimited threads, 60 s keep-alive, direct handoff) give a pool that
   * grows on demand and shrinks when idle.
   */
  private int _corePoolSize = 0;
  private int _maxThreads = Integer.MAX_VALUE;
  private long _keepAliveTime = 60L;
  private TimeUnit _keepAliveTimeUnit = TimeUnit.SECONDS;
  private RejectedExecutionHandler _rejectionPolicy = new ThreadPoolExecutor.AbortPolicy();
  private int _queueCapacity = 0;
  private boolean _preStartCoreThreads = false;

  /**
   * A descriptive name for the thread pool executor. This property is only used
   * for logging and debug statements.
   */
  public ThreadPoolExecutorFactory(String name)
  {
    _name = name;
  }

  /**
   * Queue choice decides how the pool grows, because the executor adds threads beyond core size
   * only when the queue refuses a task.
   */
  private BlockingQueue<Runnable> createQueue()
  {
    // Zero capacity means direct handoff. Each task needs an idle or new thread, and once max
    // threads are busy it goes to the rejection policy.
    if(_queueCapacity == 0)
    {
      return new SynchronousQueue<Runnable>();
    }
    else
    {
      // Integer.MAX_VALUE marks an unbounded queue. Such a queue never refuses a task, so the pool
      // never grows past core size.
      if(_queueCapacity == Integer.MAX_VALUE)
      {
        return new LinkedBlockingQueue<Runnable>();
      }
      else
      {
        return new ArrayBlockingQueue<Runnable>(_queueCapacity);
      }
    }
  }

  /**
   * Create an instance of the thread pool executor using the specified
   * properties of this factory
   */
  public ThreadPoolExecutor createInstance() throws RTDMException
  {
    _logger.debug("Creating thread pool executor:" + toString());
    // The executor constructor throws IllegalArgumentException if core size is negative or max
    // threads is below core size.
    ThreadPoolExecutor retVal = new ThreadPoolExecutor(_corePoolSize, _maxThreads,
                                                       _keepAliveTime, _keepAliveTimeUnit,
                                                       createQueue(), _rejectionPolicy);
    if(_corePoolSize > 0 && _preStartCoreThreads)
    {
      retVal.prestartAllCoreThreads();
    }

    return retVal;
  }

  public int getCorePoolSize()
  {
    return _corePoolSize;
  }

  public void setCorePoolSize(int corePoolSize)
  {
    _corePoolSize = corePoolSize;
  }

  public int getMaxThreads()
  {
    return _maxThreads;
  }

  /**
   * @param maxThreads The maximum number of threads allowed in the thread pool.
   * If less than 1, then the number of threads is set to Integer.MAX_VALUE.
   */
  public void setMaxThreads(int maxThreads)
  {
    // Values below 1 mean unlimited, so the executor never gets a zero maximum.
    if(maxThreads < 1)
    {
      _maxThreads = Integer.MAX_VALUE;
    }
    else
    {
      _maxThreads = maxThreads;
    }
  }

  /**
   * @return The maximum time to wait for tasks before terminating idle threads.
   * The unit of time for this duration is the TimeUnit {@link #getKeepAliveTimeUnit()}.
   */
  public long getKeepAliveTime()
  {
    return _keepAliveTime;
  }

  public void setKeepAliveTime(long keepAliveTime)
  {
    if(keepAliveTime < 0)
    {
      // A negative time means idle threads effectively never expire. With SECONDS, 2147483647 s is
      // about 68 years.
      _keepAliveTime = Integer.MAX_VALUE;
    }
    else
    {
      _keepAliveTime = keepAliveTime;
    }
  }

  /**
   * @return The TimeUnit used to interpret the keep alive time.
   */
  public TimeUnit getKeepAliveTimeUnit()
  {
    return _keepAliveTimeUnit;
  }

  public void setKeepAliveTimeUnit(TimeUnit keepAliveTimeUnit)
  {
    _keepAliveTimeUnit = keepAliveTimeUnit;
  }

  /**
   * @return The rejection policy when all threads are busy and the work queue
   * is bounded.
   */
  public RejectedExecutionHandler getRejectionPolicy()
  {
    return _rejectionPolicy;
  }

  public void setRejectionPolicy(RejectedExecutionHandler rejectionPolicy)
  {
    _rejectionPolicy = rejectionPolicy;
  }

  /**
   * @return The maximum number of tasks that can be queued for execution. If
   * 0, tasks are handed off directly without queuing; if set to a negative
   * value, the task queue is unbounded.
   */
  public int getQueueCapacity()
  {
    return _queueCapacity;
  }

  public void setQueueCapacity(int queueCapacity)
  {
    if(queueCapacity < 0)
    {
      // This becomes the unbounded marker checked in createQueue. Setting Integer.MAX_VALUE
      // directly has the same effect.
      _queueCapacity = Integer.MAX_VALUE;
    }
    else
    {
      _queueCapacity = queueCapacity;
    }
  }

  /**
   * @return Whether to start all core threads or idle threads as tasks are
   * queued for execution.
   */
  public boolean isPreStartCoreThreads()
  {
    return _preStartCoreThreads;
  }

  public void setPreStartCoreThreads(boolean preStartCoreThreads)
  {
    _preStartCoreThreads = preStartCoreThreads;
  }

 @Override
 public String toString()
 {
   StringBuffer retVal = new StringBuffer();
   retVal.append(_name);
   retVal.append("\nCore pool size: " + _corePoolSize);
   retVal.append("\nMax threads: " + _maxThreads);
   retVal.append("\nKeep alive time: " + _keepAliveTime + " " + _keepAliveTimeUnit.name());
   retVal.append("\nRejection Policy: " + _rejectionPolicy.getClass().getSimpleName());
   retVal.append("\nQueue capacity: " + _queueCapacity);
   retVal.append("\nPre start core threads: " + _preStartCoreThreads);
   return retVal.toString();
 }
}
