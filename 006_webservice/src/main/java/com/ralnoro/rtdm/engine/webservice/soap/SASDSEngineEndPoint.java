/*
 * Exposes three SOAP operations as a Spring Web Services endpoint: a one-way event, an event that
 * returns a response, and an echo. Each handler unwraps the JAXB request element and passes its
 * value to the injected EventSoap service. For the two request-response operations, it wraps the
 * returned value in a response element built by the shared ObjectFactory.
 */
package com.ralnoro.rtdm.engine.webservice.soap;

import com.ralnoro.analytics.ph.common.jaxb.EchoMessageType;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;

import javax.xml.bind.JAXBElement;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;
import org.springframework.ws.soap.addressing.server.annotation.Action;
import org.springframework.ws.soap.server.endpoint.annotation.SoapAction;

@SuppressWarnings("unused")
@Endpoint
public class SASDSEngineEndPoint
{
    private static final String NAMESPACE_URI="http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1";

    private static final Logger _logger = Logger.getLogger(SASDSEngineEndPoint.class);

    /**
     * Builds the JAXBElement wrappers for responses, so each reply carries a named root element
     * rather than a bare JAXB object.
     */
    private final ObjectFactory _objectFactory = new ObjectFactory();
    private final EventSoap _eventSoap;

    /**
     * Spring supplies the EventSoap implementation at construction, and all three operations
     * delegate to it.
     */
    @Autowired
    public SASDSEngineEndPoint(EventSoap rtdmEngineWebservice)
    {
        this._eventSoap = rtdmEngineWebservice;
    }

    @Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/EventOneWay")
    @SoapAction("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/EventOneWay")
    @PayloadRoot(localPart = "EventOneWay", namespace = NAMESPACE_URI)
    public void EventOneWay(@RequestPayload JAXBElement<EventType> event) {
        EventType obj = event.getValue();
        this._eventSoap.EventOneWay(obj);
    }

    @Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Event")
    @SoapAction("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Event")
    @PayloadRoot(localPart = "Event", namespace = NAMESPACE_URI)
    @ResponsePayload
    public JAXBElement<EventResponseType> Event(@RequestPayload JAXBElement<EventType> event) throws FaultHolder {
        // A FaultHolder thrown by the delegate propagates out of this method, as its signature
        // declares.
        EventResponseType eventResponseType = this._eventSoap.Event(event.getValue());
        return _objectFactory.createEventResponse(eventResponseType);
    }

    @Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Echo")
    @SoapAction("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Echo")
    @PayloadRoot(localPart = "EchoMessage", namespace = NAMESPACE_URI)
    @ResponsePayload
    public JAXBElement<EchoMessageType> Echo(@RequestPayload JAXBElement<EchoMessageType> objElem) throws FaultHolder
    {
        EchoMessageType obj = objElem.getValue();
        EchoMessageType ret = this._eventSoap.Echo(obj);
        return this._objectFactory.createEchoMessageResponse(ret);
    }
}
