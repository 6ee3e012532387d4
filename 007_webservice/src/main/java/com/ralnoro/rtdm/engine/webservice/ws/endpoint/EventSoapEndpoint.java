package com.ralnoro.rtdm.engine.webservice.ws.endpoint;

import com.ralnoro.analytics.ph.common.jaxb.EchoMessageType;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;
import com.ralnoro.svcs.commons.webservice.impl.annotation.EndpointNotSecure;

import javax.xml.bind.JAXBElement;

import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.soap.addressing.server.annotation.Action;

/**
 * SOAP endpoint that delegates the EventSoap operations to the web service provider.
 */
@EndpointNotSecure
public class EventSoapEndpoint 
{
	// The web service provider
    private EventSoap eventSoap;

    
    /**
     * Sets the web service provider
     * 
     * @param eventSoap The web service provider.
     */
    public void setEventSoap(EventSoap eventSoap) 
    {
        // Must be set before the first request. Otherwise every operation below fails with
        // NullPointerException.
        this.eventSoap = eventSoap;
    }

    /**
     * Passes an incoming event to the provider without returning a response.
     * 
     * @param objElem The input message for this operation.
     */
    @Action(value="http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/EventOneWay")
    @PayloadRoot(localPart="EventOneWay", namespace="http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1")
    public void EventOneWay(JAXBElement<EventType> objElem) 
    {
    	// Invoke the actual web service provider
    	EventType obj = objElem.getValue();
        // The void return means no response payload is produced for this operation.
        eventSoap.EventOneWay(obj);
    }

    /**
     * Passes an incoming event to the provider and returns its response.
     * 
     * @param objElem The input message for this operation.
     * @return The output message for this operation.
     * @throws FaultHolder
     */
    @Action(value="http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Event")
    @PayloadRoot(localPart="Event", namespace="http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1")
	public JAXBElement<EventResponseType> Event(JAXBElement<EventType> objElem) throws FaultHolder 
    {
    	// Invoke the actual web service provider
    	EventType obj = objElem.getValue();
    	// A FaultHolder thrown by the provider passes straight out of this method. FaultResolver
    	// turns it into a SOAP fault detail.
    	EventResponseType ret = eventSoap.Event(obj);
    	
    	// Marshal the response back to an XML document
    	// The response is wrapped in the EventResponse element. EventSoapProxy.Event casts the
    	// reply to JAXBElement<EventResponseType>, so the wrapped type must stay
    	// EventResponseType.
    	return new ObjectFactory().createEventResponse(ret);
	}

    /**
     * Passes an incoming echo message to the provider and returns its response.
     * 
     * @param objElem The input message for this operation.
     * @return The output message for this operation.
     * @throws FaultHolder
     */
    @Action(value="http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Echo")
    @PayloadRoot(localPart="EchoMessage", namespace="http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1")
	public JAXBElement<EchoMessageType> Echo(JAXBElement<EchoMessageType> objElem) throws FaultHolder 
    {
    	// Invoke the actual web service provider
    	EchoMessageType obj = objElem.getValue();
    	EchoMessageType ret = eventSoap.Echo(obj);

    	// Marshal the response back to an XML document
        return new ObjectFactory().createEchoMessageResponse(ret);
    }
}
