package com.ralnoro.analytics.ph.common.exp.exception;

import com.ralnoro.analytics.ph.RTDMException;

import java.util.Locale;

/**
 * An error found while reading an expression (syntax or meaning). Unchecked, like every
 * RTDMException, so compiling callers need not declare it.
 */
public class ParserException extends RTDMException {
    private static final long serialVersionUID = 1L;

    public ParserException(String message) {
        super(message);
    }

    public ParserException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    /**
     * The detail text: the message given, or the cause's message; empty when there is neither.
     */
    public String getMessage(Locale locale) {
        Throwable cause = getCause();
        if (cause instanceof ParserException)
            return ((ParserException) cause).getMessage(locale);
        String msg = (cause != null) ? cause.getMessage() : super.getMessage();
        return (msg == null) ? "" : msg;
    }
}
