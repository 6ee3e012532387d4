/*
 * Builds, from the flows in the engine cache, the request templates and event definitions that a
 * test page fills in and sends through the SOAP event endpoint. The constructor reads each chosen
 * flow's event metadata once, keyed by event name. Callers then fetch a SoapRequest, set its
 * values, and pass it to submitRequest. submitRequest calls the endpoint and keeps the latest
 * SoapResponse per event for later reads.
 */
package com.ralnoro.rtdm.engine.webservice.testclient;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.engine.FlowExecutionInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is designed to support the test application. It
 * takes metadata from the event definitions, and allows the user to enter
 * event parameter values for a request. It will do a SOAP test call and 
 * return the response. 
 *
 */
public class ClientSupport {
	private static final Logger _logger = LogManager.getLogger(ClientSupport.class);
	private final EventSoap _eventSoap;
	private final Cache _cache;	
	/**
	 * All three maps are keyed by event name. Definitions and requests are filled only in the
	 * constructor; a response is stored on each submit, replacing the previous one for that event.
	 */
	private final Map<String, EventDefinition> _eventDefinitions = new HashMap<String,EventDefinition>();
	private final Map<String, SoapRequest> _soapRequests = new HashMap<String,SoapRequest>();
	private final Map<String, SoapResponse> _soapResponses = new HashMap<String,SoapResponse>();
	private final boolean _useAllEvents;
	
	protected ClientSupport(EventSoap eventSoap, CacheFactory cacheFactory, boolean useAllEvents) {
		_eventSoap = eventSoap;
		_cache = cacheFactory.getCache();
		_useAllEvents = useAllEvents;
		for (FlowExecutionInterface flow : _cache.getFlows()) {
			String name = flow.getEventName();
			// Unless all events are enabled, only the configuration test event is loaded, so other
			// flows are never offered.
			if (_useAllEvents || name.equals("RTDMConfigTestEvent") ) {
				try {
					_soapRequests.put(name, new SoapRequest(flow.getEventMetadata()));
					_eventDefinitions.put(flow.getEventName(), flow.getEventMetadata());
				}
				catch (Throwable t) {
					_logger.error("Could not load metadata for event " + name);
				}
			}
		}
	}
	public Collection<String> getEventNames() {
		return _eventDefinitions.keySet();
	}

	public List<ParameterDefinitionType> getInputParameters(String eventName) {
		return _eventDefinitions.get(eventName).getRequestMessage().getVariables();
	}

	public List<ParameterDefinitionType> getOutputParameters(String eventName) {
		return _eventDefinitions.get(eventName).getReplyMessage().getVariables();
	}
	
	/**
	 * Throws RTDMException for an event that was not loaded. The same request object is returned
	 * on every call, so values set earlier are kept.
	 */
	public SoapRequest getSoapRequest(String eventName) {
		SoapRequest soapRequest = _soapRequests.get(eventName);
		if (soapRequest == null) throw new RTDMException("Event " + eventName + " not available.");
		return soapRequest;
	}
	
	/**
	 * Returns null until a request for this event has been submitted at least once.
	 */
	public SoapResponse getSoapResponse(String eventName) {
		return _soapResponses.get(eventName);
	}
	
	/**
	 * On a fault, the stored response is replaced by an empty one marked failed and carrying the
	 * fault message before the fault is rethrown, so a later getSoapResponse shows the failure.
	 */
	public SoapResponse submitRequest(SoapRequest request) throws FaultHolder {
		EventDefinition eventDefinition = _eventDefinitions.get(request.getName());
		try {
			EventResponseType eventResponse = _eventSoap.Event(request.toXML());
			SoapResponse soapResponse = new SoapResponse(eventDefinition, eventResponse);
			_soapResponses.put(request.getName(), soapResponse);
			return soapResponse;
		}
		catch (FaultHolder t) {
			SoapResponse soapResponse = new SoapResponse(eventDefinition, null);
			soapResponse.setSucceeded(false);
			soapResponse.setErrorMessage(t.getMessage());
			_soapResponses.put(request.getName(), soapResponse);
			throw t;
		}
	}
}
