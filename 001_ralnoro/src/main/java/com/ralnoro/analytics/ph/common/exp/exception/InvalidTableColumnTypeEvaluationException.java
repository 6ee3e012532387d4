package com.ralnoro.analytics.ph.common.exp.exception;

/**
 * A column type that a table cannot hold.
 */
public class InvalidTableColumnTypeEvaluationException extends EvaluationException {
    private static final long serialVersionUID = 1L;

    public InvalidTableColumnTypeEvaluationException(String typeName) {
        super("Invalid table column type: " + typeName);
    }
}
