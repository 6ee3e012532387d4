/*
 * Reports an engine failure for an event. The localized message fills the internalServerError
 * template with the event name as {0} and the header identity as {1}.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.analytics.ph.common.jaxb.EventType;

import java.text.MessageFormat;

public class InternalServerException extends RestException {
	public InternalServerException(EventType event) {
		super(event);
	}
	
	@Override
	public String getLocalizedMessage() {
		String template = 
				RB.getStringResource("internalServerError.fmt.txt");
		return MessageFormat.format(template, getEventName(), getIdentity());
	}
}
