/*
 * Builds RTDMSession objects for one PFS helper and one default RDM repository name. Each session
 * method hands this factory to an RTDMSession constructor, which reads the helper and the name
 * from it and calls getRepository back. init, isOK and term go straight to the helper.
 */
package com.ralnoro.analytics.ph.common.session;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.services.session.SessionContextInterface;

import org.apache.log4j.Logger;

public class RTDMSessionFactoryImpl implements RTDMSessionFactory {

	private final static Logger _logger = Logger.getLogger(RTDMSessionFactoryImpl.class);
	
	private final PFSHelper _helper;
	private final String _rtdmRepositoryName;
	
	/**
	 * Static, so every instance of this class shares one repository factory, whatever helper or
	 * default name it holds.
	 */
	private static RDMRepositoryFactory _repositoryFactory = new RDMRepositoryFactory();
	
	public RTDMSessionFactoryImpl(PFSHelper helper, String rtdmRepositoryName) {
		_helper = helper;	
		_rtdmRepositoryName = rtdmRepositoryName;
	}
	
	
	/**
	 * Package-private, so it is reached only from this package; RTDMSession uses it while it is
	 * built and when it asks for a repository other than its default one.
	 */
	RDMRepositoryInterface getRepository(SessionContextInterface sessionContext, String rdmRepositoryName) throws RTDMException {
		return _repositoryFactory.connect(rdmRepositoryName, sessionContext);
	}
	
	protected PFSHelper getHelper() {
		return _helper;
	}
	
	protected String getRtdmRepositoryName() {
		return _rtdmRepositoryName;
	}
	
	public void init() throws RTDMException {
		_helper.init();
	}
	
	public RTDMSession newSession(String userName, String password, String domain) throws RTDMException {
		return new RTDMSession(this, userName, password, domain);
	}
	
	public RTDMSession getSession(String sessionID) throws RTDMException, SessionNotFoundException {
		// A null id fails here, before any helper lookup.
		if (sessionID == null) throw new NullPointerException("No SessionId!");
		return new RTDMSession(this, sessionID);
	}
	
	public RTDMSession getSession() throws RTDMException {
		return new RTDMSession(this);
	}

	public boolean isOK() {
		return _helper.isOK();
	}
	
	public void term() {
		_helper.term();
	}
}
