package com.ralnoro.rtdm.implementation.engine.concurrent;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * Registers with a manager and traces how many of its tasks have completed.
 */
@SuppressWarnings("deprecation")
public class RTDMConcurrentExecutionObserver<V> implements Observer
	{
	private static final Logger _logger = Logger.getLogger(RTDMConcurrentExecutionObserver.class);

	public RTDMConcurrentExecutionObserver(RTDMConcurrentExecutionManager<V> manager)
		{
		if (manager != null)
			manager.addObserver(this);
		}

	@Override
	public void update(Observable o, Object completed)
		{
		if (_logger.isTraceEnabled() && completed instanceof List)
			_logger.trace("Concurrent tasks completed: " + ((List<?>) completed).size());
		}
	}
