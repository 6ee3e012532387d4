/*
 * Stand-in for the platform's web-service authentication (outside code that cannot be had): a
 * Spring-WS interceptor that authenticates the HTTP Basic credentials of a request through Spring
 * Security and holds the result, and the platform session it opened, for the request's thread.
 * A request without credentials goes on unauthenticated; wrong credentials are a fault.
 */
package com.ralnoro.svcs.authentication.helper;

import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.session.SessionService;
import com.ralnoro.svcs.authentication.client.SecurityContext;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.transport.context.TransportContext;
import org.springframework.ws.transport.context.TransportContextHolder;
import org.springframework.ws.transport.http.HttpServletConnection;

public class BasicAuthenticationInterceptor implements EndpointInterceptor {
    private AuthenticationManager m_authenticationManager;

    public void setAuthenticationManager(AuthenticationManager authenticationManager) {
        m_authenticationManager = authenticationManager;
    }

    public boolean handleRequest(MessageContext messageContext, Object endpoint) throws Exception {
        TransportContext transport = TransportContextHolder.getTransportContext();
        if (transport == null || !(transport.getConnection() instanceof HttpServletConnection))
            return true;
        HttpServletRequest request = ((HttpServletConnection) transport.getConnection()).getHttpServletRequest();
        String header = request.getHeader("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6))
            return true;
        String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        Authentication result = m_authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken(colon < 0 ? pair : pair.substring(0, colon), colon < 0 ? "" : pair.substring(colon + 1)));
        SecurityContextHolder.getContext().setAuthentication(result);
        if (result.getDetails() instanceof SecurityContext)
            com.ralnoro.svcs.authentication.client.SecurityContextHolder.setSecurityContext((SecurityContext) result.getDetails());
        return true;
    }

    public boolean handleResponse(MessageContext messageContext, Object endpoint) {
        return true;
    }

    public boolean handleFault(MessageContext messageContext, Object endpoint) {
        return true;
    }

    /** Logs the request's platform session off and forgets the request's authentication. */
    public void afterCompletion(MessageContext messageContext, Object endpoint, Exception ex) {
        SecurityContext platform = com.ralnoro.svcs.authentication.client.SecurityContextHolder.getSecurityContext();
        if (platform != null) {
            SessionContextInterface session = SessionService.lookup(platform.getKey());
            try {
                if (session != null)
                    session.destroy();
            } catch (Exception e) {
                // the session is gone either way
            }
        }
        com.ralnoro.svcs.authentication.client.SecurityContextHolder.setSecurityContext(null);
        SecurityContextHolder.clearContext();
    }
}
