package com.ralnoro.analytics.ph.common.session;

import com.ralnoro.analytics.ph.RTDMException;

/**
 * Getting/creating a session involves coordination between PFS server and the RDM repository - 
 * we manage all of this via the 'help' of this interface.
 * 
 * Essentially - this is about PFS/OMI connections !
 * 
 *
 */
public interface RTDMSessionFactory {

	/**
	 * Any client MUST call 'init' BEFORE doing anything else, and 'term' 
	 * when finished with it.
	 * @throws RTDMException
	 */
	public void init() throws RTDMException;
	/**
	 * Releases what init set up; no session should be requested after it.
	 */
	public void term();
	public boolean isOK();
	
	public RTDMSession newSession(String userName, String password, String domain) throws RTDMException;
	/**
	 * A sessionID that matches no live session gives SessionNotFoundException, never a null
	 * session.
	 */
	public RTDMSession getSession(String sessionID) throws RTDMException, SessionNotFoundException;
	public RTDMSession getSession() throws RTDMException;
}
