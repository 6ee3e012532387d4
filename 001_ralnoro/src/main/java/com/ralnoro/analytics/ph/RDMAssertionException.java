package com.ralnoro.analytics.ph;

/**
 * Thrown where an internal expectation does not hold (an unknown type, an operation a class does
 * not support, a configuration that cannot be set up).
 */
public class RDMAssertionException extends RTDMException {
	private static final long serialVersionUID = 1L;

	public RDMAssertionException(String message) {
		super(message);
	}

	public RDMAssertionException(String message, Throwable cause) {
		super(message, cause);
	}
}
