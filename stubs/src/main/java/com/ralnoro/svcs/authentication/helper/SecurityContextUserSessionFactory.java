/*
 * Stand-in for the platform's authentication helper (outside code that cannot be had): the session
 * named by the current thread's security context.
 */
package com.ralnoro.svcs.authentication.helper;

import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.session.SessionService;
import com.ralnoro.svcs.authentication.client.SecurityContext;
import com.ralnoro.svcs.authentication.client.SecurityContextHolder;

public class SecurityContextUserSessionFactory implements UserSessionFactory {
    public SessionContextInterface getLocalSession() {
        SecurityContext ctx = SecurityContextHolder.getSecurityContext();
        SessionContextInterface s = ctx == null ? null : SessionService.lookup(ctx.getKey());
        if (s == null)
            throw new IllegalStateException("No platform session for the current request");
        return s;
    }
}
