package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.workspace.Workspace;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * Resource item factory
 * 
 * Creates and defines operations on the logical RDM resource items
 */
public class ResourceObjectFactory extends RDMBaseObjectFactory implements
		ObjectFactoryInterface {

	/**
	 * Package-private constructor.
	 * 
	 * @param type
	 *            the type descriptor that defines the physical structure.
	 */
	ResourceObjectFactory(ResourceTransportable type) {
		super(type);
	}

	/**
	 * Get actions for the logical object.
	 * 
	 * @param item
	 *            the logicial object.
	 * @param mo
	 *            the metadata object.
	 * @param config
	 *            the configuration parameter.
	 * @return an array of Actions.
	 */
	public Action[] getActions(LogicalObjectInterface item, Root mo,
			Config config) {
		// Both flags start false, so a failure reading capabilities hides the edit and view
		// actions instead of failing the menu.
		boolean canEdit = false, canView = false;

		// set the capability flags:
		try {
			canEdit = Workspace.getWorkspace().getUserContext().hasCapability(
					"Decision Services 5.5", "DSVCEditResource");
			canView = Workspace.getWorkspace().getUserContext().hasCapability(
					"Decision Services 5.5", "DSVCViewContentXML");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Frame frame = getFactory().getFrame();
		List actionList = new ArrayList();

		// set the right actions
		if (item instanceof ResourceLogical) {
			try
			{
				if(canEdit) actionList.add(new EditSystemResourceAction(frame,
						item, mo, this, config));
			}catch(Exception e){
				e.printStackTrace();
			}
			if (canView) {
				actionList.add(new ActionViewContent(frame, item, mo, this, config));
			}
		} else 
		{
			new StringBuffer();
            if (RDMDirectory.isRDMRepositoryFolder(mo))
            {
            	try{
            		// Building this menu stores the folder name in the shared static _repName.
            		// ResourceImportListener.updateObjects then uses it as the repository for
            		// every imported resource instead of each item's target path.
            		_repName = mo.getName();
            	}catch(Exception e){
            		e.printStackTrace();
            	}
                if(canEdit)
                {
                    actionList.add(new NewSystemResourceAction(frame, item, mo,
                            this, config));
                }
                
            }
		}
		// Copied to a typed array; with no capabilities the array is empty.
		Action[] actions = new Action[actionList.size()];
		for (int i = 0; i < actionList.size(); i++) 
		actions[i] = (Action) actionList.get(i);
		return actions;
	}

	 /**
     * Factory method that creates logical Resource item.
     * 
     * @param mo the metadata object. 
     * @return the resource item.
     */
    public LogicalObjectInterface createItemFromMetadataObject(Root mo) throws RemoteException
    {
        // Checked before the cast, so an unrelated metadata object fails with a message instead of
        // a ClassCastException.
        if (!isObjectOfInterest(mo))
            throw new IllegalArgumentException("Internal logic error: Not an object of interest " + mo.toString() + ".");
        return new ResourceLogical((Transformation)mo, _type, _factory);
    }
	 /** Default version id */
	private static final long serialVersionUID = 1L;

}
