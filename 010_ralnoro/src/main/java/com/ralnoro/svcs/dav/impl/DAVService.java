package com.ralnoro.svcs.dav.impl;

import com.ralnoro.framework.annotation.services.Publishable;
import com.ralnoro.framework.services.SASServicesException;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ContentInfo;
import com.ralnoro.services.information.DAVRepositoryInterface;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.information.RepositoryDef;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.ContentInterface;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.information.metadata.dav.DAVEntityInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.session.SessionServiceInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.svcs.authentication.client.SecurityContext;
import com.ralnoro.svcs.authentication.client.SecurityContextHolder;
import com.ralnoro.svcs.dav.client.ContentDTO;
import com.ralnoro.svcs.dav.client.DAVContentException;
import com.ralnoro.svcs.dav.client.DAVServiceInterface;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Spring service behind DAVServiceInterface. Each public call authorizes the path in the metadata
 * server and fills a ContentDTO with the DAV path and name. It then acts on the DAV repository
 * that matches the returned root URI.
 */
@Service
@Publishable
public class DAVService implements DAVServiceInterface {
	private static final Logger logger = Logger.getLogger(DAVService.class);
	private InformationServiceInterface infoService;
	private SessionServiceInterface sessionService;
	private UserContextInterface securedUser;
	
	@Autowired
	public void setInformationService(@Qualifier("remote") InformationServiceInterface informationService) {
		infoService = informationService;
	}
	
	@Autowired
	public void setSessionService(@Qualifier("remote") SessionServiceInterface session) {
		sessionService = session;
	}
	
	@Autowired
	public void setSecuredUser(@Qualifier("securedUser") UserContextInterface user) {
		securedUser = user;
	}
	
