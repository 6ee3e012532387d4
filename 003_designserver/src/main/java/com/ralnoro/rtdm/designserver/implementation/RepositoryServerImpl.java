package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.rtdm.designserver.DesignServerException;
import com.ralnoro.rtdm.designserver.RepositoryServer;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * The RepositoryServer is responsible for additional operations above repository.
 */
public class RepositoryServerImpl implements RepositoryServer
{
	// logger used to log messages for the DesignServer
	private static final Logger _logger = Logger.getLogger(DesignServerInternalImpl.class);

	/*
	 * session used to read and write artifacts in the Repository
	 */
	private final SessionContextInterface _session;

	/*
	 * user/session details for logging
	 */
	private final String _userSessionString;

	public RepositoryServerImpl(SessionContextInterface session, String userSessionString)
    {
		_session = session;
		_userSessionString = userSessionString;    
    }
    
	/**
	 * Retrieves list of names of available decision contexts.
	 * 
	 * @return Returns list of decision context names.
	 * @throws DesignServerException
	 */
    public List<String> getRepositoryNames() throws DesignServerException
    {
    	// Uses the session given at construction, so it must be called before release.
    	return new RDMRepositoryFactory().getRepositoryNames(_session);
    }

    /**
     * This method releases the resources utilized by the object.
     */
    @Override
    public void release()
    {
        _logger.trace("Releasing session: " + _userSessionString);
    	
        try
        {
        	// Destroys the session passed in, which the factory may share with other servers. This
        	// server must not be used afterwards.
        	_session.destroy();
        }
        catch (Exception e)
        {
        	// Logged without the exception and not rethrown, so a failed destroy does not fail the
        	// caller's request.
        	_logger.warn("Error destroying session: " + _userSessionString);
        }
    }
}
