/*
 * Stand-in for the platform's editable-properties library (outside code that cannot be had).
 */
package com.ralnoro.storage.editableproperties;

public class UnexpectedLocalizationException extends java.io.IOException {
    private static final long serialVersionUID = 1L;

    public UnexpectedLocalizationException(Throwable cause) {
        super(cause);
    }
}
