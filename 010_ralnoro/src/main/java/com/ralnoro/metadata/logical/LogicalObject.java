package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.RootFolderInterface;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;
import com.ralnoro.text.Message;
import com.ralnoro.util.UsageVersion;
import com.ralnoro.workspace.ProjectUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;

/**
 * Implements LogicalObjectInterface, providing rename, refresh,
 * delete, move, check-out and get/set of compatibility information.  Also provides
 * routines to test permissions such as Write, which may be useful for subclasses.
 * Subclasses may call setCompatibility, passing in the oldest and current version.
 */
@com.ralnoro.codepolicy.SASScopeExtension("sas")
public class LogicalObject implements LogicalObjectInterface {
	
	/** Oldest and current usage versions for this logical type. */
	private UsageVersion OLDEST_VERSION = new UsageVersion(0, 0);
	/**
	 * Instance defaults that the constructor passes to setCompatibility. Subclasses replace the
	 * range by calling setCompatibility themselves, and refresh reuses whatever range was set
	 * last.
	 */
	private UsageVersion CURRENT_VERSION = new UsageVersion(1, 0);
	
	/** Permission name strings */
	protected final static String WRITE_METADATA = "WriteMetadata",
		WRITE_MEMBER_METADATA = "WriteMemberMetadata",
		CHECKIN_METADATA = "CheckInMetadata";
	
	/**
	 * Shared factory that supplies the needed-attribute list, scratch stores, repository checks
	 * and type descriptors.
	 */
	protected final Factory _factory;
	protected final String _fqid;
	
	/** Store the name and metadata type of the root object as a string. */
    private String _name, _cMetadataType;
    
    /** The version compatibility information of the object */
    private UsageVersion _usageVersion, _oldest, _current;
    private boolean /* Usage version is compatible with the oldest/current range */
    	_isCompatible,
    	/* Usage version is readable within the oldest/current range */
    	_isReadCompatible;
    
    /** The list of attributes desired when the object was created */
    private HashMap<String, Object> _attributeMap;
    
    /** Type info, shared instance provided by factory */
    protected final TypeInterface
    	_ti;

    /**
     * Each result is cached, and its paired Tested/Set flag says whether it has been computed.
     * resetPermissionState clears every pair except the check-in pair.
     */
    private boolean _isCheckInTested, _isCheckinAllowed,
    	_isWriteOnObjectTested, _isWriteOnObjectAllowed,
    	_isWriteOnParentTested, _isWriteOnParentAllowed;
    private boolean _isDeleteAndMoveAllowedSet;
    /**
     * Null means delete and move are allowed. It is only meaningful once
     * _isDeleteAndMoveAllowedSet is true.
     */
    private MoveDisallowedCause _causeForDeleteAndMoveNotAllowed;
    private boolean _isRenameAllowed, _isRenameAllowedSet;

	public LogicalObject(Root root, TypeInterface ti, Factory factory) throws RemoteException {
		_name = root.getName();
		_fqid = root.getFQID();
		_cMetadataType = root.getCMetadataType();
		// The usage version must be decoded before setCompatibility runs below, because
		// setCompatibility reads it.
		_usageVersion = UsageVersion.decode(root.getUsageVersion());
		_ti = ti;
		_factory = factory;
		
		// The map must exist before refreshNeededAttributesFromRoot, which clears it first.
		_attributeMap = new HashMap<String, Object>();
		
        setCompatibility(OLDEST_VERSION, CURRENT_VERSION);
        
        refreshNeededAttributesFromRoot(root);
	}
	
	/**
	 * Save the attributes of a Root in a member variable - speeds up
	 * access to certain attributes.  Called from
	 * the Constructor and from Refresh.
	 * @param root The Root to extract attribute values from.
	 * @throws RemoteException Any unexplained fault.
	 */
	private void refreshNeededAttributesFromRoot(Root root) throws RemoteException {
		// Clearing first means attributes from an earlier Root never survive a refresh.
		_attributeMap.clear();
        Map rootAttrMap = root.getAttrs();
        String[] neededAttrs = _factory.getNeededAttributes();
        for(int i=0; i < neededAttrs.length; ++i) {
        	String attr = neededAttrs[i];
			// A needed attribute that the Root does not carry is stored as null.
			_attributeMap.put(attr, rootAttrMap.get(attr));
        }		
	}
	