	/**
	 * Creates a new item in the DAV server, creating missing parent folders.
	 */	
	public void createItem(String objectPath, byte[] content) {
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, false, "WriteMemberMetadata", true, dto);
		dto.setContents(content);
		// The user context from getUserContext is used only for authorization. The DAV work runs
		// under the configured securedUser, as in every public method.
		createItem(dto, securedUser, davURIStr);
	}
	
	private void createItem(ContentDTO dto, UserContextInterface userContext, String davURIStr) {
		DAVRepositoryInterface davRepos = this.getDAVService(userContext, davURIStr);
		// Parent folders are created first so the new entity has a folder to go into.
		makeDAVFolders(davRepos, dto);
		ContentInterface ci = this.createContentMetadata(dto, davRepos);
		try {
			// Content is set before addEntity so the entity is added with its bytes.
			ci.setContentFromBytes(dto.getContents());
			davRepos.addEntity(ci);
		} catch (ServiceException se) {
			this.logger.error("Services error creating item in DAV: " + se.getMessage());
			throw new RuntimeException("Failed to create entity in DAV", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error creating item in DAV: " + re.getMessage());
			throw new RuntimeException("Failed to create entity in DAV", re);
		}
	}

	/**
	 * Replaces the contents of an existing item in the DAV server.
	 * 
	 * @throws DAVContentException
	 *             if the item does not exist.
	 */
	public void updateItem(String objectPath, byte[] content) throws DAVContentException {
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, false, "WriteMetadata", false, dto);
		dto.setContents(content);
		updateItem(dto, securedUser, davURIStr);
	}
	
	private void updateItem(ContentDTO dto, UserContextInterface userContext, String davURIStr) throws DAVContentException {
		DAVRepositoryInterface davRepos = this.getDAVService(userContext, davURIStr);
		// Fetching with refresh makes a missing item give DAVContentException; nothing is created.
		ContentInterface ci = this.getContentMetadata(dto, davRepos, true);
		try {
			ci.setContentFromBytes(dto.getContents());
			ci.update();
		} catch (ServiceException se) {
			this.logger.error("Services error updating item in DAV: " + se.getMessage());
			throw new RuntimeException("Failed to update entity in DAV", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error updating item in DAV: " + re.getMessage());
			throw new RuntimeException("Failed to update entity in DAV", re);
		}
	}
	
	
	/**
	 * Renames an item in the DAV server by copying it under the new name and
	 * deleting the old one.
	 * 
	 * @throws DAVContentException
	 *             if the item does not exist.
	 */
	public void renameItem(String objectPath, String newName) throws DAVContentException {
		checkNewName(newName);
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, false, "WriteMetadata", false, dto);
		renameItem(dto, newName, securedUser, davURIStr);
	}
	
	private void renameItem(ContentDTO dto, String newName, UserContextInterface userContext, String davURIStr) throws DAVContentException {
		try {
			DAVRepositoryInterface davRepos = this.getDAVService(userContext, davURIStr);
			ContentInterface ci = this.getContentMetadata(dto, davRepos, true);
	
			// rename first
			ci.copyTo(null, newName);
			
			// then delete the old one
			ci = this.createContentMetadata(dto, davRepos);
			// The delete uses a fresh handle built from the old dto, so it targets the old name.
			// The copy runs first, so a failed copy leaves the original in place; a failed delete
			// leaves both names.
			ci.delete();
		} catch (ServiceException se) {
			this.logger.error("Services error renaming item in DAV: " + se.getMessage());
			throw new RuntimeException("Failed to rename entity in DAV", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error renaming item in DAV: " + re.getMessage());
			throw new RuntimeException("Failed to rename entity in DAV", re);
		}		
	}

	
	/**
	 * Delete an item from the DAV server.
	 * 
	 * @throws DAVContentException
	 *             if the item does not exist.
	 */
	public void deleteItem(String objectPath) throws DAVContentException {
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, false, "WriteMetadata", false, dto);
		deleteItem(dto, securedUser, davURIStr);
	}
	
	private void deleteItem(ContentDTO dto, UserContextInterface userContext, String davURIStr) throws DAVContentException {
		try {
			DAVRepositoryInterface davRepos = this.getDAVService(userContext, davURIStr);
			ContentInterface ci = this.getContentMetadata(dto, davRepos, true);
			ci.delete();
		} catch (ServiceException se) {
			this.logger.error("Services error removing DAV content: " + se.getMessage());
			throw new RuntimeException("Failed to remove DAV content.", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error removing DAV content: " + re.getMessage());
			throw new RuntimeException("Failed to remove DAV content.", re);
		}
	}

	/**
	 * Get an item from the DAV server.
	 * <p>
	 * Invokes the overloaded getItem method with true to force a refresh of
	 * the item metadata.
	 * 
	 * @return a byte array holding a copy of the item contents.
	 * @throws DAVContentException
	 *             if the item does not exist.
	 */
	public byte[] getItem(String objectPath) throws DAVContentException {
		return getItem(objectPath, true);
	}
	
	/**
	 * Returns a byte array containing the item, forcing a refresh of the item
	 * metadata.
	 * 
	 * @return - byte array representing the object.
	 * @throws DAVContentException
	 *             if the object does not exist.
	 */
	public byte[] getItemForceRefresh(String objectPath) throws DAVContentException {
		return getItem(objectPath, true);
	}
	
	private byte[] getItem(String objectPath, boolean forceRefresh) throws DAVContentException {
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, false, "ReadMetadata", false, dto);
		dto =  getItem(dto, forceRefresh, securedUser, davURIStr);
		return dto.getContents();	
	}
	
	private ContentDTO getItem(ContentDTO dto, boolean forceRefresh, UserContextInterface userContext, String davURIStr) throws DAVContentException {
		DAVRepositoryInterface davRepos = this.getDAVService(userContext, davURIStr);
		ContentInterface ci = this.getContentMetadata(dto, davRepos, forceRefresh);
		try {
			dto.setContents(ci.getContentAsBytes());
		} catch (RemoteException re) {
			this.logger.error("Remote error obtaining entity from DAV: " + re.getMessage());
			throw new DAVContentException("Failed to get entity from DAV", re);			
		}
		return dto;
	}

	/**
	 * Creates a new folder in the DAV server. Nested folders are separated by '/',
	 * and every missing folder along the path is created.
	 */		
	public void createFolder(String objectPath) {
		ContentDTO dto = new ContentDTO();
		// isFolder keeps the whole path in dto, and the permission is checked on the parent, as
		// for a new item.
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, true, "WriteMemberMetadata", true, dto);
		createFolder(dto, securedUser, davURIStr);
	}

	private void createFolder(ContentDTO content, UserContextInterface userContext, String davURIStr) {
		DAVRepositoryInterface dav = this.getDAVService(userContext, davURIStr);
		makeDAVFolders(dav, content);
	}

	
	/**
	 * Renames the last folder of the path in the DAV server.
	 * <p>
	 * For example, renaming /topfolder/subfolder/lastfolder to newfolder
	 * moves its items to /topfolder/subfolder/newfolder and deletes the old folder.
	 */		
	public void renameFolder(String objectPath, String newName) throws DAVContentException {
		checkNewName(newName);
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, true, "WriteMetadata", false, dto);
		renameFolder(dto, newName, securedUser, davURIStr);
	}
	
	private void renameFolder(ContentDTO dto, String newName, UserContextInterface userContext, String davURIStr) throws DAVContentException {
		try {
			// The null check runs before any DAV connection is made.
			if (dto.getPath() == null)
				throw new DAVContentException("DAV content path is null.");
			
			DAVRepositoryInterface dav = this.getDAVService(userContext, davURIStr);
			FolderInterface fi = this.getFolderMetadata(dto, dav);
			
			ContentDTO newDTO = new ContentDTO();
			// newName replaces only the last segment; checkNewName has already limited it to one
			// segment.
			newDTO.setPath(this.getNewFolder(dto.getPath(), newName));
			
			// Need to make sure folder exists before we can move contents to it
	        this.makeDAVFolders(dav, newDTO);
			FolderInterface newFi = this.getFolderMetadata(newDTO, dav);
	
			// get all items in old folder and perform a move to the new folder 
			List items = fi.getItems();
			// Each entry from getItems is moved in turn; fi is deleted only after the loops
			// finish.
			Iterator it = items.iterator();
			while (it.hasNext()) {
				MetadataInterface meta = (MetadataInterface) it.next();
				meta.moveTo(newFi);
			}
	
			// subfolders are moved too, so their contents survive the delete below
			it = fi.getSubfolders().iterator();
			while (it.hasNext()) {
				MetadataInterface meta = (MetadataInterface) it.next();
				meta.moveTo(newFi);
			}
	
			// Now delete the old folder
			fi.delete();
		} catch (ServiceException se) {
			this.logger.error("Services error renaming DAV folder: " + se.getMessage());
			throw new RuntimeException("Error renaming DAV folder", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error renaming DAV folder: " + re.getMessage());
			throw new RuntimeException("Error renaming DAV folder", re);
		}
	}
	
	
	/**
	 * Deletes a folder and all its contents.
	 * 
	 * @throws DAVContentException
	 *             if the folder does not exist or its path is null.
	 */
	public void deleteFolder(String objectPath) throws DAVContentException {
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, true, "WriteMetadata", false, dto);
		deleteFolder(dto, securedUser, davURIStr);
	}

	private void deleteFolder(ContentDTO content, UserContextInterface userContext, String davURIStr) throws DAVContentException {
		if (content.getPath() == null)
			throw new DAVContentException("DAV content path is null.");
		
		DAVRepositoryInterface dav = this.getDAVService(userContext, davURIStr);
		FolderInterface fi = this.getFolderMetadata(content, dav);
		try {
			fi.delete();
		} catch (ServiceException se) {
			this.logger.error("Services error deleting DAV folder and/or items in DAV folder: " + se.getMessage());
			throw new RuntimeException("Error deleting DAV folder and/or items in DAV folder.", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error deleting DAV folder and/or items in DAV folder: " + re.getMessage());
			throw new RuntimeException("Error deleting DAV folder and/or items in DAV folder.", re);
		}
	}
	

	/**
	 * Finds the size in bytes of the folder located. Does a shallow search,
	 * sizes of folders within the folder are not included.
	 * 
	 * @throws DAVContentException
	 *             if the folder does not exist.
	 */
	public long getFolderSize(String objectPath) throws DAVContentException {
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, true, "ReadMetadata", false, dto);
		return getFolderSize(dto, securedUser, davURIStr);
	}
	
	private long getFolderSize(ContentDTO content, UserContextInterface userContext, String davURIStr) throws DAVContentException {
		DAVRepositoryInterface dav = this.getDAVService(userContext, davURIStr);
		FolderInterface fi = getFolderMetadata(content, dav);

		long size = 0;
		try {
			List items = fi.getItems();
			Iterator it = items.iterator();
			while (it.hasNext()) {
				MetadataInterface meta = (MetadataInterface) it.next();
				DAVEntityInterface dei = (DAVEntityInterface) meta.getRepositoryEntity();
				// Sums getcontentlength over direct items only. Items without the attribute or
				// with a non-numeric value add nothing, and an empty folder gives 0.
				String sizeStr = dei.getAttribute(GETCONTENT_LENGTH);
				if (sizeStr != null) {
					try {
						size += Long.parseLong(sizeStr);
					} catch (NumberFormatException nfe) {
						// ignore a bad number and keep counting the other items
					}
				}
			}
		} catch (ServiceException se) {
			this.logger.error("Services error obtaining DAV folder size: " + se.getMessage());
			throw new RuntimeException("Error obtaining DAV folder size", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error obtaining DAV folder size: " + re.getMessage());
			throw new RuntimeException("Error obtaining DAV folder size.", re);
		}
		
		return size;		
	}
	

	/**
	 * Determines whether an item exists.
	 */
	public boolean itemExists(String objectPath) {
		ContentDTO dto = new ContentDTO();
		// With returnNull set, a missing metadata object gives false instead of throwing; a failed
		// permission check still throws.
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, false, "ReadMetadata", false, true, dto);
		if (davURIStr == null) {
			this.logger.info("Object not found in metadata server");
			return false;
		}
		return itemExists(dto, this.securedUser, davURIStr);
	}
	
	private boolean itemExists(ContentDTO content, UserContextInterface userContext, String davURIStr) {
		DAVRepositoryInterface dav = this.getDAVService(userContext, davURIStr);
		
		boolean found = true;
		try {
			// Only DAVContentException counts as not found; other errors propagate.
			this.getContentMetadata(content, dav, true);
		} catch (DAVContentException dce) {
			found = false;
		}
		return found;
	}
	

	/**
	 * Determines whether a folder exists.
	 */
	public boolean folderExists(String objectPath) {
		ContentDTO dto = new ContentDTO();
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, true, "ReadMetadata", false, true, dto);
		if (davURIStr == null) {
			this.logger.info("Object not found in metadata server");
			return false;		
		}
		return folderExists(dto, this.securedUser, davURIStr);
	}

	private boolean folderExists(ContentDTO content, UserContextInterface userContext, String davURIStr) {
		DAVRepositoryInterface dav = this.getDAVService(userContext, davURIStr);

		boolean found = true;
		try {
			this.getFolderMetadata(content, dav);
		} catch (DAVContentException dce) {
			found = false;
		}
		return found;
	}
	

	/**
	 * Determines whether the folder contains no subfolders and no items.
	 * Returns false if the object is not found in the metadata server.
	 * 
	 * @throws DAVContentException
	 *             if the folder does not exist in DAV.
	 */
	public boolean folderEmpty(String objectPath) throws DAVContentException {
		ContentDTO dto = new ContentDTO();
		// As in itemExists, a missing metadata object gives false. A folder missing only in DAV
		// throws from getFolderMetadata.
		String davURIStr = this.isAuthorized(getUserContext(), objectPath, true, "ReadMetadata", false, true, dto);
		if (davURIStr == null) {
			this.logger.info("Object not found in metadata server");
			return false;		
		}
		return folderEmpty(dto, securedUser, davURIStr);
	}
	
	private boolean folderEmpty(ContentDTO content, UserContextInterface userContext, String davURIStr) throws DAVContentException {
		DAVRepositoryInterface dav = this.getDAVService(userContext, davURIStr);
		FolderInterface fi = getFolderMetadata(content, dav);

		boolean isEmpty = false;
		try {
			// Empty means no items and no subfolders. Subfolders are read only when there are no
			// items.
			isEmpty = fi.getItems().isEmpty() && fi.getSubfolders().isEmpty();
		} catch (ServiceException se) {
			this.logger.error("Services error obtaining DAV folder contents: " + se.getMessage());
			throw new RuntimeException("Error obtaining DAV folder contents", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error obtaining DAV folder contents: " + re.getMessage());
			throw new RuntimeException("Error obtaining DAV folder contents.", re);
		}
		
		return isEmpty;
	}

	/**
	 * Returns a DAV repository for the user that's available.
	 */
	private DAVRepositoryInterface getDAVService(UserContextInterface userContext) {
		// Returns the first DAV repository the user already holds. Otherwise it connects to the
		// first definition whose protocol is "dav". Throws RuntimeException when there is no such
		// definition or the connection fails.
		try {
			// DAV service doesn't always have to be root dav service
			// check if we can use any dav service we have connection to already
			List userRepositories = userContext.getRepositories();
			for (Iterator it=userRepositories.iterator(); it.hasNext();) {
				RepositoryInterface next = (RepositoryInterface)it.next();
				if (next instanceof DAVRepositoryInterface) {
					return (DAVRepositoryInterface)next;
				}
			}
			
			RepositoryDef davReposDef = null;
	        List reposDefList = this.infoService.getReposDefs();
	        for (Iterator reposDefIter = reposDefList.iterator(); reposDefIter.hasNext();) {
	            RepositoryDef reposDef = (RepositoryDef)reposDefIter.next();
	            if (this.logger.isDebugEnabled()) {
	            	this.logger.debug("reposDef name:" + reposDef.getName() + " host:" + reposDef.getHost() + " port:" + reposDef.getPort() + " domain:" + reposDef.getDomain() + " protocol:" + reposDef.getProtocol());
	            }
	            
	            if ("dav".equals(reposDef.getProtocol())) {
	            	davReposDef = reposDef;
	            	break;
	            }
	        }
	
	        if (davReposDef != null) {
		        RepositoryInterface repos = this.infoService.connect(userContext, davReposDef);
		        if (repos == null) {
		            throw new SASServicesException("Failed to connect to DAV server" + davReposDef);
		        }
	        
				if (repos instanceof DAVRepositoryInterface) {
					return (DAVRepositoryInterface)repos;
				} else {
					throw new SASServicesException("Failed to get a proper DAV service handle");
				}
	        
	        } else {
	            throw new RuntimeException("DAV service not found");
	        }
	        
		} catch (SASServicesException sse) {
			throw new RuntimeException(sse);
		} catch (ServiceException se) {
			throw new RuntimeException("Failed to get DAV service due to ServiceException", se);
		} catch (RemoteException re) {
			throw new RuntimeException("Failed to get DAV service due to RemoteException", re);
		}
	}
	
	/**
	 * Locate a DAV repository for the user based on an absolute reference to it.
	 */
	private DAVRepositoryInterface getDAVService(UserContextInterface userContext, String davURIStr) {
		try {
			// DAV service doesn't always have to be root dav service
			// check if we can use any dav service we have connection to already
			int index = davURIStr.indexOf("//");
			int indexPath = davURIStr.indexOf('/',index+2);
			String davBase = davURIStr.substring(indexPath);
			List userRepositories = userContext.getRepositories();
			for (Iterator it=userRepositories.iterator(); it.hasNext();) {
				RepositoryInterface next = (RepositoryInterface)it.next();
				if (next instanceof DAVRepositoryInterface &&
					((DAVRepositoryInterface)next).getBase().equals(davBase)) {
					return (DAVRepositoryInterface)next;
				}
			}
			
			RepositoryDef davReposDef = null;
	        List reposDefList = this.infoService.getReposDefs();
	        for (Iterator reposDefIter = reposDefList.iterator(); reposDefIter.hasNext();) {
	            RepositoryDef reposDef = (RepositoryDef)reposDefIter.next();
	            if (this.logger.isDebugEnabled()) {
	            	this.logger.debug("reposDef name:" + reposDef.getName() + " host:" + reposDef.getHost() + " port:" + reposDef.getPort() + " domain:" + reposDef.getDomain() + " protocol:" + reposDef.getProtocol());
	            }
	            
	            if ("dav".equals(reposDef.getProtocol()) && reposDef.getBase().equals(davBase)) {
	            	davReposDef = reposDef;
	            	break;
	            }
	        }
	
	        // No definition has this base, so one is built from the host, port, domain and HTTPS
	        // setting of any DAV repository the user can reach, with davBase as its base.
	        if (davReposDef == null) {
	        	DAVRepositoryInterface repos = this.getDAVService(userContext);
	        	davReposDef = new RepositoryDef(repos.getHost(),String.valueOf(repos.getPort()),repos.getDomain(),davBase,"dav");
	        	davReposDef.setIsSecure(repos.getHttps());
	        }

	        RepositoryInterface repos = this.infoService.connect(userContext, davReposDef);
	        if (repos == null) {
	            throw new SASServicesException("Failed to connect to DAV server" + davReposDef);
	        }
        
			if (repos instanceof DAVRepositoryInterface) {
				return (DAVRepositoryInterface)repos;
			} else {
				throw new SASServicesException("Failed to get a proper DAV service handle");
			}
	        
		} catch (SASServicesException sse) {
			throw new RuntimeException(sse);
		} catch (ServiceException se) {
			throw new RuntimeException("Failed to get DAV service due to ServiceException", se);
		} catch (RemoteException re) {
			throw new RuntimeException("Failed to get DAV service due to RemoteException", re);
		}
		
		
	}
	
	/**
	 * Get the UserContext based on the SecurityContext for the thread and the
	 * user handle we were configured with.
	 * 
	 * @return UserContext based on the SecurityContext for the thread
	 */
	private UserContextInterface getUserContext() {
		try {
			// Use the Security Context to get the session context
			SecurityContext security = SecurityContextHolder.getSecurityContext();
			if (security == null) {
				throw new RuntimeException("Security Context not set");
			}
			
			// The session is keyed by the configured securedUser and by the key of this thread's
			// security context. With no security context set, the call fails before the session
			// service is reached.
			SessionContextInterface sessionContext = this.sessionService.getSessionContext(this.securedUser, security.getKey());
			if (sessionContext == null) {
				throw new RuntimeException("Failed to get a session context, possibly user handle is invalid");
			}
			return sessionContext.getUserContext();
		} catch (RemoteException re) {
			throw new RuntimeException("Failed to get User Context due to RemoteException", re);
		}
	}
	
	
	private String isAuthorized(UserContextInterface userContext, String path, boolean isFolder, String permission, boolean checkParent, ContentDTO dto) {
		return this.isAuthorized(userContext, path, isFolder, permission, checkParent, false, dto);
	}
	
	/**
	 * Checks the permission, then fills dto. For a folder, path is the full absolute path. For an
	 * item, path is the containing folder and fileName is the last name. Returns the DAV root URI
	 * for the path's root folder. Returns null only when returnNull is set and the object to check
	 * is missing. Every other failure throws, and dto is filled only after the check passes.
	 */
	private String isAuthorized(UserContextInterface userContext, String path, boolean isFolder, String permission, boolean checkParent, boolean returnNull, ContentDTO dto) {
		try {
			String SBIP_PREFIX = "SBIP://";
			boolean pathIsSbipUrl;
			// The prefix is matched case-insensitively; anything else is treated as an absolute
			// path.
			if (path.toUpperCase().startsWith(SBIP_PREFIX)) {
				pathIsSbipUrl = true;
			} else {
				pathIsSbipUrl = false;
			}
			
			ServerInterface server = userContext.getAuthServer();
			
			PathUrl pathUrl;
			if (!pathIsSbipUrl) {
				pathUrl = PathUrl.newPathUrlFromAbsolutePath(server, path);
			} else {
				pathUrl = PathUrl.newPathUrlFromExistingUrl(server, new PathUrl(path));
			}
			
			PathUrl checkPermissionPathUrl;
			// Creation checks the parent, since the target is not yet in the metadata server.
			if (!checkParent) {
				checkPermissionPathUrl = pathUrl;
			} else {
				checkPermissionPathUrl = this.getParentPathUrl(pathUrl);
			}
			
			MetadataInterface obj = this.infoService.getObjectByPath(userContext, checkPermissionPathUrl);
			if (obj == null) {
				if (returnNull) {
					return null;
				}
				
				this.logger.error("Object not found in Metadata Server: " + checkPermissionPathUrl.toString());
				throw new RuntimeException("Object not found in Metadata Server: " + checkPermissionPathUrl.toString());
			}
			
			if (!obj.isAuthorized(permission)) {
				this.logger.error("User is not authorized in Metadata Server to perform this operation");
				throw new RuntimeException("User is not authorized in Metadata Server to perform this operation");
			}
			
			PathUrl folderPathUrl = this.getRootFolderPathUrl(pathUrl);			
			String davURIStr = this.getDAVUriStr(folderPathUrl);
			
			// setType and setName act on the clone; fileName is read from the untouched pathUrl.
			PathUrl clonedPathUrl = (PathUrl)pathUrl.clone();
			clonedPathUrl.setType(null);
			if (isFolder) {
				dto.setPath(clonedPathUrl.getAbsolutePath());
			} else {
				clonedPathUrl.setName(null);
				dto.setPath(clonedPathUrl.getAbsolutePath());
				dto.setFileName(pathUrl.getName());
			}
			
			return davURIStr;
		} catch (ServiceException se) {
			this.logger.error("Services error authorizing operation in metadata server: " + se.getMessage());
			throw new RuntimeException("Error authorizing operation in metadata server.", se);
		} catch (RemoteException re) {
			this.logger.error("Remote error authorizing operation in metadata server: " + re.getMessage());
			throw new RuntimeException("Error authorizing operation in metadata server.", re);
		}
	}
	
	private PathUrl getParentPathUrl(PathUrl pathUrl) {
		// The name becomes "/" and the type is cleared on the clone. The URL is then rebuilt from
		// its string form.
		PathUrl clonedPathUrl = (PathUrl)pathUrl.clone();
		clonedPathUrl.setName("/");
		clonedPathUrl.setType(null);
		
		return new PathUrl(clonedPathUrl.toString());
	}
	
	private PathUrl getRootFolderPathUrl(PathUrl pathUrl) {
		PathUrl clonedPathUrl = (PathUrl)pathUrl.clone();
		clonedPathUrl.setName("/");
		clonedPathUrl.setType(null);
		// Same as getParentPathUrl, but the path is also cleared.
		clonedPathUrl.setPath(null);
		
		return new PathUrl(clonedPathUrl.toString());		
	}
	
	private String getDAVUriStr(PathUrl folderPathUrl) throws RemoteException, ServiceException {
		// The root folder is looked up as securedUser, not as the caller's user context.
		FolderInterface folder = (FolderInterface)this.infoService.getObjectByPath(this.securedUser, folderPathUrl);
		if (folder == null) {
			this.logger.error("Object not found in Metadata Server: " + folderPathUrl.toString());
			throw new RuntimeException("Object not found in Metadata Server: " + folderPathUrl.toString());
		}
		
		ContentInfo contentInfo = folder.getContentInfo();
		if (contentInfo == null) {
			this.logger.error("No Content Mapping found");
			throw new RuntimeException("No Content Mapping found");						
		}
		
		String davURIStr = contentInfo.getRoot();
		String contentPath = contentInfo.getPath();
		PathUrl clonedFolderPathUrl = (PathUrl)folderPathUrl.clone();
		clonedFolderPathUrl.setType(null);
		// drop the last segment of the DAV root when the mapping is not for this folder
		if (!clonedFolderPathUrl.getAbsolutePath().equals(contentPath)) {
			int index = davURIStr.lastIndexOf('/');
			davURIStr = davURIStr.substring(0,index);
		}
		
		return davURIStr;
	}

	
    /**
     * Returns a new metadata interface for the incoming DTO. This is used to 
     * create metadata for new content.
     * 
     * The items persisted will be saved as path/name/"item", so that a DAV 
     * file can be told apart from a DAV folder.
     */
    private ContentInterface createContentMetadata(ContentDTO dto, DAVRepositoryInterface dav) {
        String fileName = dto.getFileName();
        MetadataInterface mi = null;
		try {
			// Any exception from newMetadata becomes a RuntimeException.
			mi = dav.newMetadata(getRepositoryId(dto), fileName, "item");
		} catch (Exception e) {
			throw new RuntimeException("Unable to obtain metadata interface.");
		}

		if (!(mi instanceof ContentInterface)) {
			throw new RuntimeException("New metadata item does not implement ContentInterface; operation failed.");
		}
		
		return (ContentInterface)mi;
    }
	
	
	/**
	 * Returns DAV content metadata for the incoming DTO.
	 * 
	 * The DTO will contain the relative path to the folder and file name. See createContentMetadata() for more information.
	 */
    private ContentInterface getContentMetadata(ContentDTO dto, DAVRepositoryInterface dav, boolean forceRefresh) throws DAVContentException {
    	String reposId = this.getRepositoryId(dto);
        MetadataInterface mi = null;
		try {
			// Any failure from fetch is logged and treated like a missing item, so callers get
			// DAVContentException. itemExists relies on this to return false.
			mi = dav.fetch(reposId, forceRefresh);
		} catch (Exception e) {
			this.logger.error("Error fetching content from DAV repository: " + e.getMessage());
		}
		
    	if (mi == null) {
    		this.logger.warn("Missing or null metadata for item '" + reposId + "'; item may not exist in DAV.");
			throw new DAVContentException("Missing or null metadata for item '" + reposId + "', possibly item does not exist");
		}
    	
        // A result of the wrong type throws RuntimeException instead, which itemExists does not
        // catch.
        if (!(mi instanceof ContentInterface)) {
        	this.logger.error("Metadata for DAV item does not implement ContentInterface; operation failed.");
			throw new RuntimeException("Metadata for DAV item does not implement ContentInterface.");
		}
        
        return (ContentInterface)mi;
    }
    
    private FolderInterface getFolderMetadata(ContentDTO content, DAVRepositoryInterface dav) throws DAVContentException {
    	String reposId = this.getRepositoryFolderId(content);
        MetadataInterface mi = null;
		try {
			// Folder fetches always refresh. Exceptions are logged and end as DAVContentException,
			// as in getContentMetadata.
			mi = dav.fetch(reposId, true);
		} catch (ServiceException se) {
			this.logger.error("Error fetching folder metadata from DAV repository: " + se.getMessage());
		} catch (RemoteException re) {
			this.logger.error("Error fetching folder metadata from DAV repository: " + re.getMessage());
		}
		
    	if (mi == null) {
    		this.logger.warn("Missing or null metadata for folder '" + reposId + "'; folder may not exist in DAV.");
			throw new DAVContentException("Missing or null metadata for folder metadata in DAV.");
		}
    	
        if (!(mi instanceof FolderInterface)) {
        	this.logger.error("Metadata for DAV folder does not implement FolderInterface; operation failed.");
			throw new RuntimeException("Metadata for DAV folder does not implement ContentInterface.");
		}
        
        return (FolderInterface)mi;
    }

    /*
	 * Creates all necessary DAV folders as needed for the incoming folder path.
	 * Returns the last folder of the path.
	 */
	private FolderInterface makeDAVFolders(DAVRepositoryInterface davRepos, ContentDTO dto) {
        try {
			String contentPath = this.trimPath(dto.getPath());
			
	        FolderInterface fi = davRepos.getRootFolder("/");
	        if (fi == null) {
	        	throw new RuntimeException("Failed to get DAV root folder, check DAV setup.");
	        }
	        fi.refresh();
	        
	        int i = 0;
	        int j = 0;
	        // Walks the trimmed path one segment at a time from the root. For "a/b/c", j is 1, 3,
	        // then -1, giving "a", "b", "c". The loop stops after the segment with no following
	        // '/'.
	        do {
	        	j = contentPath.indexOf("/", i);
	        	String folder = j < 0 ? contentPath.substring(i) : contentPath.substring(i,j);
	        	
	        	//do we have a folder
	        	FolderInterface sf = fi.getSubfolder(folder);
	        	
	        	//no, we should make one; the trailing /folder marks the path as a folder
	        	if (sf == null) {
	        		String folderPath =  (j < 0) ? contentPath : contentPath.substring(0,j);
	        		// A new folder's id is its path plus "/folder", so "a/b" is stored as
	        		// "a/b/folder". This keeps folder ids apart from item ids, which end in
	        		// "/item".
	        		sf = (FolderInterface)davRepos.newMetadata(folderPath + "/" + SVCSDAV_FOLDER, "", SVCSDAV_FOLDER);
	        		davRepos.addEntity(sf);
	        		
	        		if (sf == null) {
	        			throw new RuntimeException("Failed to create folder in DAV.  Check DAV or common services.");
	        		}
	        	}
	        	// Skips past the '/' just found; after the last segment j is -1 and the loop ends.
	        	i = j + "/".length();
	        	
	        	//set up for the next folder level
	        	fi = sf;
	        	// Refreshing before the next getSubfolder lets it see folders just created.
	        	fi.refresh();
	        } while (j >= 0);
	        
	        return fi;
		} catch (ServiceException se) {
			throw new RuntimeException("Failed to create folders in DAV: " + se.getMessage(), se);
		} catch (RemoteException re) {
			throw new RuntimeException("Failed to create folders in DAV: " + re.getMessage(), re);
		}
	}

    
    /*
     * A new name must be a single path segment within the current parent.
     */
    private void checkNewName(String newName) throws DAVContentException {
		// A new name must be non-empty, contain neither slash, and not be "." or "..", so the
		// result stays in the same parent.
		if (newName == null || newName.length() == 0 || newName.indexOf('/') >= 0
				|| newName.indexOf('\\') >= 0 || ".".equals(newName) || "..".equals(newName)) {
			throw new DAVContentException("Invalid name: " + newName);
		}
    }

    private String getNewFolder(String folder, String newName) {
		int index = folder.lastIndexOf('/');
		// "/top/sub/last" with "new" gives "/top/sub/new". A path with no '/', or with only a
		// leading one such as "/last", gives index -1 or 0 and is rejected.
		if (index <= 0) {
			throw new RuntimeException("Invalid Folder: " + folder);
		}
		folder = folder.substring(0,index+"/".length());
		return folder + newName;    	
    }

    
    /*
     * Returns the ID used by the DAV repository to locate a folder to create and/or manage.
     */
    private String getRepositoryFolderId(ContentDTO content) {
		String contentPath = this.trimPath(content.getPath());
		
		String fileName = content.getFileName();
		// isAuthorized sets no fileName for folders, which gives "dir/sub/folder". With a file
		// name, the name becomes one more folder level.
		if (fileName == null || fileName.length() == 0) {
			return contentPath + "/" + SVCSDAV_FOLDER;
		}
		
		return contentPath + "/" + fileName + "/" + SVCSDAV_FOLDER; 
    }
    
    
    /*
     * Returns the ID used by the DAV repository to locate an item.
     */
    private String getRepositoryId(ContentDTO content) {
		String contentPath = this.trimPath(content.getPath());
		String fileName = content.getFileName();
    	// Path "/dir/sub/" with fileName "report.txt" gives "dir/sub/report.txt/item".
    	return contentPath + "/" + fileName + "/" + SVCSDAV_ITEM; 
    }
    

    /**
     * Removes every leading and trailing '/', so "//a/b/" becomes "a/b". path must not be null.
     */
    private String trimPath(String path) {
		String delimiter = "/";
		while (path.startsWith(delimiter)) {			
			path = path.substring(delimiter.length());
		}
		while (path.endsWith(delimiter)) {
			path = path.substring(0, path.length() - delimiter.length());
		}
		return path;    	
    }
	
	private static final String SVCSDAV_FOLDER = "folder"; 
	private static final String SVCSDAV_ITEM = "item"; 
	private static final String GETCONTENT_LENGTH = "{DAV:}getcontentlength";



}
