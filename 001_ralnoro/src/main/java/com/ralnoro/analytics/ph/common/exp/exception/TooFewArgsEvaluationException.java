package com.ralnoro.analytics.ph.common.exp.exception;

/**
 * A statistic that needs more non-missing values than it was given.
 */
public class TooFewArgsEvaluationException extends EvaluationException {
    private static final long serialVersionUID = 1L;

    public TooFewArgsEvaluationException(String fnName, int minArgs, int nValues) {
        super(fnName + " needs at least " + minArgs + " arguments but was given " + nValues + " non-missing values");
    }
}
