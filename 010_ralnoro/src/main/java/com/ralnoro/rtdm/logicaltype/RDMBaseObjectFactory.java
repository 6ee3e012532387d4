/*
 * Base object factory that builds the context-menu actions and property tabs for these logical
 * objects. getActions reads the content-viewing capability once, then adds actions by the logical
 * object's class: a view-content action for flows, resources, variables, events and activities
 * when allowed, an edit action for resources, and an export action for events when the user holds
 * that capability. For any other object it only records the folder name in the static _repName
 * when the root is a repository folder. getPropertyTabs returns a general tab followed by an
 * extended-attributes tab.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.BaseObjectFactory;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.visuals.BIPTreeElementGeneralPropertyTab;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.logical.visuals.ConfigGeneralPanel;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.rtdm.smartobj.impl.SASDSVersion;
import com.ralnoro.wadmin.visuals.WAExtAttrPropertyTab;
import com.ralnoro.workspace.WAPropertyTab;
import com.ralnoro.workspace.Workspace;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public abstract class RDMBaseObjectFactory extends BaseObjectFactory implements
		ObjectFactoryInterface {
	private static final long serialVersionUID = 1L;

	protected String _options;

	/**
	 * Name that a folder's parent must have for isRTDMRepositoryFolder to count the folder as a
	 * repository folder.
	 */
	protected static final String _RTDMRootFolderName = SASDSVersion.PRODUCT_NAME;

	protected static final String _RTDMTopFolderName = "SAS Decision Services";
	protected static final String _PreRTDMFolderName = "Decision Services 6.2";
	protected static final String _PPreRTDMFolderName = "Decision Services 5.6";
	protected static final String _PPPreRTDMFolderName = "Decision Services 5.5";
	/**
	 * Static, so the last repository folder name seen by any factory instance is shared by all of
	 * them; it stays empty until getActions sees such a folder.
	 */
	protected static String _repName = "";

	RDMBaseObjectFactory(RDMBaseLogicalType type) {
		super(type);
	}

	public Action[] getActions(LogicalObjectInterface logicalObject, Root root,
			Config config) {

		boolean canView = false;

		try {
			// Checked once up front; a failure is printed and hides the view action for every
			// object type.
			canView = Workspace.getWorkspace().getUserContext().hasCapability(SASDSVersion.PRODUCT_NAME, "DSVCViewContentXML");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Frame frame = getFactory().getFrame();

		List actionList = new ArrayList();

		// create an action based on object type
		if (logicalObject instanceof FlowLogical) {
			if( canView ) {
				actionList.add(new ActionViewContent(frame, logicalObject, root, this, config));
			}
		} else if (logicalObject instanceof ResourceLogical) {
			// The edit action is added for resources with no capability check, ahead of the view
			// action.
			actionList.add(new EditSystemResourceAction(frame, logicalObject, root, this, config));
			if( canView ) {
				actionList.add(new ActionViewContent(frame, logicalObject, root, this, config)); 
			}
			
		} else if (logicalObject instanceof VariableLogical) {
			if( canView ) {
				actionList.add(new ActionViewContent(frame, logicalObject, root, this, config));
			}
		} else if (logicalObject instanceof EventLogical) {
			
			boolean canExport = false;

	        try {
	            // Events need a separate export capability, checked only in this branch; a failure
	            // is printed and omits the export action.
	            canExport = Workspace.getWorkspace().getUserContext().hasCapability(SASDSVersion.PRODUCT_NAME, "DSVCExportWsdl");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        if( canExport ) {
	        	actionList.add(new ExportEventAction(frame, logicalObject, root, this, config));
	        }
	        
	        if( canView ) {
	        	actionList.add(new ActionViewContent(frame, logicalObject, root, this, config));
			}
	        
		} else if (logicalObject instanceof ActivityLogical) {
			if( canView ) {
				actionList.add(new ActionViewContent(frame, logicalObject, root, this, config));
			}
		} else {				
			StringBuffer bufFolderName = new StringBuffer();
			if (RDMDirectory.isRDMRepositoryFolder(root)) {
				// remember the repository name of the selected repository folder
				try {
					// A failure reading the name is printed and leaves _repName unchanged.
					_repName = root.getName();
				} catch (Exception e ) {
					e.printStackTrace();
				}
			}
		}

		// copy list to array, since need to return Action array objects
		Action[] actions = new Action[actionList.size()];
		// The list is untyped, so each element is cast back to Action while copying; an object of
		// no listed class yields an empty array.
		for (int i = 0; i < actionList.size(); i++) {
			actions[i] = (Action) actionList.get(i);
		}

		return actions;
	}

	/**
	 * 
	 * @param root
	 * @return flag to indicate if this folder is a top level rtdm folder
	 */
	protected boolean isRTDMRepositoryFolder(Root root, StringBuffer bufFolderName) {
		boolean retVal = false;

		// Only Tree roots qualify: a folder counts when its direct parent is named
		// _RTDMRootFolderName, and its own name is then appended to the caller's buffer. Remote or
		// metadata errors are printed and give false.
		if (root instanceof Tree) {
			try {
				Tree rootParent = ((Tree) root).getParentTree();

				// this folder is rtdm repository folder
				if (null != rootParent
						&& rootParent.getName().equals(_RTDMRootFolderName)) {
					retVal = true;
					bufFolderName.append(root.getName());
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (MdException e) {
				e.printStackTrace();
			}
		}

		return retVal;
	}

	/**
	 * getPropertyTabs - Gets the property tabs for this logical object factory
	 * 
	 * @param complexRpt
	 *            the transformation
	 * @param config
	 *            configuration for this object
	 */
	public List getPropertyTabs(LogicalObjectInterface logicalObject,
			Root complexRpt, Config config) throws RemoteException {
		Config lconfig = config;
		// A missing config is replaced by a new one so the help and name settings below can always
		// be applied.
		if (lconfig == null) {
			lconfig = new Config();
		}

		//setup help for the General tab
		if (lconfig.getInitValue(ConfigGeneralPanel.HELP_PRODUCT, null) == null)
			lconfig.setInitValue(ConfigGeneralPanel.HELP_PRODUCT, "bimanager");
		if (lconfig.getInitValue(ConfigGeneralPanel.HELP_TOPIC, null) == null)
			lconfig.setInitValue(ConfigGeneralPanel.HELP_TOPIC,
					"bim_generaltab");

		//do not allow to change the name of the flow
		lconfig.setEnabled(ConfigGeneralPanel.NAME, false);

		ArrayList list = new ArrayList();

		// The cast requires complexRpt to be a Transformation; its first tree, or null when
		// listing the trees throws MdException, is passed to the general tab.
		Transformation tra = (Transformation) complexRpt;
		Tree tree = null;

		try {
			tree = (Tree) tra.getTrees().get(0);

		} catch (MdException e) {
			tree = null;
		}

		BIPTreeElementGeneralPropertyTab generalTab = new FlowPropertyTab(
				complexRpt, tree, 1, _type,
				lconfig, tra);
		list.add(generalTab);

		WAPropertyTab extAttrTab = new WAExtAttrPropertyTab(tra);
		// The extended-attributes tab gets its title from the resource bundle.
		extAttrTab.setName(RB.getStringResource("ObjectFactory.ExtAttrTabName.txt")); //$NON-NLS-1$
		list.add(extAttrTab);

		return list;
	}
}
