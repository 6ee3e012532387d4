/*
 * Manages RDM repositories, each stored as a directory directly under the shared base path of an
 * OMR repository and marked with an RDM repository type. The two connect overloads differ only in
 * how they obtain the OMRRepository: one uses the session's authenticated repository, the other
 * builds one from the server's foundation repository. Both then hand off to
 * connectToRDMRepository, which checks the directory's type and wraps it in an
 * RDMRepositoryConnection and an RDMRepository. Listing, creating and deleting repositories all
 * wrap the session with getSessionContextServices and then work relative to getRootDirectory.
 */
package com.ralnoro.analytics.ph.common.objectstore.impl;

import com.ralnoro.analytics.ph.ResourceKey;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryFactoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.rtdm.smartobj.impl.OMRRepository;
import com.ralnoro.rtdm.smartobj.impl.OMRServices;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.rtdm.smartobj.impl.SessionContextServices;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Factory for obtaining interfaces that can be used to perform CRUD operations
 * on the underlying storage for storing/retrieving RDM repository data.
 */
public class RDMRepositoryFactory implements RDMRepositoryFactoryInterface {

    /**
     * The logger is obtained with the interface class, so its messages appear under the
     * interface's category rather than this class's.
     */
    protected static final Logger m_logger = Logger.getLogger(RDMRepositoryFactoryInterface.class);
    
    /**
     * The root in the OMR under which all RDM Repositories are to be defined.
     */
    protected static final String m_basePath = RDMDirectory.getBasePath();

    /**
     * Uses the repository already authenticated for the session. A RemoteException raised while
     * wrapping the session reaches the caller as an ObjectStoreException.
     */
    @Override
    public RDMRepositoryInterface connect(String rdmRepositoryName, SessionContextInterface sci) {
 
        if ( null == rdmRepositoryName ){
                throw new NullPointerException("SAS Decision Services Repository name");
        }

        // Wrap up the session context in the SessionContextServices object which provides additional
        // utility functions 
        SessionContextServices scServices = getSessionContextServices(sci);
        
        OMRRepository omrRepository = scServices.getAuthOMRRepository();

        String userName = scServices.getUserName();
        m_logger.debug("Logged in as '" + userName);
        m_logger.debug("OMR Repository name=" + omrRepository.getName()
                        + " Repository name=" + rdmRepositoryName);

        return connectToRDMRepository(omrRepository, rdmRepositoryName);
    }

    /**
     * The lookup path is m_basePath joined to the name with a slash; for the name "orders" it is
     * m_basePath + "/orders".
     */
    protected RDMRepositoryInterface connectToRDMRepository(OMRRepository omrRepository, String rdmRepositoryName) {
        // Retrieve the directory in which the rdm objects are to be read/written.
        RDMDirectory rdmRepositoryDir = omrRepository.getDirectory(m_basePath+"/"+rdmRepositoryName);
        
        // The type marker separates real repositories from ordinary folders under the base path. A
        // directory without it is rejected with ObjectStoreInvalidRepository, carrying the
        // requested name, before any connection object is built.
        if (null != rdmRepositoryDir.getRDMRepositoryType()){
        	m_logger.info("Connecting to SAS Decision Services Repository directory '" + rdmRepositoryDir.getName() + "'");
        }
        else {
        	throw new ObjectStoreException(ResourceKey.ObjectStoreInvalidRepository, new Object[]{rdmRepositoryName});
        }
        // The connection keeps both the OMR repository and the resolved directory, so later reads
        // and writes target this repository's folder.
        RDMRepositoryConnection connection = new RDMRepositoryConnection(omrRepository, rdmRepositoryDir);
        return new RDMRepository(connection);
    }

	/**
	 * Builds the OMR repository from the server's foundation repository and the user's session,
	 * not from the session's authenticated repository. A ServiceException or RemoteException is
	 * rethrown as ObjectStoreException carrying the cause.
	 */
	@Override
	public RDMRepositoryInterface connect(String rdmRepositoryName, ServerInterface serverInterface) {
        if ( null == rdmRepositoryName ){
            throw new NullPointerException("SAS Decision Services Repository name");
        }
        OMIRepositoryInterface omiRepository;
		try {
			UserContextInterface userContext = serverInterface.getUserContext();
			SessionContextInterface sessionContext = userContext.getSessionContext();
			// The foundation repository is cast to OMIRepositoryInterface. A ClassCastException is
			// not among the caught exceptions, so it would reach the caller unwrapped.
			omiRepository = (OMIRepositoryInterface) serverInterface.getFoundationRepository();
	        SessionContextServices scServices = getSessionContextServices(sessionContext);
	        // The OMRRepository is assembled here from the OMI repository and the user's session
	        // services, rather than taken from the session's authenticated repository as in the
	        // other overload.
	        OMRServices omrServices = new OMRServices(omiRepository, scServices);
	        OMRRepository omrRepository = new OMRRepository(omrServices);
	        
	        m_logger.debug("Logged in as '" + scServices.getUserName());
	        m_logger.debug("OMR Repository name=" + omrRepository.getName()
	                        + " Repository name=" + rdmRepositoryName);
	        
	        return connectToRDMRepository(omrRepository, rdmRepositoryName);
		} catch (ServiceException e) {
			throw new ObjectStoreException(
					ResourceKey.ObjectStoreConnectionViaSCIError, e);
		} catch (RemoteException e) {
			throw new ObjectStoreException(
					ResourceKey.ObjectStoreConnectionViaSCIError, e);
		}
	}