	public String getName() {
		return _name;
	}
	public String getID() {
		return _fqid;
	}
	public TypeInterface getTypeInterface() {
		return _ti;
	}
	
	/**
	 * Update appropriate fields with the information from the Root passed in.
	 */
	public void refresh(Root root) throws LogicalTypeException, RemoteException {
		// The fqid and type must not change
		if (!root.getFQID().equalsIgnoreCase(_fqid))
			throw new UnsupportedOperationException("Logic error - updating with a different FQID.");
        // An empty metadata type on the type interface skips the type check, so any Root type is
        // accepted.
        String oldType = _ti.getMetadataType();
        if (oldType.length() > 0 && !root.getCMetadataType().equalsIgnoreCase(oldType))
			throw new UnsupportedOperationException("Logic error - updating with a different metadata type object.");
        _name = root.getName();
        _usageVersion = UsageVersion.decode(root.getUsageVersion());
		// The usage version may have changed, so compatibility is recomputed against the range
		// already in force.
		setCompatibility(_oldest, _current);
		
		refreshNeededAttributesFromRoot(root);
        
		// Cached permissions can be stale for the refreshed object.
		resetPermissionState();
	}
	
	/**
	 * Resets the permission state so that the next call to get the particular
	 * permission re-reads whether allowed from the object (for the current
	 * user).  Call this after operations on the object that would make the
	 * permission state out of date.
	 */
    protected void resetPermissionState() {
		// Check-in state is left alone because it depends only on the public type's applicable
		// permissions, not on this object.
		_isWriteOnObjectTested = false;
    	_isWriteOnObjectAllowed = false;
    	_isWriteOnParentTested = false;
    	_isWriteOnParentAllowed = false;
    	_isDeleteAndMoveAllowedSet = false;
    	_isRenameAllowed = false;
    	_isRenameAllowedSet = false;
    	_causeForDeleteAndMoveNotAllowed = null;
	}
    
	/**
	 * This returns the text to be displayed while deleting this object.
	 * @return Localized progress text for deleting this object.
	 */
	protected String getProgressMessageForDelete() {
		return UtilMisc.getMessage(
			RB.getStringResource("COM.UpdProgDelete.fmt.txt"), _name);
    }
	
	public Icon getIcon() {
    	return _ti.getIcon(TypeInterface.ICON_DEFAULT);
    }

    /**
     * Shows deletion message/prompt, performs actual delete of object.
     */
    public boolean delete(OperationUserInteractionInterface oui) throws LogicalTypeException, RemoteException {
    	// Callers are expected to check isDeleteAllowed first; a disallowed delete throws rather
    	// than returning false.
    	if (!isDeleteAllowed())
			throw new UnsupportedOperationException("Logic error - this object does not support deleting.");
    	oui.updateProgress(getProgressMessageForDelete());

		UtilPlatformServices.DetachedTransaction detachedTransaction = null;
		// An empty folder name selects the error message that has no folder.
		String folderName = "";
		
		try {
			detachedTransaction = UtilPlatformServices.getDetachedTransaction();
			
			MetadataInterface mi = detachedTransaction.getSmartObject(this);
			
			// Optional - get containing Tree, for error message only
			try {
				// The folder name is looked up only when the object sits in exactly one Tree. Any
				// failure here is swallowed, because the name is used only in the error text.
				Root root = (Root)mi.getRepositoryEntity();
				AssociationList al = root.getTrees();
				if (al.size() == 1) {
					Tree tree = (Tree)root.getTrees().get(0);
					folderName = tree.getName();
				}
			} catch (Exception e) { /* Ignore */ }

			mi.delete();
			// True only when the metadata delete succeeded.
			return true;
		} catch (ServiceException ex) {
			// Metadata delete exception
			if (oui.continueOperationWithPrompting()) {
				String messageText;
				if (folderName.length() == 0) {
					messageText = UtilMisc.getMessage(RB.getStringResource("COM.DelExcpOccrdNoFolder.fmt.txt"),
							_ti.getDisplayType(), getName(), UtilMisc.getExceptionMessageText(ex));
				}
				else {
					messageText = UtilMisc.getMessage(RB.getStringResource("COM.DelExcpOccrd.fmt.txt"),
							_ti.getDisplayType(), getName(), folderName, UtilMisc.getExceptionMessageText(ex));
				}
				int choice = oui.displayMessage(RB.getStringResource("COM.DelDlgTitle.txt"), messageText,
					2,
						OperationUserInteractionInterface.OK_OKTOALL_CANCEL_CHOICE_SET); 
				OperationUserInteractionInterface.Updater.updateUsingOkOkToAllCancelValue_OkToAllTerminatesPrompting(oui, choice);
			}
			// False on a failed delete, whether or not the user was prompted.
			return false;
		}
		finally {
			// The detached transaction is rolled back on every path, including after a successful
			// delete.
			if (detachedTransaction != null)
				detachedTransaction.rollback();
		}
    }
	/**
	 * @return  Localized message for an incompatible object.
	 */
	protected String getNotCompatibleMessage() {
		return Message.format(RB.getStringResource("LO.NotCompat.fmt.txt"),
			_usageVersion.toString(), _ti.getDisplayType(), getName());
	}

