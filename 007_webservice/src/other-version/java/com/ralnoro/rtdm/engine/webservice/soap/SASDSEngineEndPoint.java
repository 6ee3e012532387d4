/*
 * Maps three SOAP operations to Java methods. Spring WS routes a request here by its payload root
 * element in the rtdm-1.1 namespace, or by its SOAP or WS-Addressing action, and passes in the
 * payload as a JAXBElement. Each method unwraps the value and delegates to the injected EventSoap.
 * The two-way calls then wrap the result in the matching response element from ObjectFactory.
 */
package com.ralnoro.rtdm.engine.webservice.soap;

import com.ralnoro.analytics.ph.common.jaxb.EchoMessageType;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;

import jakarta.xml.bind.JAXBElement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;
import org.springframework.ws.soap.addressing.server.annotation.Action;
import org.springframework.ws.soap.server.endpoint.annotation.SoapAction;

/**
 * Class to hold all the webservice calls
 */
@Endpoint
public class SASDSEngineEndPoint {

	private static final String NAMESPACE_URI = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1";
	private static final Logger _logger = LogManager.getLogger(SASDSEngineEndPoint.class);
	/**
	 * Shared by all requests and used only to wrap return values in their response root elements.
	 */
	private final ObjectFactory _objectFactory = new ObjectFactory();
	private final EventSoap _eventSoap;

	@Autowired
	public SASDSEngineEndPoint(final EventSoap rtdmEngineWebservice) {
		this._eventSoap = rtdmEngineWebservice;
	}
	
	/**
	 * Web Service entry point for the Event One Way
	 * @param event Event Type input
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/EventOneWay")
	@SoapAction("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/EventOneWay")
	@PayloadRoot(localPart = "EventOneWay", namespace = NAMESPACE_URI)
	public void EventOneWay(@RequestPayload final JAXBElement<EventType> event) {
		// With a void return and no @ResponsePayload, the client receives no response body, but an
		// exception from EventSoap still reaches the endpoint exception resolvers.
		final EventType obj = event.getValue();
		this._eventSoap.EventOneWay(obj);
	}
	
	/**
	 * Web Service entry point for the Event with response
	 * @param event Event Type input
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Event")
	@SoapAction("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Event")
	@PayloadRoot(localPart = "Event", namespace = NAMESPACE_URI)
	@ResponsePayload
	public JAXBElement<EventResponseType> Event(@RequestPayload final JAXBElement<EventType> event) throws FaultHolder {
		// A FaultHolder thrown by EventSoap propagates out of this method;
		// SASDSEngineExceptionResolver can then turn it into a SOAP server fault whose detail
		// holds the marshalled FaultException.
		final EventResponseType eventResponseType = this._eventSoap.Event((EventType) event.getValue());
		return this._objectFactory.createEventResponse(eventResponseType);
	}

	/**
	 * Web Service entry point for the Echo method, it returns the sent message
	 * @param objElem Message to be returned
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Echo")
	@SoapAction("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Echo")
	@PayloadRoot(localPart = "EchoMessage", namespace = NAMESPACE_URI)
	@ResponsePayload
	public JAXBElement<EchoMessageType> Echo(@RequestPayload final JAXBElement<EchoMessageType> objElem) throws FaultHolder {

		final EchoMessageType obj = objElem.getValue();
		// The response carries whatever EventSoap.Echo returns, wrapped as the EchoMessageResponse
		// element rather than the request's EchoMessage element.
		final EchoMessageType ret = this._eventSoap.Echo(obj);
		final JAXBElement<EchoMessageType> retElem = this._objectFactory.createEchoMessageResponse(ret);
		
		return retElem;
	}
}
