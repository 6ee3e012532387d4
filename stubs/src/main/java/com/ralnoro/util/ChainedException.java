/*
 * Stand-in for the platform's chained exception base class (outside code that cannot be had).
 * Only the members this project calls.
 */
package com.ralnoro.util;

public class ChainedException extends Exception {
    private static final long serialVersionUID = 1L;

    public ChainedException() {
    }

    public ChainedException(String message) {
        super(message);
    }

    public ChainedException(Throwable cause) {
        super(cause);
    }

    public ChainedException(Throwable cause, String message) {
        super(message, cause);
    }

    /** The innermost cause, or this exception when it has none. */
    public Throwable getRootException() {
        Throwable t = this;
        while (t.getCause() != null && t.getCause() != t)
            t = t.getCause();
        return t;
    }
}
