/*
 * Adapts a Wss4jSecurityInterceptor to the SoapEndpointInterceptor interface by forwarding each of
 * the five callbacks unchanged to the wrapped instance. It keeps no state besides that reference,
 * so request validation, response securing and header understanding all follow the inner
 * interceptor's configuration.
 */
package com.ralnoro.rtdm.engine.webservice.soap;

import org.springframework.ws.context.MessageContext;
import org.springframework.ws.soap.SoapHeaderElement;
import org.springframework.ws.soap.security.wss4j.Wss4jSecurityInterceptor;
import org.springframework.ws.soap.server.SoapEndpointInterceptor;

public class InterceptorWrapper implements SoapEndpointInterceptor
{
    private final Wss4jSecurityInterceptor _inner;

    public InterceptorWrapper(Wss4jSecurityInterceptor inner)
    {
        _inner = inner;
    }

    @Override
    public boolean handleFault(MessageContext messageContext, Object endpoint) throws Exception
    {
        // Returning the inner result unchanged lets the wrapped interceptor decide whether fault
        // processing continues along the chain.
        return _inner.handleFault(messageContext, endpoint);
    }

    @Override
    public boolean handleRequest(MessageContext messageContext, Object endpoint) throws Exception
    {
        return _inner.handleRequest(messageContext, endpoint);
    }

    @Override
    public boolean handleResponse(MessageContext messageContext, Object endpoint) throws Exception
    {
        return _inner.handleResponse(messageContext, endpoint);
    }

    @Override
    public boolean understands(SoapHeaderElement headerElement)
    {
        return _inner.understands(headerElement);
    }

    @Override
    public void afterCompletion(MessageContext messageContext, Object endpoint, Exception exception) throws Exception
    {
        _inner.afterCompletion(messageContext, endpoint, exception);
    }
}
