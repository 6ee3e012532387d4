package com.ralnoro.analytics.ph;

/**
 * Thrown when an execution does not complete in the time allowed.
 */
public class RTDMTimeoutException extends RTDMException {
	private static final long serialVersionUID = 1L;

	public RTDMTimeoutException(String message) {
		super(message);
	}
}
