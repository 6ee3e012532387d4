/*
 * Stand-in for the platform's JSON data exception (outside code that cannot be had).
 * A value in a JSON decision request that does not fit its variable's definition.
 */
package com.ralnoro.tap.integration.json;

import com.ralnoro.tap.integration.json.core.SASDSJsonParseException;

public class SASDSDataJsonParseException extends SASDSJsonParseException {
    private static final long serialVersionUID = 1L;

    public SASDSDataJsonParseException(Code code, String message) {
        super(code, message);
    }
}
