/*
 * Request side of an event call. Its values start from the definition's request variables, and
 * toXML wraps the body in an event element named after the event, with a fixed identity and a GMT
 * client time zone header.
 */
package com.ralnoro.rtdm.engine.webservice.testclient;

import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.HeaderType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;

public class SoapRequest extends EventBody {
	private static final ObjectFactory _factory = new ObjectFactory();
	private final EventDefinition _eventDefinition;
	
	public SoapRequest(EventDefinition eventDefinition) {
		super(eventDefinition.getRequestMessage().getVariables());
		_eventDefinition = eventDefinition;
	}
	
	public String getName() {
		return _eventDefinition.getName();
	}
	
	/**
	 * Built fresh on each call, so it includes values set after an earlier submit.
	 */
	public EventType toXML() {
		EventType retVal = _factory.createEventType();
		retVal.setName(_eventDefinition.getName());
		HeaderType header = _factory.createHeaderType();
		header.setIdentity("RTDM Test Engine Application");
		header.setClientTimeZoneID("GMT");
		retVal.setHeader(header);
		retVal.setBody(super.toXml());
		return retVal;
	}
}
