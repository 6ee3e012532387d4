/*
 * Stand-in for the platform's log-on failure (outside code that cannot be had).
 */
package com.ralnoro.services.user;

import com.ralnoro.services.ServiceException;

public class UserInitializationException extends ServiceException {
    private static final long serialVersionUID = 1L;

    private final transient UserContextInterface m_user;

    public UserInitializationException(String message) {
        this(message, null);
    }

    public UserInitializationException(String message, UserContextInterface user) {
        super(message);
        m_user = user;
    }

    public UserContextInterface getUser() {
        return m_user;
    }

    public Exception[] getExceptions() {
        return new Exception[]{ this };
    }
}
