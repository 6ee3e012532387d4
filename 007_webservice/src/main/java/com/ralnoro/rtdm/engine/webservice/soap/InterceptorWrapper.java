/*
 * Adapts a Wss4jSecurityInterceptor to the SoapEndpointInterceptor interface by forwarding each of
 * the five callbacks unchanged to the wrapped instance and returning its result, so WS-Security
 * processing can run wherever an endpoint interceptor is accepted.
 */
package com.ralnoro.rtdm.engine.webservice.soap;

import org.springframework.ws.context.MessageContext;
import org.springframework.ws.soap.SoapHeaderElement;
import org.springframework.ws.soap.security.wss4j2.Wss4jSecurityInterceptor;
import org.springframework.ws.soap.server.SoapEndpointInterceptor;

/**
 * Wrapper implementing the SoapEndpointInterceptor
 */
public class InterceptorWrapper implements SoapEndpointInterceptor {

	/**
	 * Set once in the constructor; every callback forwards to it, so it must be non-null before
	 * any message is handled.
	 */
	private final Wss4jSecurityInterceptor _inner;
	
	public InterceptorWrapper(Wss4jSecurityInterceptor inner)
	{
		_inner=inner;
	}

	@Override
	public boolean handleFault(MessageContext messageContext, Object endpoint) throws Exception {
		return _inner.handleFault(messageContext, endpoint);
	}

	@Override
	public boolean handleRequest(MessageContext messageContext, Object endpoint) throws Exception {
		return _inner.handleRequest(messageContext, endpoint);
	}

	@Override
	public boolean handleResponse(MessageContext messageContext, Object endpoint) throws Exception {
		return _inner.handleResponse(messageContext, endpoint);
	}

	/**
	 * Answers the SOAP stack's mustUnderstand check on behalf of the wrapped interceptor.
	 */
	@Override
	public boolean understands(SoapHeaderElement headerElement) {
		return _inner.understands(headerElement);
	}

	@Override
	public void afterCompletion(MessageContext messageContext, Object endpoint, Exception ex) throws Exception {
		_inner.afterCompletion(messageContext, endpoint, ex);
	}
	
}