	public boolean isDeleteAllowed() throws LogicalTypeException, RemoteException {
		// Null from isDeleteAndMoveAllowed means no reason blocks the operation.
		return isDeleteAndMoveAllowed() == null;
	}
	
	public void rename(String name, OperationUserInteractionInterface oui) throws LogicalTypeException, RemoteException {
    	if (!isRenameAllowed())
			throw new UnsupportedOperationException("Logic error - this object does not support renaming");

		UtilPlatformServices.DetachedTransaction detachedTransaction = null;
		try {
			detachedTransaction = UtilPlatformServices.getDetachedTransaction();
			
			MetadataInterface mi = detachedTransaction.getSmartObject(this);
			
			// Any failure while setting or updating the name is wrapped as LogicalTypeException.
			// _name keeps the old value until refresh is called.
			try {
				mi.setName(name);
				mi.update();
			}
			catch (Exception e) {
				throw new LogicalTypeException(e);
			}
		}
		finally {
			if (detachedTransaction != null)
				detachedTransaction.rollback();
		}
	}
    
    /**
     * Can this object be renamed?  Note that isDeleteAndMoveAllowed is much more
     * verbose as far as exactly why an operation isn't allowed.
     */
    public boolean isRenameAllowed() throws LogicalTypeException {
    	// The result is cached until resetPermissionState. An incompatible object is never
    	// renamable, and no permission query is made for it.
    	if (!_isRenameAllowedSet) {
    		_isRenameAllowedSet = true;
    		if (_isCompatible)
        		_isRenameAllowed = isWriteOnObjectAllowed();
        	else
        		_isRenameAllowed = false;
    	}
    	return _isRenameAllowed;
    }
    
    private boolean isWriteOnObjectAllowed() throws LogicalTypeException {
    	if (!_isWriteOnObjectTested) {
			// The flag is set before the query, so if the query throws, later calls return false
			// without retrying until the state is reset.
			_isWriteOnObjectTested = true;
			_isWriteOnObjectAllowed = UtilMetadata.checkRootPermission(_factory, _cMetadataType, _fqid, WRITE_METADATA);
		}
		return _isWriteOnObjectAllowed;
	}
    
    private boolean isWriteOnParentAllowed() throws LogicalTypeException, RemoteException {
    	if (!_isWriteOnParentTested) {
			// The flag is set before the transaction, so a ServiceException leaves the cached
			// answer false for later calls.
			_isWriteOnParentTested = true;
			// If there is no container, writing is allowed.
	    	UtilPlatformServices.DetachedTransaction detachedTransaction = null;
			
			try {
				detachedTransaction = UtilPlatformServices.getDetachedTransaction();

				MetadataInterface mi = detachedTransaction.getSmartObject(this);
				
				com.ralnoro.services.information.metadata.FolderInterface fi = mi.getParent();

				// An object with no parent folder can always be written through its parent.
				if (fi == null)
					_isWriteOnParentAllowed = true;
				else
					_isWriteOnParentAllowed = fi.isAuthorized(
						(fi instanceof RootFolderInterface) ? WRITE_METADATA : WRITE_MEMBER_METADATA);
			}
			catch (ServiceException e) {
				throw new LogicalTypeException(e);
			}
			finally {
				if (detachedTransaction != null)
					detachedTransaction.rollback();
			}
		}
		return _isWriteOnParentAllowed;
	}
   
