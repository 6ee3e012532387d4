package com.ralnoro.rtdm.engine.webservice.soap;

import com.ralnoro.analytics.ph.common.jaxb.FaultException;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;

import javax.xml.bind.JAXBElement;

import java.io.IOException;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.oxm.Marshaller;
import org.springframework.util.Assert;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.server.endpoint.AbstractEndpointExceptionResolver;
import org.springframework.ws.soap.SoapBody;
import org.springframework.ws.soap.SoapFault;
import org.springframework.ws.soap.SoapFaultDetail;
import org.springframework.ws.soap.SoapMessage;

/**
 * Class to handle exceptions in the Web Service
 */
public class SASDSEngineExceptionResolver extends AbstractEndpointExceptionResolver {

	private Marshaller _marshaller;

	@Autowired
	public SASDSEngineExceptionResolver (final Marshaller marshaller){
		this._marshaller = marshaller;
	}

	/**
	 * Adds a new Fault to the Soap
	 * @param messageContext Receives the current message context
	 * @return the new created SoapFault
	 */
	protected SoapFault addFault(final MessageContext messageContext) {
		// Throws IllegalArgumentException when the response is not a SOAP message.
		Assert.isTrue(messageContext.getResponse() instanceof SoapMessage,
				"SoapFaultDetailExceptionResolver requires a SoapMessage");

		final SoapBody soapBody = ((SoapMessage) messageContext.getResponse()).getSoapBody();
		// The fault string is always the same; the FaultHolder's details go into the fault detail
		// element instead.
		return soapBody.addServerOrReceiverFault("SERVER ERROR", Locale.ENGLISH);
	}

	/**
	 * Resolve the exception that ocurred
	 * @param messageContext Receives the current message context
	 * @param endpoint Receives the current endpoint
	 * @param ex Receives the exception to resolve 
	 * @return if the exception is a FaultHolder it returns true, false otherwise
	 */
	@Override
	protected boolean resolveExceptionInternal(final MessageContext messageContext, final Object endpoint, final Exception ex) {
		// Only FaultHolder is handled; returning false for anything else leaves the exception to
		// other resolvers or the framework default.
		if (ex instanceof FaultHolder) {
			//Get the exception
			final FaultException exData = ((FaultHolder)ex).getFaultException();
			//Create the exception object for marshalling
			final JAXBElement<FaultException> exDataDoc =
					new ObjectFactory().createFault(exData);

			// Add fault to soap body
			final SoapFault fault = addFault(messageContext);

			// Add soap fault detail
			final SoapFaultDetail detail = fault.addFaultDetail();

			// Marshal the exception for the soap body
			try {
				// Writes the FaultException as XML inside the detail element.
				_marshaller.marshal(exDataDoc, detail.getResult());
			} catch (final IOException e) {
				e.printStackTrace();
			}
			// True marks the exception as resolved, so the fault becomes the response.
			return true;
		} else {
			return false;
		}
	}
}
