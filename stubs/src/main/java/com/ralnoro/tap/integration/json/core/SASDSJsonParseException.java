/*
 * Stand-in for the platform's JSON parse exception (outside code that cannot be had).
 * A structural error in a JSON decision request; the code says which.
 */
package com.ralnoro.tap.integration.json.core;

import org.codehaus.jackson.JsonParseException;

public class SASDSJsonParseException extends JsonParseException {
    private static final long serialVersionUID = 1L;

    /** The ordinal is sent to REST clients as the error code: append only. */
    public enum Code {
        UNKNOWN, OBJECT_EXPECTED, UNKNOWN_FIELD, UNKNOWN_VARIABLE, TYPE_MISMATCH, ARRAY_EXPECTED, SCALAR_EXPECTED, UNSUPPORTED_TYPE, BAD_VALUE
    }

    private final Code m_code;

    public SASDSJsonParseException(Code code, String message) {
        super(message, null);
        m_code = code;
    }

    public Code getCode() {
        return m_code;
    }
}
