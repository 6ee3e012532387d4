package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.logical.visuals.ConfigContentMappingPanel;
import com.ralnoro.metadata.logical.visuals.ConfigGeneralPanel;
import com.ralnoro.metadata.logical.visuals.FolderContentMappingTabPanel;
import com.ralnoro.metadata.logical.visuals.GeneralPropertyTab;
import com.ralnoro.metadata.logical.visuals.UtilGui;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.workspace.WAPropertyTab;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/** Responsible for producing the logical object from its
 * underlying SoftwareComponent (root folder). 
 * 
 *
 */
public class RootFolderObjectFactory implements ObjectFactoryInterface
{
	/** Belongs to a type. */
    RootFolderType _type;
    
    /** Constructor requires the one type that this factory services. */
    RootFolderObjectFactory( RootFolderType type ) {
        // The type also supplies the owning Factory; see getFactory.
        _type = type;
    }


    /** Create an root folder object as a counterpart to the supplied SAS Metadata
     * root folder object.
     *
     * @param root - underlying SAS Metadata object
     * @return LogicalObjectInterface of the logical object
     */
    public LogicalObjectInterface createItemFromMetadataObject( Root root )
        throws LogicalTypeException, RemoteException
    {
        // NOTE: Sanity check
        if (!isMetadataObjectOfInterest(root))
            throw new IllegalArgumentException(
                "Internal logic error: Not an object of interest " + root.toString() + " .");

        // Create instance of RootFolderLogicalObject.
        return new RootFolderLogicalObject((SoftwareComponent)root,
            _type, _type.getFactory());
    }


    /** This method returns the tab panels that should be displayed into the
     * property dialog.
     *
     * @param root - underlying SAS Metadata object, so you know what to do.
     * @return List of WAPropertyTab, each of which represents a PropertyTab panel in
     * the properties dialog.
     */
    public List getPropertyTabs( 
            LogicalObjectInterface logicalObject, Root root, Config config )
        throws MdException, RemoteException
    {
        // NOTE: Sanity check
        if (!isMetadataObjectOfInterest(root))
            throw new IllegalArgumentException(
                "Internal logic error: Not an object of interest " + root.toString() + " .");
        
        // Should be a RootFolderLogicalObject.
        if( !(logicalObject instanceof RootFolderLogicalObject)) {
            throw new IllegalArgumentException(
                "The object supplied should only be of type RootFolderLogicalObject and not "
                + logicalObject.toString() + " .");
        }

        // Make sure there is a config.
        if (config == null) {
            // A null config is replaced by a default one. Otherwise the caller's config is changed
            // in place by the settings below.
            config = new Config();
        }

        // Don't need this 
        config.setVisible( ConfigGeneralPanel.KEYWORDS, false);
        config.setVisible( ConfigGeneralPanel.CONTEXT, false);
        config.setVisible( ConfigGeneralPanel.RESPONSIBILITIES, false);
        // After save-and-close, the callback refreshes the logical object from this root.
        OurCallback cb = new OurCallback( logicalObject, root );
        config.setCallback(ConfigContentMappingPanel.SAVE_SETTINGS_AND_CLOSE, cb);


        // Create the Tab panels.
        ArrayList<WAPropertyTab> list = new ArrayList<WAPropertyTab>();
        // Icon index 1 is the regular type icon, as defined by Type.getIcon.
        GeneralPropertyTab generalTab = new GeneralPropertyTab( root, TypeInterface.ICON_DEFAULT, config );
        
        generalTab.setMetadataObjectDisplayType( logicalObject.getTypeInterface().getDisplayType());
        generalTab.setIconForType( logicalObject.getTypeInterface().getIcon( TypeInterface.ICON_DEFAULT));
        list.add( generalTab );

        // The cast holds because isMetadataObjectOfInterest has already cast root.
        list.add( new FolderContentMappingTabPanel((SoftwareComponent)root, TypeInterface.ICON_DEFAULT, config));

        return list;
    }

    /** Who owns us? */
    public Factory getFactory()
    {
        return _type.getFactory();
    }


      /** Returns the root folder logical object of the Foundation repository.
     */
    public List getAllObjects(String reposID)  throws MdException,  RemoteException {

        // Holds at most one entry, the root folder built from the Foundation repository's
        // SoftwareComponent.
        List list = new ArrayList();
        
        MdObjectStore myStore  = _type.getFactory().getMdFactory().createObjectStore();

        try {
            
            // Get Foundation, and build a logical object off it.
            SoftwareComponent sc = 
                UtilMetadata.locateSoftwareComponent( UtilMetadata.getFoundationRepositoryID(), myStore);
    
            try {
                list.add( createItemFromMetadataObject(sc) );
            }
            catch( LogicalTypeException lte ) {
                // Wrapped so the method keeps to its declared MdException.
                throw new MdException(lte);
            }
    
        }
        finally {
            // The store is disposed even on failure. The returned logical object is used after its
            // source store is gone.
            myStore.dispose();
        }

        return list;
    }

      
    /**
     * One shared empty array; root folders offer no actions.
     */
    private Action[] EMPTY_ACTION_ARRAY = new Action[0];

    /**
     * Get array containing the actions that should be linked to any gui component to perform actions on
     * the given logical object.
     * @return Action[] as the array of actions to be displayed.
     */
    public Action[] getActions( LogicalObjectInterface logicalObject, Root root, Config config)
    {
        return EMPTY_ACTION_ARRAY;
    }

    /**
     * Get array containing the actions that should be linked to any gui component to perform actions on
     * the given logical objects.
     * @return Action[] as the array of actions to be displayed.
     */
    public Action[] getActions(LogicalObjectInterface logicalObject[], Root mos[],  Config config) 
    {
        return EMPTY_ACTION_ARRAY;
    }


    /** Is the root object a root folder?
       */
    private boolean isMetadataObjectOfInterest( Root root )
        throws RemoteException
    {
        SoftwareComponent sc = (SoftwareComponent)root;

        // It's a root folder if its public type is "RootFolder"
        return sc.getPublicType().equalsIgnoreCase("RootFolder");
    }


   /**
    * This is an inner class because it uses the outer factory's _type to report errors.
    */
   private class OurCallback extends Config.Callback
   {
       private Root _sc;
       private LogicalObjectInterface _rflo;

       OurCallback( LogicalObjectInterface lo, Root sc ) {
           _rflo = lo;
           _sc = sc;
       }

       public void callback(Object obj) throws LogicalTypeException, RemoteException
       {
           // Refresh the object so the UI shows the new settings.
           _rflo.refresh(_sc);

           // need to flush the BIP tree
           try {
               UtilMetadataRemote.flushBIPTree();
           }
           catch( Exception e ) {
               // A flush failure is logged and shown to the user but not rethrown.
               _type.getFactory().error( e, null );

               UtilGui.displayExceptionError(e);
           }
       }
   }
}
