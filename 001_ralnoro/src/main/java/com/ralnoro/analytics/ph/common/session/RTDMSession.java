package com.ralnoro.analytics.ph.common.session;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.util.ChainedException;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * A PFS session together with the OMI and RDM repositories opened for its user.
 */
public class RTDMSession {

	private final static Logger _logger = Logger.getLogger(RTDMSession.class);
	
	private final RTDMSessionFactoryImpl _factory;
	/**
	 * True only for sessions built from a user name and password; release() destroys just these
	 * unless forced.
	 */
	private final boolean _owner;			// did we create this object from a user id/pass ?
	
	protected final SessionContextInterface _sessionContext;
	private final String _sessionId;
	private final String _userKey;			// resolved user id
	private final String _userName;			// user's display name
	private final OMIRepositoryInterface  _omiRepository;
	private final String _rtdmRepositoryName;
	private final RDMRepositoryInterface _rdmRepository;
	/**
	 * Null means not locked. lockSession sets it, and unlockSession clears it even when the unlock
	 * call fails.
	 */
	private Object _sessionLock = null;
	
	/**
	 * Create a new session - this must be done with a name and password
	 * @param factory
	 * @param userName
	 * @param password
	 * @param domain
	 * @throws RTDMException
	 */
	protected RTDMSession(RTDMSessionFactoryImpl factory, String userName, String password, String domain) throws RTDMException {
		// Every field is final, so any failure here aborts construction and no half-built session
		// is returned.
		SessionContextInterface newSession = null;
		OMIRepositoryInterface newOmi = null;
		boolean built = false;
		try {
			_factory = factory;
			_rtdmRepositoryName = _factory.getRtdmRepositoryName();
			_owner       = true;
			PFSHelper helper = _factory.getHelper();
			newSession = helper.newSession(userName, password, domain);
			_sessionContext = newSession;
			_sessionId = _sessionContext.getEntityKey();
			UserContextInterface uctx = _sessionContext.getUserContext();
			_userKey = uctx.getResolvedUserId();
			_userName = uctx.getName();
			newOmi = helper.getOMIRepository(uctx);
			_omiRepository = newOmi;
			_rdmRepository = _factory.getRepository(_sessionContext, _rtdmRepositoryName);
			built = true;
		}
		catch (ChainedException e) {
			// The root cause is wrapped, not the chained wrapper, so callers see the underlying
			// failure.
			throw new RTDMException(e.getRootException());
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
		finally {
			if (!built) {
				if (newOmi != null) {
					try { newOmi.close(); }
					catch (Exception e) { _logger.warn("Exception releasing partly created session - continuing", e); }
				}
				if (newSession != null) {
					try { newSession.destroy(); }
					catch (Exception e) { _logger.warn("Exception releasing partly created session - continuing", e); }
				}
			}
		}
	}
	
	/**
	 * Get this session - do not create it
	 * @param factory
	 * @param sessionID
	 * @throws RTDMException
	 * @throws SessionNotFoundException
	 */
	protected RTDMSession(RTDMSessionFactoryImpl factory, String sessionID) throws RTDMException, SessionNotFoundException {
		try {
			_factory = factory;
			_rtdmRepositoryName = _factory.getRtdmRepositoryName();
			// Not the owner, so release() with no argument leaves this looked-up session alive.
			_owner       = false;
			PFSHelper helper = _factory.getHelper();
			_sessionContext = helper.lookupSession(sessionID);
			// A lookup that finds nothing is reported as SessionNotFoundException rather than
			// leaving a null context.
			if (_sessionContext == null) throw new SessionNotFoundException(sessionID);
			_sessionId = _sessionContext.getEntityKey();
			UserContextInterface uctx = _sessionContext.getUserContext();
			_userKey = uctx.getResolvedUserId();
			_userName = uctx.getName();
			_omiRepository = helper.getOMIRepository(_sessionContext.getUserContext());
			_rdmRepository = _factory.getRepository(_sessionContext, _rtdmRepositoryName);
		}
		catch (ChainedException e) {
			throw new RTDMException(e.getRootException());
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}

	
	/**
	 * Get the existing session 
	 * @param factory
	 * @throws RTDMException
	 */
	protected RTDMSession(RTDMSessionFactoryImpl factory) throws RTDMException {
		try {
			_factory = factory;
			_rtdmRepositoryName = _factory.getRtdmRepositoryName();
			// This is the helper's current session, not one created here, so release() alone does
			// not destroy it.
			_owner       = false;
			PFSHelper helper = _factory.getHelper();
			_sessionContext = helper.getSession();
			_sessionId = _sessionContext.getEntityKey();
			UserContextInterface uctx = _sessionContext.getUserContext();
			_userKey = uctx.getResolvedUserId();
			_userName = uctx.getName();
			_omiRepository = helper.getOMIRepository(_sessionContext.getUserContext());
			_rdmRepository = _factory.getRepository(_sessionContext, _rtdmRepositoryName);
		}
		catch (ChainedException e) {
			throw new RTDMException(e.getRootException());
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}

	public String getUserName() {
		return _userName;
	}
	
	public String getUserKey() {
		return _userKey;
	}
	
	public String getSessionKey() {
		return _sessionId;
	}
	
	public String getRtdmRepositoryName() {
		return _rtdmRepositoryName;
	}
	
	public OMIRepositoryInterface getOmiRepository() {
		return _omiRepository;
	}
	
	/**
	 * Get the (single) Repository connected when this session was built.
	 * @return the RDM repository
	 */
	public RDMRepositoryInterface getRepository() {
		return _rdmRepository;
	}

	/**
	 * The named repository: the session's own one, or another one connected for this session.
	 */
	public RDMRepositoryInterface getRepository(String repositoryName) {
		return repositoryName.equals(_rtdmRepositoryName) ? _rdmRepository : _factory.getRepository(_sessionContext, repositoryName);
	}

	/**
	 * Looks up resource credentials as this session's user.
	 */
	public CredentialLookup getCredentialLookup() throws RTDMException {
		try {
			return new CredentialLookup(_sessionContext.getUserContext(), _omiRepository);
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}
	
	/**
	 * Locks the OMI session for a given application
	 * @param application
	 * @throws IllegalStateException
	 * @throws RTDMException
	 */
	public void lockSession(String application) throws IllegalStateException, RTDMException {
		try {
			// A call while a lock is already held does nothing, and its application argument is
			// ignored.
			if (_sessionLock == null) {
				_sessionLock = _sessionContext.lock(application);
			}
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}
	
	/**
	 * Unlock the OMI session.
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws RTDMException
	 */
	public void unlockSession() throws IllegalArgumentException, IllegalStateException, RTDMException {
		try {
			// Does nothing when no lock is held, so release() can always call it.
			if (_sessionLock != null) {
				try {
					_sessionContext.unlock(_sessionLock);
				}
				finally {
					// Cleared in finally, so a failed unlock drops the handle and a later call
					// will not retry it.
					_sessionLock = null;
				}
			}
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}

	/**
	 * Never destroys a session this object did not create.
	 */
	public void release() {
		// Only release sessions which we created.
		release(false);	
	}

	/**
	 * Release the session.
	 * @param nukeNonownedSession IF TRUE: nuke NON-owned sessions. It is the CALLER's responsibility to ensure NO other
	 * class uses this session !
	 */
	public void release(boolean nukeNonownedSession) {
		// The OMI repository is closed, then the lock is released, then the PFS session is
		// destroyed. Each step logs and continues, so one failure does not skip the rest.
		if (_owner || nukeNonownedSession) {
			// Release the omi repository
			try { _omiRepository.close(); }
			catch (Exception e) { _logger.warn("Exception releasing session "+_sessionId+" - continuing", e); }
			
			// Unlock the repository
			try { unlockSession(); } 
			catch (Exception e) { _logger.warn("Exception releasing session "+_sessionId+" - continuing", e); }
			
			// Release the PFS session
			try { _sessionContext.destroy(); }
			catch (Exception e) { _logger.warn("Exception releasing session "+_sessionId+" - continuing", e); }
		}
	}

	/**
	 * Only ids and names are printed; the password is never stored, so it cannot appear here.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Session: "+_sessionId);
		sb.append(", User: "+_userKey);
		sb.append(", Name: "+_userName);
		sb.append(", Repository: "+_rtdmRepositoryName);
		return sb.toString();
	}
}
