/*
 * Turns exceptions carrying fault messages into SOAP faults whose detail element holds those
 * messages as XML, and returns false for every other exception.
 */
package com.ralnoro.rtdm.designserver.ws.endpoint;

import com.ralnoro.rtdm.designserver.jaxb.FaultMessagesType;
import com.ralnoro.rtdm.designserver.jaxb.ObjectFactory;
import com.ralnoro.rtdm.designserver.ws.FaultMessagesHolder;
import com.ralnoro.svcs.commons.webservice.impl.exception.SoapFaultDetailExceptionResolver;

import java.io.IOException;

import javax.xml.bind.JAXBElement;

import org.springframework.ws.context.MessageContext;
import org.springframework.ws.soap.SoapFault;
import org.springframework.ws.soap.SoapFaultDetail;

public class FaultMessagesResolver extends SoapFaultDetailExceptionResolver {

	@Override
	protected final boolean resolveExceptionInternal(MessageContext messageContext, Object endpoint, Exception ex) {
		
		if (ex instanceof FaultMessagesHolder) {
			FaultMessagesType exData = ((FaultMessagesHolder) ex).getFaultMessagesType();
			// Wrapping the payload in a JAXBElement supplies the root element name, so the
			// marshaller can write it without a root annotation on the type.
			JAXBElement<FaultMessagesType> exDataDoc = new ObjectFactory().createFaultMessages(exData);
		    SoapFault fault = addFault(messageContext);
		    SoapFaultDetail detail = fault.addFaultDetail();
		    try {
		    	// Uses the inherited marshaller; after an IOException the fault is still reported
		    	// as resolved.
		    	marshaller.marshal(exDataDoc, detail.getResult());
		    } catch (IOException e) {
		    	e.printStackTrace();
		    }
			return true;
		}
		return false;
	}
}
