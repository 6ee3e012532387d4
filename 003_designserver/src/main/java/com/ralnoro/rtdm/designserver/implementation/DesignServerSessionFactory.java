package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.rtdm.designserver.DesignServer;
import com.ralnoro.rtdm.designserver.DesignServerException;
import com.ralnoro.rtdm.designserver.DesignServerFactory;
import com.ralnoro.rtdm.designserver.RepositoryServer;
import com.ralnoro.rtdm.designserver.translator.Translator;

import org.apache.log4j.Logger;

/**
 * Factory to build {@link DesignServer} and {@link RepositoryServer} objects.
 */
public class DesignServerSessionFactory implements DesignServerFactory
{
	private static final Logger _logger = Logger.getLogger(DesignServerSessionFactory.class);
	
	private final DesignServerInternalFactory _internalFactory;
	private final Translator _translator;

    /**
     * Constructor
     * 
     * @param internalFactory
     * @param translator the translator used by the returned design servers
     */
	public DesignServerSessionFactory(DesignServerInternalFactory internalFactory, Translator translator)
	{
		_internalFactory = internalFactory;
		_translator = translator;
	}	

    /**
     * Method to get a DesignServer for the repository name passed
     * The DesignServer object instance is returned to the caller and it's lifecycle is managed by the caller.
     * 
     * @param repName the name of the repository to connect to
     * 
     * @throws DesignServerException if there is an error connecting to the repository
     */
    @Override
    public DesignServer getDesignServer(String repName) throws DesignServerException
    {
    	// The internal server is wrapped with the translator. The caller releases the returned
    	// wrapper.
    	return new TranslatingDesignServerImpl(_internalFactory.getDesignServer(repName), _translator);
    }

    /**
     * Method to get a RepositoryServer
     * The RepositoryServer object instance is returned to the caller and it's lifecycle is managed by the caller.
     * 
     * @throws DesignServerException if there is an error connecting to the repository
     */
    @Override
    public RepositoryServer getRepositoryServer() throws DesignServerException
    {	   	
        // Repository servers are returned unwrapped and do not involve the translator.
        return _internalFactory.getRepositoryServer();
    }
    
    /**
     * this method must be called when the factory is finished with
     */
    public void release()
    {
    	// Only delegates. The translator is not released here.
    	_internalFactory.release();
    }	
}
