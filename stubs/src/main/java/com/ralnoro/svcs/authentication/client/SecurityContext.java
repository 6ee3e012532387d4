/*
 * Stand-in for the platform's authentication client (outside code that cannot be had).
 */
package com.ralnoro.svcs.authentication.client;

/** A log-on token; the key is the platform session id. */
public interface SecurityContext extends java.io.Serializable {
    String getKey();
}
