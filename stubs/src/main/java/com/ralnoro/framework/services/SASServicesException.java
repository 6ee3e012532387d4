/*
 * Stand-in for the platform's services framework (outside code that cannot be had).
 */
package com.ralnoro.framework.services;

public class SASServicesException extends Exception {
    private static final long serialVersionUID = 1L;

    public SASServicesException(String message) {
        super(message);
    }
}
