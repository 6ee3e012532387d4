/*
 * Checked exception for smart-object failures, built from a message alone or from a message and
 * the underlying cause.
 */
package com.ralnoro.rtdm.smartobj.serializable;

/**
 * A failure of the smart-object layer.
 */
public class RDMSmartObjectException extends Exception {
    private static final long serialVersionUID = 1L;

    public RDMSmartObjectException(String message) {
        super(message);
    }

    public RDMSmartObjectException(String message, Throwable cause) {
        super(message, cause);
    }
}
