/*
 * Reports a literal function argument whose value is not one of the allowed values. The text
 * naming the argument position, the bad value and the allowed values is built once, when the
 * exception is created, and is added to the base message for every locale.
 */
package com.ralnoro.analytics.ph.common.exp.exception;

import com.ralnoro.analytics.ph.common.exp.ParseTree;

import java.util.Locale;

/**
 * A literal argument whose value is not one of the values the function allows.
 */
public class EnumArgumentInvalidSemanticException extends SemanticException {
    private static final long serialVersionUID = 1L;
    private final String _detail;

    public EnumArgumentInvalidSemanticException(ParseTree node, int argPosition, String badValue, String allowedValues) {
        super(node);
        _detail = "Argument " + argPosition + " has the invalid value '" + badValue + "'; allowed values are " + allowedValues;
    }

    @Override
    public String getMessage(Locale locale) {
        return super.getMessage(locale) + _detail;
    }
}
