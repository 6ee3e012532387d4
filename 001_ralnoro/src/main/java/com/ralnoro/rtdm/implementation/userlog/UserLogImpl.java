/*
 * Sends TestOutput records through a UserLogSender on an ExecutorService, but only while the
 * cache's user-log flag is on. One constructor takes the cache directly; the other gets it from
 * the engine's object factory.
 */
package com.ralnoro.rtdm.implementation.userlog;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.rtdm.implementation.Engine;
import com.ralnoro.rtdm.implementation.HostInfo;
import com.ralnoro.rtdm.implementation.cache.Cache;

import java.util.concurrent.ExecutorService;

public class UserLogImpl implements UserLog {
  private final HostInfo _hostInfo;
  private final Cache _cache;
  private final MessageBuilder _messageBuilder;
  private final UserLogSender _sender;
  private final ExecutorService _executor;

  public UserLogImpl(final Cache cache, final MessageBuilder messageBuilder, final UserLogSender sender, final ExecutorService executor)
  {
    _hostInfo = new HostInfo();
    _cache = cache;
    _messageBuilder = messageBuilder;
    _sender = sender;
    _executor = executor;
  }

  public UserLogImpl(final Engine engine, final MessageBuilder messageBuilder, final UserLogSender sender, final ExecutorService executor)
  {
    _hostInfo = new HostInfo();
    _cache = engine.getRTDMObjectFactory().getCache();
    _messageBuilder = messageBuilder;
    _sender = sender;
    _executor = executor;
  }

  @Override
  public boolean isUserLogOn()
  {
    final Boolean retVal = _cache.isUserLogOn();
    // A null flag from the cache counts as off, so send drops records until the flag is set.
    return retVal != null ? retVal.booleanValue() : false;
  }

  @Override
  public void setUserLogOn(final boolean isUserLogOn)
  {
    _cache.setUserLogOn(isUserLogOn);
  }

  @Override
  public void initialize() throws RTDMException
  {
  }

  @Override
  public void shutdown()
  {
    // Tasks already submitted still run, but the executor takes no new ones, so send should not be
    // called after this.
    _executor.shutdown();
  }

  @Override
  public void send(final TestOutput testOutput) throws RTDMException
  {
    if (isUserLogOn())
    {
      // Message building and sending happen inside the task, on whichever thread the executor
      // gives it.
      _executor.execute(new UserLogSendTask(_hostInfo, testOutput, _messageBuilder, _sender));
    }
  }
}
