/*
 * Wraps a Transformation metadata object as a logical object whose delete rules depend on the
 * current user's capabilities and on whether the matching smart object still has active sources.
 * The constructor copies the FQID, metadata type and last-updated date from the Transformation
 * once. Those cached values then feed toString and the smart object lookup in isDeleteAllowed and
 * delete. isDeleteAllowed decides whether deletion may be offered. delete asks for confirmation
 * through a Swing dialog when active sources remain and interaction is supported, and deletion
 * itself is done by the base class.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.BaseLogicalObject;
import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.MemberInterface;
import com.ralnoro.metadata.logical.OperationUserInteractionInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.logical.UtilMetadata;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.impl.SASDSVersion;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.services.ServiceException;
import com.ralnoro.workspace.Workspace;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Set;

import javax.swing.JOptionPane;

public class RDMBaseLogicalObject extends BaseLogicalObject implements
        MemberInterface {

    /**
     * Copied at construction; together with the metadata type it is the key used to fetch the
     * smart object.
     */
    private String _jomaFQID;

    private String _jomaCMetadataType;

    /**
     * Kept as the raw metadata string and parsed only when toString runs.
     */
    private String _lastUpdatedAsSasDate;

    private static boolean deleteAllSet = false; // defaulted to false

    private static boolean deleteAll = true;

    public RDMBaseLogicalObject(Transformation trans, TypeInterface ti,
            Factory factory) throws RemoteException {

        super(trans, ti, factory);
        // A RemoteException while reading the identifying fields is rethrown unchecked with the
        // original as its cause, so construction fails rather than leaving these fields unset.
        try {
            _jomaFQID = trans.getFQID();
            _jomaCMetadataType = trans.getCMetadataType();
            _lastUpdatedAsSasDate = trans.getMetadataUpdated();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw (IllegalStateException) new IllegalStateException(
                    e.getMessage()).initCause(e);
        }

    }

    public String toString() {

        StringBuffer buf = new StringBuffer();
        buf.append("name=").append(getName());
        buf.append(", fqid=").append(_jomaFQID); //$NON-NLS-1$
        buf.append(", type=").append(_jomaCMetadataType); //$NON-NLS-1$
        buf.append(", lastModified="); //$NON-NLS-1$
        // A date that fails to parse does not make toString fail; the exception text is printed in
        // place of the date.
        try {
            Date d = UtilMetadata.parseDate(_lastUpdatedAsSasDate);
            buf.append(d.toString());
        } catch (Exception e) {
            buf.append(e.toString());
        }
        return buf.toString();
    }
    
    
    /**
     * @return Indicates if the user is allowed to delete the object.
     * @throws LogicalTypeException
     *            Indicates any metadata exception.
     * @throws RemoteException
     */
    public boolean isDeleteAllowed() throws LogicalTypeException, RemoteException {
        
        boolean superUser = false;

        // Any failure while checking the capability is printed and treated as not having it.
        try {
            superUser = Workspace.getWorkspace().getUserContext().hasCapability(SASDSVersion.PRODUCT_NAME, "DSVCPurgeData");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Holding the purge capability allows deletion regardless of active sources and skips the
        // smart object lookup entirely.
        if( superUser ) {
            return true;
        }
        
        RDMSmartObject smartObj = null;
        GeneralPFSUtilities utils = GeneralPFSUtilities.getInstance();
        // Lookup failures are wrapped as LogicalTypeException so callers only deal with the
        // declared checked types.
        try {
            smartObj = utils.getRDMSmartObject(_jomaFQID, _jomaCMetadataType);
        } catch (IllegalStateException e) {
            throw new LogicalTypeException(e);
        } catch (ServiceException e) {
            throw new LogicalTypeException(e);
        }
        
        Set<RDMRepositoryItem.ItemID> activeSources = smartObj.getActiveSources();
        
        boolean returnedValue = true;

        // With no active sources, deletion needs the unused-artifacts capability; with any active
        // source it is refused for users lacking the purge capability.
        if (activeSources.isEmpty() ) {
            
            boolean canDelete = false;

            try {
                canDelete = Workspace.getWorkspace().getUserContext().hasCapability(SASDSVersion.PRODUCT_NAME, "DSVCDeleteUnUsedArtifacts");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return canDelete;

        } else {
            return false;
        }
        
    }

    
    public boolean isRenameAllowed() throws LogicalTypeException {
        return false;
    }

    public boolean delete(OperationUserInteractionInterface oui)
            throws LogicalTypeException, RemoteException {

        RDMSmartObject smartObj = null;
        GeneralPFSUtilities utils = GeneralPFSUtilities.getInstance();
        try {
            smartObj = utils.getRDMSmartObject(_jomaFQID, _jomaCMetadataType);
        } catch (IllegalStateException e) {
            throw new LogicalTypeException(e);
        } catch (ServiceException e) {
            throw new LogicalTypeException(e);
        }

        Set<RDMRepositoryItem.ItemID> activeSources = smartObj.getActiveSources();
        
        boolean returnedValue = true;
        
        // delete checks no capability itself; with no active sources it hands off to the base
        // class delete at once.
        if (activeSources.isEmpty() ) {
            
            returnedValue = super.delete(oui);
            
        } else if (oui.isUserInteractionSupported()
                  && oui.continueOperationWithPrompting()) {

            // The user is asked only when active sources remain and the operation allows
            // prompting; the message names the smart object. Any answer other than Yes, including
            // closing the dialog, returns false without deleting.
            int option = JOptionPane
                .showConfirmDialog(
                   null, 
                   RBUtil.formatMessage("RDMBaseLogicalObject.delete.fmt.txt",
                           new Object[] {smartObj.getName()}),
                   RB.getStringResource("RDMBaseLogicalObject.delete.title.txt"), 
                   JOptionPane.YES_NO_OPTION);

            if (option != JOptionPane.YES_OPTION ) {
                return false;
            }

            returnedValue = super.delete(oui);

        } else {
            
            // Operations that cannot prompt delete even when active sources remain, without
            // confirmation.
            returnedValue = super.delete(oui);

        }

        return returnedValue;

    }

}