    @Override
    public void close(RDMRepositoryConnection connection) {
    	//	Nothing to clean up.

    }

    /**
     * Returns only the immediate subdirectories of the base path that carry an RDM repository
     * type, in the order listDirectories yields them. The list is empty when there are none.
     */
    @Override
    public List<String> getRepositoryNames(SessionContextInterface sci) {
        SessionContextServices scServices = getSessionContextServices(sci);
        OMRRepository omrRepository = scServices.getAuthOMRRepository();
        RDMDirectory rootDir = getRootDirectory(omrRepository);

        List<RDMDirectory> dirList = rootDir.listDirectories();

        List<String> retVal = new ArrayList<String>();
        for (Iterator<RDMDirectory> it = dirList.iterator(); it.hasNext();){
        	RDMDirectory curDir = it.next();
        	if (null != curDir.getRDMRepositoryType()){
	            retVal.add(curDir.getName());
        	}
        }
        
        return retVal;        
    }

    @Override
    public RDMRepositoryInterface createRepository(String rdmRepositoryName, RDMRepositoryType type, SessionContextInterface sci) {
        SessionContextServices scServices = getSessionContextServices(sci);
        OMRRepository omrRepository = scServices.getAuthOMRRepository();
        RDMDirectory rootDir = getRootDirectory(omrRepository);
        
        // A non-null result means the name is already taken, so creation stops with
        // ObjectStoreRepositoryExists before anything is written.
        RDMDirectory rdmRepositoryDir = rootDir.getDirectory(rdmRepositoryName, true);        
        if ( null != rdmRepositoryDir){
        	throw new ObjectStoreException(ResourceKey.ObjectStoreRepositoryExists, new Object[]{rdmRepositoryName});
        }
        
        rdmRepositoryDir = rootDir.createDirectory(rdmRepositoryName);
        
        // The type is set right after creation so that the new directory passes the check in
        // connectToRDMRepository and shows up in getRepositoryNames.
        rdmRepositoryDir.setRDMRepositoryType(type);
        
        RDMRepositoryConnection connection = new RDMRepositoryConnection(omrRepository, rdmRepositoryDir);
        return new RDMRepository(connection);
    }

    @Override
    public void deleteRepository(String rdmRepositoryName,
            SessionContextInterface sci) {
        SessionContextServices scServices = getSessionContextServices(sci);
        OMRRepository omrRepository = scServices.getAuthOMRRepository();
        RDMDirectory rootDir = getRootDirectory(omrRepository);
        
        // Unlike connect, deletion does not check the RDM repository type. Any subdirectory of
        // that name under the base path is removed, and a missing name raises
        // ObjectStoreRepositoryNotFound.
        RDMDirectory rdmRepositoryDir = rootDir.getDirectory(rdmRepositoryName);        
        if ( null == rdmRepositoryDir){
        	throw new ObjectStoreException(ResourceKey.ObjectStoreRepositoryNotFound, new Object[]{rdmRepositoryName});
        }
        
        // The directory is deleted on the spot, with no count or confirmation returned.
        rdmRepositoryDir.deleteSelf();
    }
    
    /**
     * Accepts any directory, including null, without inspecting it.
     */
    @Override
    public boolean isValidRDMRepositoryDirectory(RDMDirectory rdmDir) {
    	
    	return true;
    }

    /**
     * Convenience method to wrap the session context in a SessionContextServices
     * object.
     * 
     * @param sci
     *            session context to use.
     * @return SessionContextServices instance. Never null.
     * @throws ObjectStoreException
     *             on error
     */
    private static SessionContextServices getSessionContextServices(
            SessionContextInterface sci) {
        try {
            // Each call builds a fresh SessionContextServices wrapper, so no session state is kept
            // between calls on this factory.
            return new SessionContextServices(sci);
        } catch (RemoteException e) {
            throw new ObjectStoreException(
                    ResourceKey.ObjectStoreConnectionViaSCIError, e);
        }
    }

    /**
     * Convenience method to get the root of the repository where persisted rdm
     * objects are stored.
     * 
     * @param omrRepository
     *            OMR repository
     * @return the root directory.
     */
    private static RDMDirectory getRootDirectory(OMRRepository omrRepository) {
        // The root is the base path itself, the parent under which every repository directory is
        // created, listed and deleted.
        return omrRepository.getDirectory(m_basePath);
    }
}
