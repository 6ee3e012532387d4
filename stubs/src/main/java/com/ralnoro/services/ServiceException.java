/*
 * Stand-in for the platform services' checked exception (outside code that cannot be had).
 */
package com.ralnoro.services;

import com.ralnoro.util.ChainedException;

public class ServiceException extends ChainedException {
    private static final long serialVersionUID = 1L;

    public ServiceException() {
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(Throwable cause, String message) {
        super(cause, message);
    }
}
