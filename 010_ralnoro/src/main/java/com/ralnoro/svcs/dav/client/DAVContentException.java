/*
 * Checked failure of a DAV content operation; DAVContentService wraps runtime failures of the DAV
 * service in it and keeps the cause.
 */
package com.ralnoro.svcs.dav.client;

/**
 * A DAV content operation failed.
 */
public class DAVContentException extends Exception {
	private static final long serialVersionUID = 1L;

	public DAVContentException(String message) {
		super(message);
	}

	public DAVContentException(String message, Throwable cause) {
		super(message, cause);
	}
}
