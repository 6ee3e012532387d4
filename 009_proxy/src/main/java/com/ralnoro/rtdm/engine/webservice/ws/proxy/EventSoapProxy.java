/*
 * Client stub that sends event and echo requests to a remote endpoint as SOAP messages. Each
 * operation wraps its argument in a JAXB element built by ObjectFactory and picks a fixed
 * SOAPAction URI. It passes both, with the stored URL, to the shared ProxyHelperNew and names the
 * JAXB package to marshal with. The two request-response operations unwrap the returned JAXB
 * element into its value. A fault whose element name matches the rtdm-1.1 Fault QName is rethrown
 * as a checked FaultHolder, while any other fault or runtime error becomes a RuntimeException.
 */
package com.ralnoro.rtdm.engine.webservice.ws.proxy;

import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;
import com.ralnoro.svcs.commons.webservice.client.ProxyHelperException;
import com.ralnoro.svcs.commons.webservice.client.ProxyHelperNew;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 *  XML interface to make RTDM calls through the SOAP protocol.
 */
public class EventSoapProxy implements java.io.Serializable, EventSoap {

	private static final long serialVersionUID = 1L;

	/**
	 * Endpoint address set once in the constructor and passed unchanged to each helper call.
	 */
	private String url;
    /**
     * One helper instance, created in the constructor, handles marshalling and transport for all
     * three operations.
     */
    private ProxyHelperNew helper;

    /**
     * Client stub constructor given a service URL. 
     * 
     * @param serviceURL String URL of the service endpoint.
     */    
    public EventSoapProxy (String serviceURL) {
        url = serviceURL;
        helper = new ProxyHelperNew();
    }

    /**
     * Sends the event and ignores whatever the helper returns, since no reply is read. This
     * operation declares no checked fault, so every ProxyHelperException is reported as an
     * unchecked exception carrying the fault's string form.
     */
    public void EventOneWay(com.ralnoro.analytics.ph.common.jaxb.EventType eventOneWay)

    {
    	String soapAction = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/EventOneWay";
    	JAXBElement<com.ralnoro.analytics.ph.common.jaxb.EventType> argDoc; 
    	ObjectFactory fact = new ObjectFactory();
		argDoc = fact.createEventOneWay(eventOneWay);
				
    	try {
			helper.call(url, soapAction, argDoc, "jaxbMarshaller", "com.ralnoro.analytics.ph.common.jaxb");
    	} catch (ProxyHelperException phe) {
    		throw new java.lang.RuntimeException("Unknown Exception thrown: " + phe.getFault());
    	} catch(java.lang.RuntimeException e) {
    		// Rewrapping keeps only the message text, so the original exception is not attached as
    		// a cause.
    		throw new java.lang.RuntimeException(e.getMessage());
        }
    }
    public com.ralnoro.analytics.ph.common.jaxb.EventResponseType Event(com.ralnoro.analytics.ph.common.jaxb.EventType event) throws  FaultHolder

    {
    	String soapAction = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Event";
    	JAXBElement<com.ralnoro.analytics.ph.common.jaxb.EventType> argDoc; 
    	ObjectFactory fact = new ObjectFactory();
		argDoc = fact.createEvent(event);

		Object retDoc = null;
    	com.ralnoro.analytics.ph.common.jaxb.EventResponseType retType = null;
    	try {
			retDoc = helper.call(url, soapAction, argDoc, "jaxbMarshaller", "com.ralnoro.analytics.ph.common.jaxb");
			// The cast expects the helper to return a JAXBElement wrapping EventResponseType. A
			// different type raises ClassCastException, and a null result raises
			// NullPointerException on getValue; the RuntimeException handler below rewraps both.
			JAXBElement<com.ralnoro.analytics.ph.common.jaxb.EventResponseType> retDocType = (JAXBElement<com.ralnoro.analytics.ph.common.jaxb.EventResponseType>) retDoc;
			retType = retDocType.getValue();
			return retType;
    	} catch (ProxyHelperException phe) {
    		// Only a fault element named Fault in the rtdm-1.1 namespace maps to the declared
    		// FaultHolder. A fault that is not a JAXBElement, or that has any other element name,
    		// falls through to the unchecked branch.
    		if (phe.getFault() instanceof JAXBElement && (((JAXBElement)phe.getFault()).getName().equals(new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1", "Fault")))) {
    			JAXBElement<com.ralnoro.analytics.ph.common.jaxb.FaultException> exDoc = (JAXBElement<com.ralnoro.analytics.ph.common.jaxb.FaultException>) phe.getFault();
    			com.ralnoro.analytics.ph.common.jaxb.FaultException ex = exDoc.getValue();
    			// The unmarshalled FaultException is stored inside FaultHolder so callers that
    			// catch it can read the fault detail.
    			FaultHolder e = new FaultHolder();
    			e.setFaultException(ex);
    			throw e;
    		} else	
    			throw new java.lang.RuntimeException("Unknown Exception thrown: " + phe.getFault());
    	} catch(java.lang.RuntimeException e) {
    		throw new java.lang.RuntimeException(e.getMessage());
        }		
    }
    /**
     * Uses the same call, unwrap and fault mapping as Event, but with echo message types in both
     * directions, so the value returned is whatever echo document the endpoint sends back.
     */
    public com.ralnoro.analytics.ph.common.jaxb.EchoMessageType Echo(com.ralnoro.analytics.ph.common.jaxb.EchoMessageType echoMessage) throws  FaultHolder

    {
    	String soapAction = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Echo";
    	JAXBElement<com.ralnoro.analytics.ph.common.jaxb.EchoMessageType> argDoc; 
    	ObjectFactory fact = new ObjectFactory();
		argDoc = fact.createEchoMessage(echoMessage);

		Object retDoc = null;
    	com.ralnoro.analytics.ph.common.jaxb.EchoMessageType retType = null;
    	try {
			retDoc = helper.call(url, soapAction, argDoc, "jaxbMarshaller", "com.ralnoro.analytics.ph.common.jaxb");
			JAXBElement<com.ralnoro.analytics.ph.common.jaxb.EchoMessageType> retDocType = (JAXBElement<com.ralnoro.analytics.ph.common.jaxb.EchoMessageType>) retDoc;
			retType = retDocType.getValue();
			return retType;
    	} catch (ProxyHelperException phe) {
    		if (phe.getFault() instanceof JAXBElement && (((JAXBElement)phe.getFault()).getName().equals(new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1", "Fault")))) {
    			JAXBElement<com.ralnoro.analytics.ph.common.jaxb.FaultException> exDoc = (JAXBElement<com.ralnoro.analytics.ph.common.jaxb.FaultException>) phe.getFault();
    			com.ralnoro.analytics.ph.common.jaxb.FaultException ex = exDoc.getValue();
    			FaultHolder e = new FaultHolder();
    			e.setFaultException(ex);
    			throw e;
    		} else	
    			throw new java.lang.RuntimeException("Unknown Exception thrown: " + phe.getFault());
    	} catch(java.lang.RuntimeException e) {
    		throw new java.lang.RuntimeException(e.getMessage());
        }		
    }

}
