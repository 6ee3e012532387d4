package com.ralnoro.dcsv.rest.exceptions;

import org.springframework.http.HttpStatus;

/**
 * A request failed inside the server; the message names the cause's message.
 */
public class InternalServerException extends RESTException {
	private static final long serialVersionUID = 1L;

	public InternalServerException(Exception cause) {
		super("internalServerError.fmt.txt", new Object[]{ cause.getMessage() != null ? cause.getMessage() : cause.toString() }, cause);
	}

	@Override
	public HttpStatus getStatus() {
		return HttpStatus.INTERNAL_SERVER_ERROR;
	}
}
