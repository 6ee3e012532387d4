package com.ralnoro.analytics.ph.common.session;

import com.ralnoro.analytics.ph.RTDMException;

/**
 * No live platform session has the given id.
 */
public class SessionNotFoundException extends RTDMException {
	private static final long serialVersionUID = 1L;

	public SessionNotFoundException(String sessionID) {
		super("Session not found: " + sessionID);
	}
}
