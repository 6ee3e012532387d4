package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.RootFolderInterface;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/** This class provides a logical representation for one root folder.
 * 
 * A root folder is the top-level folder for a stand-alone repository,
 * represented in JOMA by a SoftwareComponent object.
 * <p>
 * This class is only used on the top level. The associated metadata object
 * is the SoftwareComponent of the repository.
 * 
 */
class RootFolderLogicalObject extends LogicalObject implements FolderInterface {

    /** Builds the logical object from the repository's SoftwareComponent. */
    RootFolderLogicalObject(
        SoftwareComponent sc, TypeInterface type, Factory factory )
    throws LogicalTypeException, RemoteException {
        super( sc, type, factory );
        // The content-mapped flag is read only once the base object is built, so it reflects sc
        // from the start; a mapping-model load failure surfaces here as LogicalTypeException.
        setDetails(sc);
    }


    /* ****************************************************************************
     *
     * Private & protected methods.
     *
     ******************************************************************************/


     /**
      * Set details in this object based on JOMA SoftwareComponent as follows:
      * 1) Set the content mapped flag based on the backing type
      * of the folder content mapping.
      * 
      * @param sc SoftwareComponent object.
      */
    private void setDetails(SoftwareComponent sc) 
        throws LogicalTypeException, RemoteException {

        // Determine whether is content mapped (backing type 0 means not mapped).
        FolderContentMappingModel fcmm = new FolderContentMappingModel(sc);
        try {
            fcmm.loadMetadata();
        }
        catch( MdException me ) {
            // MdException is wrapped so that callers only see the two checked exceptions the
            // method declares.
            throw new LogicalTypeException(me);
        }
        // Any nonzero backing type counts as mapped; a backing type of 0 gives false.
        _isContentMapped = (fcmm.getBackingType() != FolderContentMappingModel.NOT_MAPPED);
        
    }

    /**
     * False until setDetails runs; refresh recomputes it from the new SoftwareComponent.
     */
    private boolean _isContentMapped = false;


    /**
     * Once true, isCreateChildAllowed answers from the cache for the life of this object; refresh
     * does not reset it.
     */
    private boolean _isCreateChildTested = false;

    private boolean _isCreateChildAllowed = false;


    /* ****************************************************************************
     *
     * Override base methods.
     *
     ******************************************************************************/


     /**
     * Checks if this folder may be moved. A root folder never may.
     * @return boolean <br />
     */
    public boolean isMoveAllowed() {
        return false;
    }

    /**
     * Checks if this folder may be moved to the given folder. A root folder never may.
     * @param folderInterface The FolderInterface to move to.
     * @return boolean <br />
     */
    public boolean isMoveAllowed(FolderInterface folderInterface) {
        return false;
    }

    /** Override - remove a top-level folder? never.
      * 
      * @return false
      */
    public boolean isDeleteAllowed() throws LogicalTypeException {
        return false;
    }


    public boolean ischeckOutAllowed()  throws LogicalTypeException{
        return false;
    }


    /** Override - allow view in update mode? makes no sense
      */
    public boolean isFetchAllowed() throws LogicalTypeException {
        return false;
    }


    /** Override - is rename allowed? makes no sense
      */
    public boolean isRenameAllowed() throws LogicalTypeException {
        return false;
    }

    
    /** Override - is export allowed? yes
     */
    public boolean isExportAllowed() throws LogicalTypeException {
        return true;
    }


    /** Is the name in front of us valid? Not supported for a root folder.
     * 
     * @param name we are to check if valid?
     * @return never returns.
     */
    public boolean isValidName( String name )  throws LogicalTypeException {
        // Root folders have no name check; any call throws.
        throw new UnsupportedOperationException();
    }


    /** Refresh with class Root instead of the usual SoftwareComponent class.
     * 
     *  The supplied root must be a SoftwareComponent.
     *  
     *  @throws LogicalTypeException if problem occurs.
     *  @throws RemoteException if problem occurs.
     */
    public void refresh( Root root ) throws LogicalTypeException, RemoteException {
        // Only a SoftwareComponent is accepted, so the cast below cannot fail.
        if( !(root instanceof SoftwareComponent ) ) {
            throw new LogicalTypeException("Logic error: can only call refresh on the RootFolderLogicalObject with a SoftwareComponent.");
        }

        // Update references to anything within the JOMA object that may have changed.
        setDetails( (SoftwareComponent) root );
    }


    /* ****************************************************************************
     *
     * Public methods.
     *
     ******************************************************************************/


    // --------------------------------------------------
    // Simple interface support
    // --------------------------------------------------

