package com.ralnoro.analytics.ph.common.session;

import com.ralnoro.analytics.ph.RTDMException;

import org.apache.log4j.Logger;

/**
 * A session factory that checks the wrapped factory before each use and
 * reinitializes it if it is not OK.
 */

public class RTDMReconnectingSessionFactory implements RTDMSessionFactory {

	private static final Logger _logger = Logger.getLogger(RTDMReconnectingSessionFactory.class);

	private final RTDMSessionFactory _factory;

	/**
	 * Creates a new RTDMReconnectingSessionFactory
	 * @param factory a session factory to use to do the actual creation
	 */
	public RTDMReconnectingSessionFactory(RTDMSessionFactory factory) {
		this._factory = factory;
	}

	/**
	 * Checks if the provided session factory is currently functioning - if
	 * not will attempt to reinitialize it.
	 * @return true if the factory is ok
	 * @throws RTDMException on error
	 */
	private synchronized boolean statusCheck() throws RTDMException {
		// Synchronized so that concurrent callers do not re-initialise the factory at the same
		// time. Callers other than isOK ignore the result and go on to the factory, which reports
		// its own errors.
		boolean status = _factory.isOK();
		if (status) {
			return status;
		} 
		_logger.info("Attempting to connect to Remote Services...");
		_factory.init();
		return _factory.isOK();
	}

	@Override
	public RTDMSession getSession(String sessionID) throws RTDMException, SessionNotFoundException {
		statusCheck();
		return _factory.getSession(sessionID);
	}
	
	@Override
	public RTDMSession getSession() throws RTDMException {
		statusCheck();
		return _factory.getSession();
	}

	@Override
	public boolean isOK() {
		try {
			// An exception from re-initialising is logged and reported as false.
			return statusCheck();
		} catch (Exception e) {
			_logger.warn("Exception in isOK method of session factory - continuing", e);
		}
		return false;
	}

	@Override
	public void init() throws RTDMException {
		// Initialises directly, without a status check.
		_factory.init();
	}

	
	@Override
	public RTDMSession newSession(String userName, String password, String domain) throws RTDMException {
		statusCheck();

		return _factory.newSession(userName, password, domain);
	}

	@Override
	public void term() {
		_factory.term();
	}

}