    /**
     * Sets _isDeleteAndMoveAllowedSet to true and
     * _causeForDeleteAndMoveNotAllowed to the reason, if any, that the
     * object cannot be deleted or moved.
     * @return null if the object can be deleted and moved
     * @throws LogicalTypeException
     * @throws RemoteException
     */
    private MoveDisallowedCause isDeleteAndMoveAllowed() throws LogicalTypeException, RemoteException {
        // The cause is computed once and cached, and that includes a null answer. A check that
        // throws caches nothing, so the next call checks again.
        if (!_isDeleteAndMoveAllowedSet) {
		    // 1. Check if it is in a project repository
		    String reposID = UtilMetadata.makeRepositoryFQIDFromRoot(_fqid);
		    boolean isInProjectRepos;
			try {
				isInProjectRepos = _factory.isProjectRepository(reposID);
			} catch (MdException e) {
				throw new LogicalTypeException(e);
			}

		    // 2. Check for compatible
		    if (_isCompatible) {
		        // 3. Check for write on object
		        if (isWriteOnObjectAllowed()) {
			        _causeForDeleteAndMoveNotAllowed = null;
			        
		        	// 4. Check the parent
		        	if (isInProjectRepos) {  /* Project case */
		        		// 4a, if there is a parent in another repository, it must not be a project repository
		        		// 4b, if the object is locked, the user needs check-in permission on the parent
				    	UtilPlatformServices.DetachedTransaction detachedTransaction = null;
						
						try {
							detachedTransaction = UtilPlatformServices.getDetachedTransaction();

							MetadataInterface mi = detachedTransaction.getSmartObject(this);
							
							com.ralnoro.services.information.metadata.FolderInterface fi = mi.getParent();

							if (fi != null) {
				        		// get the parent's repository id
								CMetadata meta = (CMetadata)fi.getRepositoryEntity();
								String parentReposID = UtilMetadata.makeRepositoryFQIDFromRoot(meta.getFQID());
								// A parent in the same repository needs no further check.
								if (!parentReposID.equalsIgnoreCase(reposID)) {
									// step 4a
									if (_factory.isProjectRepository(parentReposID))
										throw new LogicalTypeException("Repository corruption.  " +
											"Parent of project repository object " + _fqid +
											" is in a different project reposotiry (" + parentReposID + ").");
									else {
										// step 4b
										MdObjectStore store = _factory.getScratchStore();
										// The object is loaded into the scratch store only to read
										// its lock, then removed so the store does not keep it.
										Root root = UtilMetadata.getJOMAObjectFromLogicalObject(this, store);
										String lockedBy = root.getLockedBy();
										store.removeElementFromStore(root);
										// An empty lockedBy means the object is not locked.
										if (lockedBy.length() != 0 &&
											!fi.isAuthorized(CHECKIN_METADATA)) {
											_causeForDeleteAndMoveNotAllowed =
												MoveDisallowedCause.NO_PARENT_CHECKIN_PERMISSION;
										}
									}
								}
				        	}
		        		} catch (MdException e) {
		        			throw new LogicalTypeException(e);
		        		} catch (ServiceException e) {
							throw new LogicalTypeException(e);
						}
						finally {
							if (detachedTransaction != null)
								detachedTransaction.rollback();
						}

		        	}
		        	else {  /* Not project case */
		        		// 4c, check for write by login user on parent
		        		if (!isWriteOnParentAllowed()) {
		        			_causeForDeleteAndMoveNotAllowed =
		        				MoveDisallowedCause.NO_PARENT_WRITE_PERMISSION;
		        		}
		        		// 4d, if it does not have a parent, the operation goes through.
		        	}
		        } else
        			_causeForDeleteAndMoveNotAllowed = MoveDisallowedCause.NO_OBJECT_WRITE_PERMISSION;
        	} else
        		_causeForDeleteAndMoveNotAllowed = MoveDisallowedCause.OBJECT_NOT_COMPATIBLE;

		    // 5. Check for project repository and locking
		    if (_causeForDeleteAndMoveNotAllowed == null) {  /* No prior problem to overwrite with this one */
	        	// Project-repository objects skip this step; their locking is handled in step 4b.
	        	if (!isInProjectRepos) {
		    		try {
						MdObjectStore store = _factory.getScratchStore();
						Root root = UtilMetadata.getJOMAObjectFromLogicalObject(this, store);
						String lockedBy = root.getLockedBy();
						store.removeElementFromStore(root);
						if (lockedBy.length() != 0) {
							_causeForDeleteAndMoveNotAllowed = MoveDisallowedCause.LOCKED_NOT_IN_PROJECT;
						}
		    		}
		    		catch (MdException e) {
		    			throw new LogicalTypeException(e);
		    		}
	        	}
	        }
			_isDeleteAndMoveAllowedSet = true;
        }
        // Null means the object can be deleted and moved.
        return _causeForDeleteAndMoveNotAllowed;
    }
    
