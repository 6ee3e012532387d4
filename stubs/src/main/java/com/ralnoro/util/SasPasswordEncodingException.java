/*
 * Stand-in for the platform's password-encoding exception (outside code that cannot be had).
 * Only the members this project calls.
 */
package com.ralnoro.util;

public class SasPasswordEncodingException extends Exception {
    private static final long serialVersionUID = 1L;

    public SasPasswordEncodingException(String message) {
        super(message);
    }

    public SasPasswordEncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
