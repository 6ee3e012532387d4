/*
 * Builds design-server and repository-server objects bound to one session, chosen by a flag: a
 * fresh session from the user session factory on each call, or the metadata user's session
 * captured once in the constructor. getDesignServer connects to the named repository with that
 * session. It passes this factory, the session, its user, the repository and its OMI repository,
 * plus the shared test executor factory, simulation server and configuration strings, to a new
 * DesignServerInternalImpl. getRepositoryServer pairs the session with its user's person FQID.
 * Construction fails with RTDMException when the metadata user's session cannot be fetched.
 */
package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepository;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.rtdm.designserver.RepositoryServer;
import com.ralnoro.rtdm.implementation.TestExecutorFactory;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.svcs.authentication.helper.UserSessionFactory;

import java.rmi.RemoteException;

public class DesignServerInternalFactory {

	/**
	 * When true, each request takes a session from _sessionFactory; when false, every request
	 * reuses _metadataSession.
	 */
	private final boolean _lookupSession;
	private final SessionContextInterface _metadataSession;
	private final UserSessionFactory _sessionFactory;
	private final TestExecutorFactory _testExecutorFactory;
	private final SimulationServer _simulationServer;
	private final String _workspaceServerName;
	private final String _modelWorkingDir;
	
	public DesignServerInternalFactory(boolean lookupSession, UserContextInterface metadataUser, 
			UserSessionFactory sessionFactory, TestExecutorFactory testExecutorFactory, SimulationServer simulationServer, 
			String workspaceServerName, String modelWorkingDir) {
		_lookupSession = lookupSession;
		try {
			// The metadata session is fetched even when _lookupSession is true, so a
			// RemoteException here aborts construction whatever the flag says.
			_metadataSession = metadataUser.getSessionContext();
		} catch (RemoteException e) {
			throw new RTDMException("Cannot look up session for metadata user.");
		}
		_sessionFactory = sessionFactory;
		_testExecutorFactory = testExecutorFactory;
		_simulationServer = simulationServer;
		_workspaceServerName = workspaceServerName;
		_modelWorkingDir = modelWorkingDir;
	}
	
	private SessionContextInterface getSession() {
		// Called once per getDesignServer or getRepositoryServer, so with lookup enabled each
		// returned server holds its own session.
		return _lookupSession ? _sessionFactory.getLocalSession() : _metadataSession;
	}
	
	private String getUserSessionString(SessionContextInterface session) {
		// Any exception from fetching the user context or its FQID, checked or unchecked, surfaces
		// as RTDMException with a fixed message.
		try {
			return session.getUserContext().getPersonFQID();
		} catch (Exception e) {
			throw new RTDMException("Could not retrieve session details");
		}
	}
	
	private UserContextInterface getUser(SessionContextInterface session) {
		try {
			return session.getUserContext();
		} catch (Exception e) {
			throw new RTDMException("Could not retrieve session details");
		}
	}
	
	private RDMRepositoryInterface getRepository(String repositoryName, SessionContextInterface session) {
		return new RDMRepositoryFactory().connect(repositoryName, session);
	}
	
	public DesignServerInternal getDesignServer(String repositoryName) throws RTDMException {
		SessionContextInterface session = getSession();
		// The cast to RDMRepository is needed to reach getConnection() and the OMI repository
		// below; any other implementation returned by the factory would throw ClassCastException.
		RDMRepository repository = (RDMRepository) getRepository(repositoryName, session);
		// The same session drives the repository connection, the user passed in and the server
		// itself, so all three act as one identity.
		return new DesignServerInternalImpl(this, session, getUser(session), repositoryName, repository,
				repository.getConnection().get_omrRepository().getOMIRepository(), _testExecutorFactory,
				_simulationServer, _workspaceServerName, _modelWorkingDir);
	}
	
	public RepositoryServer getRepositoryServer()  throws RTDMException {
		SessionContextInterface session = getSession();
		return new RepositoryServerImpl(session, getUserSessionString(session));
	}

	public boolean isLookupSession() {
		return _lookupSession;
	}

	public void release() {
	}

}
