/*
 * Unchecked error raised while a compiled expression runs; subclasses mark particular failures
 * such as missing values or too few arguments.
 */
package com.ralnoro.analytics.ph.common.exp.exception;

import com.ralnoro.analytics.ph.RTDMException;

/**
 * An error while running a compiled expression.
 */
public class EvaluationException extends RTDMException {
    private static final long serialVersionUID = 1L;

    public EvaluationException(String message) {
        super(message);
    }

    public EvaluationException(String message, Throwable cause) {
        super(message, cause);
    }
}
