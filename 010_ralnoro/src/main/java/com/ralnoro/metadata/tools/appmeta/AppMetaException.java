package com.ralnoro.metadata.tools.appmeta;

/** A failure of the application metadata utility, with a message for the log. */
class AppMetaException extends Exception {
	private static final long serialVersionUID = 1L;

	AppMetaException(String message) {
		super(message);
	}

	AppMetaException(String message, Throwable cause) {
		super(message, cause);
	}
}