    /**
     * Export is allowed for compatible objects whose type is a
     * TransportableTypeInterface.
     */
    public boolean isExportAllowed() throws LogicalTypeException {
    	if (!_isCompatible)
    		return false;
    	return _ti instanceof TransportableTypeInterface;
    }
    
    public boolean isValidName(String name) throws LogicalTypeException, RemoteException {
		return UtilMetadata.validateCharactersInNameOfItemInFolder(name);
    }
	
	public boolean checkOut(Root repository, OperationUserInteractionInterface oui) throws LogicalTypeException, RemoteException {
    	if (!ischeckOutAllowed())
			throw new UnsupportedOperationException("Logic error - this object does not support check-out");
    	ArrayList<CMetadata> objects = new ArrayList<CMetadata>(1);
    	// A simple metadata object is built from name, type and id, so no full Root is loaded for
    	// the check-out.
    	objects.add(_factory.getMdFactory().createSimpleMetadataObject(_name, _ti.getMetadataType(), _fqid));
		try {
	    	// Unlike delete, a null interaction object is accepted here.
	    	if (oui != null)
	    		oui.updateProgress(UtilMisc.getMessage(
	    			RB.getStringResource("COM.UpdProgCheckOut.fmt.txt"), _name));
	        ProjectUtil.checkOut(objects, repository);
		}
		catch (MdException ex)
		{
			throw new LogicalTypeException(ex);
	   	}
		return true;
    }
    
	public boolean ischeckOutAllowed() throws LogicalTypeException, RemoteException {
    	if (!_isCompatible)
    		return false;
		// The result is cached and is not cleared by resetPermissionState.
		if (!_isCheckInTested)
		{
			// Stays false when the type dictionary has no descriptor for the public type.
			_isCheckinAllowed = false;
			// Check-out is allowed when the type supports the check-in permission
			TypeDescriptorInterface tdi = _factory.getTypeDescriptorFromTypeDictionary(_ti.getPublicType());
			if (tdi != null)
			{
				try
				{
					for (Iterator i = tdi.getApplicablePermissions().iterator(); i.hasNext();)
					{
						String perm = (String)i.next();
						// The permission name is matched case-insensitively.
						if (perm.equalsIgnoreCase(CHECKIN_METADATA))
						{
							_isCheckinAllowed = true;
							break;
						}
					}
				}
				catch (ServiceException svcEx)
				{
					throw new LogicalTypeException(svcEx);
				}
			}
			// Marked tested only after a successful scan, so a ServiceException makes the next
			// call try again.
			_isCheckInTested = true;
		}
		return _isCheckinAllowed;
	}

	public String getAttributeValue(String attributeName)
	{
		// Only attributes named by the factory's needed list are present. An absent one returns
		// null, and a non-String value throws ClassCastException.
		return (String)_attributeMap.get(attributeName);
	}
	public boolean isCompatible()
	{
		return _isCompatible;
	}

	public boolean isReadCompatible()
	{
		return _isReadCompatible;
	}

	public UsageVersion getUsageVersion()
	{
		return _usageVersion;
	}
    
	public boolean isParentMoveAllowed()
		throws LogicalTypeException, RemoteException
	{
		// Always true in this class.
		return true;
	}

