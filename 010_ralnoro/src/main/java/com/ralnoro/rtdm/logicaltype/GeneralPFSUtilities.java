package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.meta.SASOMI.IOMI;
import com.ralnoro.metadata.MetadataWorkspace;
import com.ralnoro.metadata.logical.UtilPlatformServices;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdFactoryImpl;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.impl.OMRServices;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.impl.SessionContextServices;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartObjectException;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.io.File;
import java.rmi.RemoteException;
import java.util.logging.Logger;

/**
 * Singleton obtained through getInstance(). The OMRServices it creates is cached in that single
 * instance and shared by all callers.
 */
public class GeneralPFSUtilities {
	private static final Logger log =
			Logger.getLogger(GeneralPFSUtilities.class.getName());

	private static final GeneralPFSUtilities _instance = new GeneralPFSUtilities();

	/**
	 * This is static and shared by every caller. It is null until saveCurrentWorkingDir is called.
	 */
	private static File _cwd;
	
    private OMRServices _omrServices      = null;
    private SessionContextServices _sessionContextServices = null;


	/**
	 * This method create a new instance of MdFactory via new MdFactoryImpl() 
	 * and configures it (such as setting the CMRHandle, and specifying debug and 
	 * logging options) to the default settings.
	 *
	 * @param pDebug boolean that indicate whether or not the factory should
	 *                  have debug enabled.
	 *
	 * @return a MdFactory with default configurations, or null if no CMR handle is available.
	 * @throws MdException, RemoteException
	 */
	public static MdFactory createNewFactory(boolean pDebug) throws MdException, RemoteException {
		MdFactory mdNew;

		mdNew = new MdFactoryImpl();

		// The factory is built before the handle is checked. When no CMR handle is available the
		// method returns null, so callers must check for null.
		IOMI lCmrHandle = MetadataWorkspace.getWorkspace().getCMRHandle();

		if (lCmrHandle == null)
			return null;
		else
			mdNew.getConnection().setCMRHandle(lCmrHandle);

		// The debug flag and the logging flag are always set together, never one without the
		// other.
		if (pDebug)
		{
			mdNew.setDebug(true);
			mdNew.setLoggingEnabled(true);
		}
		else
		{
			mdNew.setDebug(false);
			mdNew.setLoggingEnabled(false);
		}

		return mdNew;
	}


	static File getCurrentWorkingDir() {
		return _cwd;
	}

	public static GeneralPFSUtilities getInstance() { return _instance; }

	static void saveCurrentWorkingDir(File f) {
		_cwd = f;
	}

	private GeneralPFSUtilities() { }


    /**
     * Used to fetch the OMRServicesInterface implementation
     * @param ri is the reference to the metadata repository
     * @return the OMRServices implementaion
     * @throws RemoteException
     * @throws RDMSmartObjectException 
     */
    public OMRServices getOMRServices(RepositoryInterface ri) throws RemoteException, RDMSmartObjectException {
        // Only the first call creates the services. Later calls ignore ri and return the instance
        // bound to the first repository and to the session context current at that time.
        if (_omrServices == null) {
        	_sessionContextServices = new SessionContextServices(UtilPlatformServices.getSessionContext());
            _omrServices = new OMRServices(ri, _sessionContextServices);
        }
        return _omrServices;
    }


	/**
	 * Gets the RDMDirectory object from a TreeNode
	 * @param localJomaObj is the TreeNode object
	 * @return the associated RDMDirectory object for the TreeNode
	 * @throws IllegalStateException
	 * @throws ServiceException
	 * @throws RemoteException
	 * @throws RDMSmartObjectException
	 */
	public RDMDirectory getRDMDirectory(Root localJomaObj) throws IllegalStateException, ServiceException, RemoteException, RDMSmartObjectException {
		// The caller must pass a Tree whose smart object is a FolderInterface; anything else fails
		// the cast with ClassCastException.
		FolderInterface folderObj = (FolderInterface) UtilPlatformServices.getSmartObject((Tree) localJomaObj);
		log.fine("smart object fetch returned " + folderObj);
		OMRServices omrServices = getOMRServices(folderObj.getRepository());
		return new RDMDirectory(folderObj, omrServices);
	}

	/**
	 * Get an RDMSmartObject for the appropriate metadata object
	 *
	 * @param mdObjFQID is the fullyQualifiedID that is contained within the XML
	 *        content as the metadata reference to the underlying repository
	 *
	 * @param mdObjType is the type of the metadata object
	 * @return the smart object, or null if it is not an RDMSmartObject
	 */
	public RDMSmartObject getRDMSmartObject(String mdObjFQID, String mdObjType)
	throws IllegalStateException, ServiceException, RemoteException {
		RDMSmartObject smartObj = null;

		// Unlike the Root overload, a result that is not an RDMSmartObject yields null instead of
		// an exception.
		Object o = UtilPlatformServices.getSmartObject(mdObjFQID, mdObjType);

		if (o instanceof RDMSmartObject) {
			smartObj = (RDMSmartObject)o;
		}
		return smartObj;
	}	


	/**
	 * Get an RDMSmartObject for the appropriate metadata object
	 *
	 * @param localJomaObj is the reference to a metadata object for which 
	 *          we need to obtain the smart object for manipulation purposes
	 * @return the smart object as an RDMSmartObject
	 * @throws IllegalStateException
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	public RDMSmartObject getRDMSmartObject(Root localJomaObj) throws IllegalStateException, ServiceException, RemoteException {
		RDMSmartObject smartObj = null;
		Object o = UtilPlatformServices.getSmartObject(localJomaObj);
		if (o instanceof RDMSmartObject) {
			smartObj = (RDMSmartObject)o;
		} else {
			// Callers rely on a non-null result, so a result of any other type is reported as an
			// error here.
			throw new IllegalStateException("unable to obtain RDM Smart Object");
		}
		return smartObj;
	}


	SessionContextInterface getSessionContext() throws IllegalStateException {
		return UtilPlatformServices.getSessionContext();
	}


}
