/*
 * Stand-in for the platform's transport exception (outside code that cannot be had).
 */
package com.ralnoro.services;

public class TransportException extends ServiceException {
    private static final long serialVersionUID = 1L;

    public TransportException(String message) {
        super(message);
    }
}
