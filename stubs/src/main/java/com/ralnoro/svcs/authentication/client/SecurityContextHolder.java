/*
 * Stand-in for the platform's authentication client (outside code that cannot be had): the
 * security context of the current thread.
 */
package com.ralnoro.svcs.authentication.client;

public class SecurityContextHolder {
    private static final ThreadLocal<SecurityContext> CONTEXT = new ThreadLocal<SecurityContext>();

    public static SecurityContext getSecurityContext() {
        return CONTEXT.get();
    }

    public static void setSecurityContext(SecurityContext context) {
        CONTEXT.set(context);
    }
}
