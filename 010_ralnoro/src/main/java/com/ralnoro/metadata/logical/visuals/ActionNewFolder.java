package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.FolderInterface;
import com.ralnoro.metadata.logical.UtilMetadata;
import com.ralnoro.metadata.logical.UtilMetadataRemote;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.util.UsageVersion;
import com.ralnoro.workspace.WAWizardDialog;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;

import javax.swing.Icon;

/** Requests that a new folder be created. */
public class ActionNewFolder extends ActionNewFolderAbstract {
	
	private static final long serialVersionUID = 1L;

	public ActionNewFolder(FolderInterface parent, Frame frame, Factory factory, Config config) {
		
		super(parent, frame, factory, config);
	}
	
	static final String TEMP_FOLDER_NAME = " BIM Folder";
	static final UsageVersion CURRENT_FOLDER_VERSION = new UsageVersion(1,0);
	
	public void actionPerformed(final ActionEvent evt) {
		
		String reposID = UtilMetadata.get8CharReposidFromFQID(_parent.getID());
		// With no repository ID the action silently does nothing.
		if(reposID == null) return;

		

		try {

			// The tree is created in its own store. The parent lookup and the refresh below use
			// that store so that dispose() releases them all.
			Tree newTree = (Tree) UtilMetadata.createANewComplexObjectInANewStore(TEMP_FOLDER_NAME, "Tree", reposID);
			
			// The new tree lives in its own store, which is disposed when done.
			MdObjectStore store = (MdObjectStore) newTree.getObjectStore();

			newTree.setTreeType("BIP Folder");
			newTree.setPublicType("Folder");
			
			//Remember what version is being created.
			newTree.setUsageVersion(CURRENT_FOLDER_VERSION.encode());  
			
			// The store is disposed whether the wizard is cancelled, the update fails or linking
			// throws.
			try{

				NewFolderWizard wizard = new NewFolderWizard(_parent, newTree);
				wizard.show();

				boolean added = false;
				// Only a wizard return value of 1 writes anything; otherwise the new tree is just
				// discarded with the store.
				if(wizard.getReturnValue() == 1) {

					// The wait cursor is reset in the finally block, even when the update throws
					// MdException.
					_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					try {
						// Now link to parent
						Root parentJOMAObject = (Root) UtilMetadata.locateExistingObject(store, _parent.getTypeInterface().getMetadataType(), _parent.getID());
						
						if(_parent.isRoot()){
							// Add the Tree to this Root (The Root is a Software Component Definition to which
							// zero or more BIP Folder/Tree may be attached).
							newTree.getSoftwareComponents().add(parentJOMAObject);  // Root.
							
						}else {
							//	Parent must be a BIP Tree.
							newTree.setParentTree((Tree)parentJOMAObject);
						}
						
						// The update runs only after the parent link is set, so the link is
						// written together with the tree.
						newTree.updateMetadataAll();
						
						// Refresh new object to add it to the store as a regular metadata object.
						newTree = (Tree)UtilMetadata.locateExistingObject(store,"Tree", newTree.getFQID()); 
						// This is set only after the update and refresh succeed. After an
						// MdException no visual link or cache flush happens.
						added = true;
				
					} catch (MdException mde) {
						UtilGui.displayMdException(mde);
					} finally {
						_frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}

				if(added){
					
					// This runs before store.dispose() in the finally block, while the refreshed
					// tree's store is still open.
					linkNewTreeToParentVisual(newTree);
					
					// A folder added under a root requires any caching of the folder hierarchy to be flushed.
					if(_parent.isRoot()){
						// clean up cache.
						try {
							// A flush failure is logged and shown, but the folder stays added.
							UtilMetadataRemote.flushBIPTree();
						} catch (Exception ex) {
							_factory.error(ex, null);
							UtilGui.displayExceptionError(ex);
						}
					}
				}//end if added

			} finally {
				store.dispose();
			}
		} catch (RemoteException re) {
			// Remote failures from creation, the wizard or linking end here; the store has already
			// been disposed if it was created.
			UtilGui.displayRemoteException(re);
		} 
	}

	private class NewFolderWizard extends WAWizardDialog {
		private static final long serialVersionUID = 1L;
		
		public NewFolderWizard(FolderInterface parentNode, Tree newTree) throws RemoteException 
		{
			super(_frame, true);
			String strTitle = RB.getStringResource("NFW.title.txt");
			Icon icon = Images.getNameDescriptionWizardImage();
			setTitle(strTitle);

			// =============================================================================
			// General Panel
			// =============================================================================

			addTab(RB.getStringResource("COM.GPV.Tab.txt"), RB.getStringResource("COM.GPV.Tab.txt"), new FolderGeneralTabPanel(parentNode, newTree,  0), "gen", icon,true);

			// =============================================================================
			// Content Mapping
			// =============================================================================
			
			if (parentNode.isRoot()) 
				addTab(RB.getStringResource("FCMTP.Tab.txt"), RB.getStringResource("FCMTP.Tab.txt"), new FolderContentMappingTabPanel(newTree, 0, _config), "cm", icon, true);
		}

	}//end NewFolderWizard
	
}
