/*
 * Signals that no decision matches an event name. The identity is always null, and the message
 * fills the decisionNotFound template with the event name only.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import java.text.MessageFormat;

public class DecisionNotFoundException extends RestException {
	private static final long serialVersionUID = -8138757603358044024L;

	public DecisionNotFoundException(String eventName) {
		super(eventName, null);
	}
	
	@Override
	public String getLocalizedMessage() {
		String template = 
				RB.getStringResource("decisionNotFound.fmt.txt");
		return MessageFormat.format(template, getEventName());
	}
}
