/*
 * Serves the SOAP event operations by handing each event to the engine obtained from the injected
 * engine manager. Event runs the engine on the calling thread and returns its response.
 * EventOneWay wraps the same call in a task on the injected executor and returns no result. Echo
 * copies the request body into a new message. The engine is looked up on every call rather than
 * cached.
 */
package com.ralnoro.rtdm.engine.webservice;

import com.ralnoro.analytics.ph.common.jaxb.EchoMessageType;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;
import com.ralnoro.rtdm.implementation.EngineManager;

import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

public class RTDMEngineWebservice implements EventSoap {
	private static final Logger _logger    = Logger.getLogger(RTDMEngineWebservice.class);

	private final EngineManager _engineManager;
	private final ExecutorService _asyncExecutor;
	private final ObjectFactory _objectFactory = new ObjectFactory();

	public RTDMEngineWebservice(EngineManager engineManager, 
			ExecutorService asyncExecutor) {
		_engineManager = engineManager;
		_asyncExecutor = asyncExecutor;
	}

	public EngineManager getEngineManager() {
		return _engineManager;
	}

	public ExecutorService getAsyncExecutor() {
		return _asyncExecutor;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public EchoMessageType Echo(EchoMessageType echoMessage) throws FaultHolder {
		// The guard skips building the concatenated string when trace logging is off.
		if (_logger.isTraceEnabled()) { 
			_logger.trace("Echo received: " + echoMessage.getBody());
		}

		EchoMessageType retVal = _objectFactory.createEchoMessageType();
		retVal.setBody(echoMessage.getBody());
		return retVal;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EventResponseType Event(EventType event) throws FaultHolder {
		// Any fault from the engine propagates straight to the SOAP caller.
		return _engineManager.getEngine().execute(event);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void EventOneWay(final EventType eventOneWay) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					_engineManager.getEngine().execute(eventOneWay);
				} catch (Throwable t) {
					_logger.error("Asynchronous execution resulted in fault", t);
				}
			}
		};

		// The method returns once the task is queued, so this trace line may be written before or
		// after the engine runs.
		_asyncExecutor.execute(task);

		if (_logger.isTraceEnabled()) {
			String identity = "Unknown";

			// With a null event or header the identity stays "Unknown"; a null event is still
			// queued for execution.
			if (eventOneWay != null && eventOneWay.getHeader() != null)
				identity = eventOneWay.getHeader().getIdentity();

			_logger.trace("Event queued for asynchronous execution: " + (eventOneWay != null ? eventOneWay.getName() : "Unknown") + " " + identity);
		}
	}

}
