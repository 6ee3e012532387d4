package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.analytics.ph.ResourceKey;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryConnection;
import com.ralnoro.rtdm.smartobj.impl.OMRRepository;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.rtdm.smartobj.impl.SessionContextServices;
import com.ralnoro.services.session.SessionContextInterface;

import java.rmi.RemoteException;
import java.text.MessageFormat;

/**
Repository factory used by migration. Repositories are resolved below the
root directory of the given repository version (5.3, 5.4 or 5.5).
*/

public class MigrateRepositoryFactory
	{	
		private static final String REPOSITORY_PATH_5_3 = "/System/Applications/SAS Real-Time Decision Manager/Real-Time Decision Manager 5.3/";
		private static final String REPOSITORY_PATH_5_4 = "/System/Applications/SAS Real-Time Decision Manager/Real-Time Decision Manager 5.4/";
		private static final String REPOSITORY_PATH_5_5 = "/System/Applications/SAS Decision Services/Decision Services 5.5/";
		
		public static final String VERSION_5_5 = "5.5";
		public static final String VERSION_5_4 = "5.4";
		public static final String VERSION_5_3 = "5.3";
		
		
/**
Constructor for the MigrateRepositoryFactory class.
*/
		public MigrateRepositoryFactory ()
			{	
			}
		
/**
Connects to a SAS Business Intelligence Object Metadata Repository.
@param  rdmRepositoryName the RDM repository to connect to
@param  repository_version version of the repository root to look in
@param  sci SessionContextInterface object.
@return  a RDM repository object
*/
		public RDMRepositoryInterface connect ( String rdmRepositoryName, 
												String repository_version, 
												SessionContextInterface sci)
			{
				// Only the name is checked here. A null version fails with NullPointerException in
				// getRootDirectory.
				if (rdmRepositoryName == null)
					throw new NullPointerException ( "SAS Decision Services Repository name" );

				SessionContextServices scServices = getSessionContextServices(sci);
				OMRRepository omrRepository = scServices.getAuthOMRRepository();

				RDMDirectory rdmRepositoryDir = getRepository(repository_version, rdmRepositoryName, sci);
				// A directory with no repository type is treated like a missing one, so plain
				// folders under the root are never returned as repositories.
				if (null != rdmRepositoryDir && null != rdmRepositoryDir.getRDMRepositoryType())
				{
					RDMRepositoryConnection connection = new RDMRepositoryConnection(omrRepository, rdmRepositoryDir);
					return new MigrateRepository(connection);
				}
				else
				{
					throw new ObjectStoreException(ResourceKey.ObjectStoreInvalidRepository,
							new Object[] {rdmRepositoryName});
				}
			}
/**
Creates new repository.  
This method is used to create a RDM repository below the 5.5 root directory.
@param  rdmRepositoryName the RDM repository to create
@param  type - RDMRepositoryType will used to create repo.  This is a must parameter
@param  sci SessionContextInterface object.
@return  a RDM repository object
*/
		public RDMRepositoryInterface createRepository ( String rdmRepositoryName,
														  RDMRepositoryType type,
														  SessionContextInterface sci )
			{
				SessionContextServices scServices = getSessionContextServices(sci);
				OMRRepository omrRepository = scServices.getAuthOMRRepository();

				// New repositories always go below the 5.5 root, whatever version the source data
				// came from.
				RDMDirectory rootDir = getRootDirectory(VERSION_5_5,sci);

				RDMDirectory rdmRepositoryDir = rootDir.getDirectory ( rdmRepositoryName , true);
				// An existing directory with this name aborts creation with
				// ObjectStoreRepositoryExists instead of being reused.
				if (null != rdmRepositoryDir)
				{
					throw new ObjectStoreException(ResourceKey.ObjectStoreRepositoryExists,
							new Object[] {rdmRepositoryName});
				}
				rdmRepositoryDir = rootDir.createDirectory(rdmRepositoryName);
				// The type is set right after creation because connect rejects directories that
				// have no repository type.
				rdmRepositoryDir.setRDMRepositoryType(type);
				RDMRepositoryConnection connection = new RDMRepositoryConnection(omrRepository, rdmRepositoryDir);
				return new MigrateRepository   ( connection );				
			}
		
/**
Returns the <code>SessionContextServices</code> object associated with the specified <code>SessionContextInterface</code> object.
@param  sci SessionContextInterface object.
@return  Returns the <code>SessionContextServices</code> object associated with the specified <code>SessionContextInterface</code> object.
*/
		private static SessionContextServices getSessionContextServices(SessionContextInterface sci)
		{
			SessionContextServices scServices;
			try
				{
					scServices = new SessionContextServices(sci);
				}
			catch (RemoteException e)
				{
					// connect, createRepository and deleteRepository declare no checked
					// exceptions, so the RemoteException is rethrown as ObjectStoreException.
					throw new ObjectStoreException(ResourceKey.ObjectStoreConnectionViaSCIError, e);
				}
			return scServices;
		}

/**
Deletes the RDM Repository specified by <code>rdmRepositoryName</code>.
@param  rdmRepositoryName name of SAS Decision Services Repository to delete
@param  sci SessionContextInterface object.
*/
		public void deleteRepository ( String rdmRepositoryName, SessionContextInterface sci)
			{
				// Deletion only looks below the 5.5 root. Repositories under the 5.3 or 5.4 roots
				// cannot be removed here.
				RDMDirectory rdmRepositoryDir = getRepository(VERSION_5_5, rdmRepositoryName,sci);
				if (null == rdmRepositoryDir)
				{
					throw new ObjectStoreException(ResourceKey.ObjectStoreRepositoryNotFound,
							new Object[] {rdmRepositoryName});
				}
				rdmRepositoryDir.deleteSelf();
			}

		private RDMDirectory getRootDirectory(String repository_version, SessionContextInterface sci)
		{
			SessionContextServices scServices = getSessionContextServices(sci);
			OMRRepository omrRepository = scServices.getAuthOMRRepository();
			RDMDirectory rdmRepositoryDir;
			
			// The version must match "5.3", "5.4" or "5.5" exactly and is case-sensitive. A value
			// like "5.5 " or "V5.5" ends in RuntimeException, and null throws
			// NullPointerException.
			if(repository_version.equals(VERSION_5_3)) 
				rdmRepositoryDir = omrRepository.getDirectory(REPOSITORY_PATH_5_3);
			else if(repository_version.equals(VERSION_5_4)) 
				rdmRepositoryDir = omrRepository.getDirectory(REPOSITORY_PATH_5_4);
			else if(repository_version.equals(VERSION_5_5)) 
				rdmRepositoryDir = omrRepository.getDirectory(REPOSITORY_PATH_5_5);
			else 
				throw new RuntimeException(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.MigrateRepositoryFactory.invalid.repository.version.fmt.txt"), repository_version));

			return rdmRepositoryDir;
		}

		private RDMDirectory getRepository(String repository_version, String rdmRepositoryName, SessionContextInterface sci) 
		{
			RDMDirectory rdmRepositoryDir = getRootDirectory(repository_version, sci);
			// Callers treat a null result as "no such repository".
			return rdmRepositoryDir.getDirectory(rdmRepositoryName);
		}
		
	}
