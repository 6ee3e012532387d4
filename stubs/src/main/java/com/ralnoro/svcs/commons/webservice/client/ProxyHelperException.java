/*
 * Stand-in for the platform's SOAP client exception (outside code that cannot be had).
 * Carries the fault's detail, unmarshalled (a JAXBElement), or the fault string when the fault has
 * no detail the marshaller knows.
 */
package com.ralnoro.svcs.commons.webservice.client;

public class ProxyHelperException extends Exception {
    private static final long serialVersionUID = 1L;
    private final Object m_fault;

    public ProxyHelperException(Object fault, Throwable cause) {
        super(String.valueOf(fault), cause);
        m_fault = fault;
    }

    public Object getFault() {
        return m_fault;
    }
}
