package com.ralnoro.metadata.logical;

/** A failure in the logical type layer. */
public class LogicalTypeException extends Exception {
	private static final long serialVersionUID = 1L;

	public LogicalTypeException(String message) {
		super(message);
	}

	public LogicalTypeException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
