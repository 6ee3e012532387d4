package com.ralnoro.rtdm.engine.webservice.testclient;

import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is used for creating client support objects for the test application
 * 
 *
 */
public class ClientSupportFactory {
	private static final Logger _logger = LogManager.getLogger(ClientSupportFactory.class);
	private final EventSoap _eventSoap;
	private final CacheFactory _cacheFactory;
	/**
	 * Defaults to false, so only RTDMConfigTestEvent is loaded until this is changed.
	 */
	private boolean _useAllEvents = false;
	
	public ClientSupportFactory(EventSoap eventSoap, CacheFactory cacheFactory) {
		_eventSoap = eventSoap;
		_cacheFactory = cacheFactory;
	}

	/**
	 * Should the client support load all events, or only load the RTDMConfigTestEvent.
	 */
	public boolean isUseAllEvents() {
		return _useAllEvents;
	}

	/**
	 * Set this to false to test with the configuration test event, and true to test all events.
	 */
	public void setUseAllEvents(boolean useAllEvents) {
		this._useAllEvents = useAllEvents;
	}

	/**
	 * Create a new client support instance, populated with the events that are
	 * currently in the cache.
	 */
	public ClientSupport createClientSupport() {
		// Each call builds a new instance from the flows in the cache at this moment. Changing the
		// flag later does not affect instances already created.
		return new ClientSupport(_eventSoap, _cacheFactory, _useAllEvents);
	}
}
