/*
 * Stand-in for the platform's authentication client (outside code that cannot be had).
 */
package com.ralnoro.svcs.authentication.client;

public interface AuthenticationServiceInterface {
    /** Logs a user on; a wrong user or password gives an IllegalArgumentException. */
    SecurityContext logon(String userId, String password);
}