    /** Does the given name exists for a child folder of this folder?
     * 
     * @return 0 if it does not exist, 1 if it exists as a child folder,
     *         2 if it exists in a subfolder
     */
    public int childFolderExists( String folderName ) 
        throws LogicalTypeException, RemoteException {
        
        // Create a temporary object store since we need a JOMA object, and
        // don't want to touch the model the framework is using.

        MdObjectStore tempMos = Factory.getInstance().getMdFactory().createObjectStore();

        // Declared outside the try so finally can roll back only a transaction that was obtained.
        // It stays null when a direct child matches.
        UtilPlatformServices.DetachedTransaction dt = null;
        try {

            // This JOMA object lives in tempMos, which is disposed in finally, so it must not
            // escape this method.
            SoftwareComponent sc = ( SoftwareComponent )
                UtilMetadata.getJOMAObjectFromLogicalObject( this, tempMos );

            // ----------------------------------------
            // Is it a top-level folder within this SoftwareComponent?
            // ----------------------------------------

            List folders = UtilMetadata.getChildTreesFromSoftwareComponent( sc );

            Iterator it = folders.iterator();
            while (it.hasNext()) {
                Tree folder = ( Tree ) it.next();
                // The comparison ignores case, so "Reports" matches "reports". A direct child
                // match returns 1 even if a deeper folder has the same name.
                if (folder.getName().equalsIgnoreCase(folderName)) {
                    return 1;
                }
            }

            // ----------------------------------------
            // Is it a subfolder within any of the children folders?
            // ----------------------------------------
            dt = UtilPlatformServices.getDetachedTransaction();

            // A null smart object is turned into a ServiceException and then rethrown as
            // LogicalTypeException.
            com.ralnoro.services.information.metadata.FolderInterface f =
                ( com.ralnoro.services.information.metadata.FolderInterface )
                    dt.getSmartObject( sc );
            if (f == null)
                throw new ServiceException( 
                    "Could not obtain folder smart object for " + sc.getFQID());
            
           // A deeper match gives 2 and no match gives 0.
           return f.hasDuplicateSubfolder( folderName )
               ? 2
               : 0;
        }
        catch( MdException me ) {
            throw new LogicalTypeException(me);
        }
        catch( ServiceException se ) {
            throw new LogicalTypeException(se);
        }
        finally {
            // The transaction is only read from, so it is always rolled back. The temporary store
            // is disposed on every path.
            if (dt != null)
                dt.rollback();
            tempMos.dispose();
        }            
    }

    public boolean isEmpty() throws LogicalTypeException,  RemoteException {
        UtilPlatformServices.DetachedTransaction dt = null;
        try {
            dt = UtilPlatformServices.getDetachedTransaction();
            // The smart object is looked up from this logical object, not from a JOMA object.
            RootFolderInterface rfi = (RootFolderInterface)dt.getSmartObject(this);
            return rfi.isEmpty();
        }
        catch( ServiceException se ) {
            throw new LogicalTypeException(se);
        }
        finally {
            if (dt != null)
                dt.rollback();
        }    
    }

    /** Get the flag that gets set by a mapping model.
     * 
     */
    public boolean isContentMapped() {
        return _isContentMapped;
    }

    /** Always returns the same boolean value as counterpart isContentMapped() method.
     */
    public boolean isContentBacked() {
        // Backed and mapped always share the one flag set in setDetails.
        return _isContentMapped;
    }

    /** Not used. 
     */
    public boolean isCustomRepositoryRoot() {
        return false;
    }

    /** Truly IS a root. */
    public boolean isRoot() {
        return true;
    }
    
    public boolean isRootFolder() {
    	return false;
    }

    /** Not part of top level folders. */
    public boolean isTopLevel() {
        return false;
    }


    /** Not a system folder. */
    public boolean isSystem() {
        return false;
    }

    /** Can create child folder?
     * 
     * @return true if a child folder may be created.
     */
    public boolean isCreateChildAllowed()
        throws LogicalTypeException, RemoteException {
            
        // The tested flag is set before the checks run, so if a check throws, later calls return
        // false without retrying.
        if (!_isCreateChildTested) {
            
            _isCreateChildTested = true;

            // Do we have permissions at the repository level first?
            boolean hasWriteMemberPermissionOnRepository = 
                _factory.getWriteAllowedOnRepository(this );
            
            // Skips the smart-object lookup when the repository already denies write.
            if (!hasWriteMemberPermissionOnRepository) {
                
                // quit early - don't  do more work
                _isCreateChildAllowed = false;
            }

            else {
                // Get the smart object and check permissions.
                UtilPlatformServices.DetachedTransaction dt = null;
                try {
                    dt = UtilPlatformServices.getDetachedTransaction();

                    // Get the smart version of this folder.
                    RootFolderInterface sfi = (RootFolderInterface)dt.getSmartObject( this );

                    // The cached answer is whether the smart folder grants the "WriteMetadata"
                    // permission.
                    _isCreateChildAllowed = sfi.isAuthorized("WriteMetadata");
                }
                catch( ServiceException se ) {
                    throw new LogicalTypeException(se);
                }
                finally {
                    if (dt != null)
                        dt.rollback();
                }
            }
        }
            
        return _isCreateChildAllowed;
    }

}
