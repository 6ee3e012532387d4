package com.ralnoro.svcs.dav.client;

/**
 * The content asked for is not in DAV.
 */
public class MissingContentException extends DAVContentException {
	private static final long serialVersionUID = 1L;

	public MissingContentException(String message) {
		super(message);
	}
}
