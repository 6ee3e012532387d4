/*
 * Stand-in for the platform's SOAP client helper (outside code that cannot be had).
 * Sends a JAXB request with a SOAPAction and returns the unmarshalled reply; a SOAP fault becomes a
 * ProxyHelperException carrying the fault detail. One JAXB marshaller per marshaller name and
 * context path.
 */
package com.ralnoro.svcs.commons.webservice.client;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.soap.SoapFaultDetail;
import org.springframework.ws.soap.SoapFaultDetailElement;
import org.springframework.ws.soap.client.SoapFaultClientException;
import org.springframework.ws.soap.client.core.SoapActionCallback;

public class ProxyHelperNew {
    private static final Map<String, Jaxb2Marshaller> s_marshallers = new ConcurrentHashMap<String, Jaxb2Marshaller>();

    public ProxyHelperNew() {
    }

    public Object call(String url, String soapAction, Object request, String marshallerBeanName, String contextPath) throws ProxyHelperException {
        Jaxb2Marshaller marshaller = s_marshallers.computeIfAbsent(marshallerBeanName + "|" + contextPath, k -> {
            Jaxb2Marshaller m = new Jaxb2Marshaller();
            m.setContextPath(contextPath);
            try {
                m.afterPropertiesSet();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create the JAXB context " + contextPath, e);
            }
            return m;
        });
        WebServiceTemplate template = new WebServiceTemplate(marshaller);
        try {
            return template.marshalSendAndReceive(url, request, new SoapActionCallback(soapAction));
        } catch (SoapFaultClientException e) {
            SoapFaultDetail detail = e.getSoapFault().getFaultDetail();
            if (detail != null) {
                Iterator<SoapFaultDetailElement> entries = detail.getDetailEntries();
                if (entries.hasNext()) {
                    try {
                        throw new ProxyHelperException(marshaller.unmarshal(entries.next().getSource()), e);
                    } catch (RuntimeException u) {
                        // a detail the marshaller does not know: report the fault string below
                    }
                }
            }
            throw new ProxyHelperException(e.getFaultStringOrReason(), e);
        }
    }
}
