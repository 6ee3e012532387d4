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

/**
 * A factory for creating {@link DesignServerInternal} objects.
 */
public class DesignServerInternalFactory
{
    /**
     * Fixed at construction. It picks, for every server handed out, between a freshly looked-up
     * local session and the one shared metadata user session.
     */
    private final boolean _lookupSession;
    
    private final SessionContextInterface _metadataSession;
    
	private final UserSessionFactory _sessionFactory;
	
	private final TestExecutorFactory _testExecutorFactory;
	
	private final SimulationServer _simulationServer;
	
	private final String _workspaceServerName;
	
	private final String _modelWorkingDir;
    
    /**
     * Constructor
     * Only one of the two session types should be used.
     * @param lookupSession true to look up the local session, false to use the metadata user's session
     * @param metadataUser the metadata user whose session is used when no lookup is done
     */
    public DesignServerInternalFactory(boolean lookupSession, UserContextInterface metadataUser,
            UserSessionFactory sessionFactory, 
            TestExecutorFactory testExecutorFactory, SimulationServer simulationServer,
            String workspaceServerName, String modelWorkingDir)
    {
        _lookupSession = lookupSession;
        try
        {
        	// Fetched once even when lookupSession is true and this session is never used, so
        	// metadataUser must be non-null either way.
        	_metadataSession = metadataUser.getSessionContext();
        }
        catch(RemoteException e)
        {
        	// RTDMException is unchecked, so it leaves a constructor that has no throws clause.
        	// The RemoteException cause is not kept.
        	throw new RTDMException("Cannot look up session for metadata user.");        	
        }
		_sessionFactory = sessionFactory;
		
		_testExecutorFactory = testExecutorFactory;
		_simulationServer = simulationServer;
		
		_workspaceServerName = workspaceServerName;
		_modelWorkingDir = modelWorkingDir;
    }
    
    /*
     * Get the correct session valid for reading from the repository
     */
    private SessionContextInterface getSession()
    {
    	// With lookup on, every call asks the session factory again, so each server gets the
    	// session that is current when it is created.
    	return _lookupSession ? _sessionFactory.getLocalSession() : _metadataSession;
    }
	
	/*
	 * Build a string for use in messages, identifying the user and session from the session
	 */
	private String getUserSessionString(SessionContextInterface session)
	{
		String userSessionString = null;

		try
		{
	    	// Build a string to use in log messages in order to identify the source of the 
	    	// request, based on the UserContext FullyQualifiedIdentity
	        userSessionString = session.getUserContext().getPersonFQID();
		}
        catch (Exception e)
        {
            // Any failure, including a missing user context, becomes an RTDMException without the
            // original cause attached.
            throw new RTDMException("Could not retrieve session details");
        }
		
		return userSessionString;
    }	
	
    private RDMRepositoryInterface getRepository(String repName, SessionContextInterface session)
    {
    	return RDMRepositoryFactory.connect(repName, session);
    }

    /**
     * Method to get a DesignServer for the repository name passed
     * The DesignServer object instance is returned to the caller and it's lifecycle is managed by the caller.
     * 
     * @param repName the name of the repository to connect to
     * 
     * @throws RTDMException if there is an error connecting to the repository
     */
    public DesignServerInternal getDesignServer(String repName) throws RTDMException
    {
    	SessionContextInterface session = getSession();
    	String userSessionString = getUserSessionString(session);
    	
    	// The cast requires connect to return the RDMRepository implementation. Anything else
    	// throws ClassCastException.
    	RDMRepository repository = (RDMRepository) getRepository(repName, session);

        // The user string is built before connecting, so a session without user details fails
        // before any repository is connected.
        return new DesignServerInternalImpl(this,  session, userSessionString,
                repName, repository, repository.getConnection().get_omrRepository()
                .getOMIRepository(),  _testExecutorFactory, _simulationServer,
                _workspaceServerName, _modelWorkingDir);
    }

    /**
     * Method to get a RepositoryServer
     * The RepositoryServer object instance is returned to the caller and it's lifecycle is managed by the caller.
     * 
     * @throws RTDMException if the session details cannot be retrieved
     */
    public RepositoryServer getRepositoryServer() throws RTDMException
    {
    	SessionContextInterface session = getSession();
    	   	
        // Releasing the returned server destroys this session, which with lookup off is the shared
        // metadata session.
        return new RepositoryServerImpl(session, getUserSessionString(session));
    }
    
    /**
     * Return a simple value depending on if this is a local session or not.
     * This is needed for permissions handling where which session we use is important
     * 
     * @return true is this is a local session
     */
    public boolean isLookupSession()
    {
    	return _lookupSession;
    }
    
    /**
     * this method must be called when the factory is finished with
     */
    public void release()
    {
    }
}
