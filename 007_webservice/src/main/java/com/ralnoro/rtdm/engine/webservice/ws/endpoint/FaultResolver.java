package com.ralnoro.rtdm.engine.webservice.ws.endpoint;

import com.ralnoro.analytics.ph.common.jaxb.FaultException;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;
import com.ralnoro.svcs.commons.webservice.impl.exception.SoapFaultDetailExceptionResolver;

import javax.xml.bind.JAXBElement;

import java.io.IOException;

import org.springframework.ws.context.MessageContext;
import org.springframework.ws.soap.SoapFault;
import org.springframework.ws.soap.SoapFaultDetail;

/**
 * Converts only FaultHolder exceptions into SOAP faults, with the FaultException data marshalled
 * as the detail. Other exceptions are left to other resolvers.
 */
public class FaultResolver extends SoapFaultDetailExceptionResolver
{

	/** 
	 * Resolves a <code>FaultHolder</code> by adding its fault data as a <code>SOAP fault</code> detail.
	 */
	@Override
	protected final boolean resolveExceptionInternal(MessageContext messageContext, Object endpoint, Exception ex)
	{
		// Only handle our custom fault exceptions
		if (ex instanceof FaultHolder)
		{
			// Get the reference to the unmarshalled fault data
			FaultException exData = ((FaultHolder)ex).getFaultException();
			
			// Create a JAXB element based on the fault data
			JAXBElement<FaultException> exDataDoc = new ObjectFactory().createFault(exData);
			
			// Add a fault to the SOAP message and get a reference to the fault detail
			SoapFault fault = addFault(messageContext);
			// The detail must exist before marshalling, since its Result is the marshalling
			// target.
			SoapFaultDetail detail = fault.addFaultDetail();
			
			// Marshal the JAXB fault document back to the SOAP response
			try
			{
				marshaller.marshal(exDataDoc, detail.getResult());
			}
			catch (IOException e)
			{
				// On failure the fault added above is still sent, and the exception is still
				// reported as resolved.
				e.printStackTrace();
			}

			// Returning true marks the exception as handled.
			return true;
		}
		
		// Returning false lets other resolvers handle the exception.
		return false;
	}

}