	/**
	 * Tells if the item can be deleted and moved at all.
	 * @return null if allowed, otherwise the reason it is not allowed.
	 */
	public MoveDisallowedCause checkMoveAllowed() throws LogicalTypeException, RemoteException {
		return isDeleteAndMoveAllowed();
	}
	
	/**
	 * Tells if the item can be moved to the target folder.  Applies
	 * checkMoveAllowed() first.
	 */
	public MoveDisallowedCause checkMoveAllowed(FolderInterface targetFolder) throws LogicalTypeException, RemoteException {
		// The general, cached checks come first, so target-specific reasons are reported only for
		// a movable object.
		MoveDisallowedCause cause = checkMoveAllowed();
		if (cause != null)
			return cause;
		// can't move to a root folder
		if (targetFolder.isRoot())
			return MoveDisallowedCause.TARGET_IS_ROOT;
	    String reposID = UtilMetadata.makeRepositoryFQIDFromRoot(_fqid);
	    try {
			boolean isInProjectRepos = _factory.isProjectRepository(reposID);
			if (isInProjectRepos) {  /* Project case */
				MdObjectStore store = _factory.getScratchStore();
				Root root = UtilMetadata.getJOMAObjectFromLogicalObject(this, store);
				String lockedBy = root.getLockedBy();
				String changeState = root.getChangeState();
				store.removeElementFromStore(root);
				// A locked project object carries its original object's id in the change state.
				// For example, a colon at index 10 puts the id at index 12, so the change state
				// must be exactly 29 characters long.
				if (lockedBy.length() != 0) {
					// The original object's id follows the colon and a separator character
					int colonPos = changeState.indexOf(':');
					boolean valid = false;
					String originalID = null;
					if (colonPos != -1 &&
							colonPos + 2 <= changeState.length()) {
						originalID = changeState.substring(colonPos + 2);
						if (originalID.length() == 17)	// original object's FQID
							valid = true;
					}
					
					if (!valid) {
						String msg = UtilMisc.getMessage(RB.getStringResource("COM.InvChngSt.ex.fmt.txt"),
							changeState, _fqid);
						throw new LogicalTypeException(msg);
					}
					// A checked-out copy may only move to a folder in the original object's
					// repository.
					if (!UtilMetadata.get8CharReposidFromFQID(originalID).equalsIgnoreCase(
						UtilMetadata.get8CharReposidFromFQID(targetFolder.getID())))
						return MoveDisallowedCause.CROSS_REPOSITORY;
				}
				else {
					// An unlocked project object is new and may not be placed in a
					// project-repository folder.
					String targetFolderReposID =
						UtilMetadata.makeRepositoryFQIDFromRoot(targetFolder.getID());
					if (_factory.isProjectRepository(targetFolderReposID))
						return MoveDisallowedCause.NEW_OBJECT_NOT_TO_PROJECT_REPOSITORY_FOLDER;
				}
			}
			else {
				/* Not project case */

				if (!UtilMetadata.get8CharReposidFromFQID(_fqid).equalsIgnoreCase(
					UtilMetadata.get8CharReposidFromFQID(targetFolder.getID())))
					return MoveDisallowedCause.CROSS_REPOSITORY;
				// The target folder is checked as a Tree for WriteMemberMetadata.
				if (!UtilMetadata.checkRootPermission(_factory, "Tree", targetFolder.getID(), WRITE_MEMBER_METADATA))
					return MoveDisallowedCause.NO_TARGET_WRITE_PERMISSION;
			}
		} catch (MdException e) {
			throw new LogicalTypeException(e);
		}
		// This check is done last
		if (isNamePresent(targetFolder))
			return MoveDisallowedCause.NAME_EXISTS;	
		// Null means the move to this folder is allowed.
		return null;
	}
		
