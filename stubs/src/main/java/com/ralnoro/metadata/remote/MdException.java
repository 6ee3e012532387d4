/*
 * Stand-in for the metadata server client's checked exception (outside code that cannot be had).
 */
package com.ralnoro.metadata.remote;

public class MdException extends Exception {
    private static final long serialVersionUID = 1L;

    public MdException() {
    }

    public MdException(String message) {
        super(message);
    }

    public MdException(Throwable cause) {
        super(cause);
    }

    public MdException(String message, Throwable cause) {
        super(message, cause);
    }
}
