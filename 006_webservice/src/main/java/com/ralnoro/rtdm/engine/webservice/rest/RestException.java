/*
 * Base exception that carries an event's name and header identity, which subclasses format into
 * their messages. Values come either directly or from an event. A null event leaves both fields
 * null, and a missing header leaves only the identity null.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.HeaderType;

public class RestException extends Exception {
	private static final long serialVersionUID = 8637020400750175587L;
	private final String _eventName;
	private final String _identity;

	public RestException(String eventName, String identity) {
		_eventName = eventName;
		_identity = identity;
	}

	public RestException(EventType event) {
		String eventName = null;
		String identity = null;

		if (event != null) {
			eventName = event.getName();
			HeaderType header = event.getHeader();

			if (header != null)
				identity = header.getIdentity();
		}
		_eventName = eventName;
		_identity = identity;
	}

	public String getEventName() {
		return _eventName;
	}

	public String getIdentity() {
		return _identity;
	}
}
