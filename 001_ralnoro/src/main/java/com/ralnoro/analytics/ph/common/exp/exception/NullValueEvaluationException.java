package com.ralnoro.analytics.ph.common.exp.exception;

/**
 * Signals a missing value; callers that allow missing values turn it into null.
 */
public class NullValueEvaluationException extends EvaluationException {
    private static final long serialVersionUID = 1L;

    public NullValueEvaluationException(String message) {
        super(message == null ? "Missing value" : message);
    }
}
