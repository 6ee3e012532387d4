/*
 * Stand-in for the platform's SOAP fault resolver base (outside code that cannot be had).
 * Subclasses decide which exceptions they resolve; addFault gives them a server fault to fill and
 * the marshaller writes its detail.
 */
package com.ralnoro.svcs.commons.webservice.impl.exception;

import java.util.Locale;

import org.springframework.oxm.Marshaller;
import org.springframework.util.Assert;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.server.endpoint.AbstractEndpointExceptionResolver;
import org.springframework.ws.soap.SoapFault;
import org.springframework.ws.soap.SoapMessage;

public abstract class SoapFaultDetailExceptionResolver extends AbstractEndpointExceptionResolver {
    protected Marshaller marshaller;

    public SoapFaultDetailExceptionResolver() {
    }

    public void setMarshaller(Marshaller marshaller) {
        this.marshaller = marshaller;
    }

    /** A server fault "SERVER ERROR" added to the response's body. */
    protected SoapFault addFault(MessageContext messageContext) {
        Assert.isTrue(messageContext.getResponse() instanceof SoapMessage, "SoapFaultDetailExceptionResolver requires a SoapMessage");
        return ((SoapMessage) messageContext.getResponse()).getSoapBody().addServerOrReceiverFault("SERVER ERROR", Locale.ENGLISH);
    }
}