	/**
	 * Ask the target, "Is the name you want me to have already used by an item
	 * with the same type?"
	 */
	protected boolean isNamePresent(FolderInterface targetFolder) throws LogicalTypeException, RemoteException {
		
    	UtilPlatformServices.DetachedTransaction detachedTransaction = null;
		
		try {
			detachedTransaction = UtilPlatformServices.getDetachedTransaction();

			com.ralnoro.services.information.metadata.FolderInterface fi = (com.ralnoro.services.information.metadata.FolderInterface)
				detachedTransaction.getSmartObject(targetFolder);
			
			if (fi == null)
		    	throw new LogicalTypeException("Logic error - couldn't get smart object for Tree \"" +
					targetFolder.getName() + "\" id \"" + targetFolder.getID() + "\".");
			
			if (_ti == null) {
		    	throw new LogicalTypeException("Logic error - TypeInterface not set for " +
		    		getName() + "\" id \"" + getID() + "\".");
			}
			
			String publicType = _ti.getPublicType();
			if (publicType == null || publicType.length() == 0)
		    	throw new LogicalTypeException("Logic error - PublicType not set for " +
		    		getName() + "\" id \"" + getID() + "\".");
			
			// A duplicate means the same name and the same public type in the target folder.
			return fi.hasDuplicate(getName(), _ti.getPublicType());
		}
		catch (ServiceException e) {
			throw new LogicalTypeException(e);
		}
		finally {
			if (detachedTransaction != null)
				detachedTransaction.rollback();
		}
	}
	
	public void move(FolderInterface targetFolder) throws LogicalTypeException, RemoteException {
	    // The general part of this check comes from the cache; only the target-specific part is
	    // evaluated afresh.
	    MoveDisallowedCause reasonNotAllowed = checkMoveAllowed(targetFolder);
		if (reasonNotAllowed != null)
			throw new UnsupportedOperationException("Logic error - cannot move to the folder specified");

		// The parent changes with the move, so cached parent and delete/move answers are cleared
		// first.
		resetPermissionState();
		
    	UtilPlatformServices.DetachedTransaction detachedTransaction = null;
		
		try {
			detachedTransaction = UtilPlatformServices.getDetachedTransaction();

			MetadataInterface mi = detachedTransaction.getSmartObject(this);
			// If either smart object is null, the code falls through, after the rollback, to
			// reassigning the Tree directly.
			if (mi != null) {
				com.ralnoro.services.information.metadata.FolderInterface fi = (com.ralnoro.services.information.metadata.FolderInterface)
					detachedTransaction.getSmartObject(targetFolder);
				
				if (fi != null) {
					mi.moveTo(fi);

					mi.update();
					return;
				}
			}
		}
		catch (ServiceException e) {
			throw new LogicalTypeException(e);
		}
		finally {
			if (detachedTransaction != null)
				detachedTransaction.rollback();
		}

		// Smart objects unavailable - reassign the containing folder Tree directly
		MdObjectStore store = _factory.getMdFactory().createObjectStore();
		try {
			Root root = UtilMetadata.getJOMAObjectFromLogicalObject(this, store);
			Tree target = (Tree)UtilMetadata.getJOMAObjectFromLogicalObject(targetFolder, store);
			AssociationList al = root.getTrees();
			for (int i=0; i < al.size(); ++i) {
				Tree tree = (Tree)al.get(i);
				String treesPublicType = tree.getPublicType();
				// Only the first folder-type Tree is replaced; any other containing Trees are left
				// unchanged.
				if (treesPublicType.equals("Folder") || treesPublicType.startsWith("Folder.")) {
					al.set(i, target);
					// The whole store is written, and the finally block still disposes it after
					// the return.
					store.updatedMetadataAll();
					return;
				}
			}
			// Reached only when no containing Tree has a folder public type.
			throw new LogicalTypeException("Unable to find a containing Tree " +
				"with the PublicType attribute of \"Folder\" or with the PublicType attribute starting with " +
				"\"Folder.\").");
		} catch (MdException e) {
			throw new LogicalTypeException(e);
		}
		finally {
			store.dispose();
		}
	}

    /**
     * This method is final so the compatibility flags always match the range. It requires
     * _usageVersion to be set already.
     */
    protected final void setCompatibility(UsageVersion oldest, UsageVersion current) {
        _oldest = oldest;
        _current = current;
        _isCompatible = 
        	_usageVersion.isCompatible(_oldest, _current);
		_isReadCompatible =
			_usageVersion.isReadCompatible(_oldest, _current);
	}
	
	protected Factory getFactory() { return _factory; }
	
	/** Uses the name when it is set. */
	public String toString() {
		// Null or empty names fall back to Object.toString.
		if (_name != null && _name.length() > 0)
			return _name;
		return super.toString();
	}
}
