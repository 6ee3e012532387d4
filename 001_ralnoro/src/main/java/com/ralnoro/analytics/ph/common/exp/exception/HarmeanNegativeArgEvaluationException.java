package com.ralnoro.analytics.ph.common.exp.exception;

/**
 * A negative argument to the harmonic or geometric mean; the result is missing.
 */
public class HarmeanNegativeArgEvaluationException extends EvaluationException {
    private static final long serialVersionUID = 1L;

    public HarmeanNegativeArgEvaluationException(String message) {
        super(message);
    }
}
