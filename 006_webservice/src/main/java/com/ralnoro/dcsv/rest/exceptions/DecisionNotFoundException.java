/*
 * REST failure reported with status 404, with the decision id as its message argument.
 */
package com.ralnoro.dcsv.rest.exceptions;

import org.springframework.http.HttpStatus;

/**
 * No active decision has the id.
 */
public class DecisionNotFoundException extends RESTException {
	private static final long serialVersionUID = 1L;

	public DecisionNotFoundException(String decisionId) {
		super("decisionNotFound.fmt.txt", new Object[]{ decisionId }, null);
	}

	@Override
	public HttpStatus getStatus() {
		return HttpStatus.NOT_FOUND;
	}
}
