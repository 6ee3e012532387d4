/*
 * Base for the new-folder actions. The constructor stores the parent, frame, factory and config,
 * and sets the menu label, mnemonic, icon and tooltip. Subclasses run the wizard and then announce
 * the new folder through a property change.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.FolderInterface;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.remote.Tree;

import java.awt.Frame;
import java.rmi.RemoteException;

import javax.swing.AbstractAction;
import javax.swing.Action;

abstract class ActionNewFolderAbstract extends AbstractAction implements NewObjectActionInterface{
	
	private static final long serialVersionUID = 1L;

	protected Factory _factory;
	protected Config _config;
	protected Frame _frame;
	protected FolderInterface _parent;

	protected ActionNewFolderAbstract(FolderInterface parent, Frame frame, Factory factory, Config config) {
		_parent = parent;
		_frame = frame;
		_factory = factory;
		// A null config is replaced here, so subclasses can use _config without checking it.
		if(config == null) config = new Config();
		_config = config;
		
		UtilGui.setLabelAndMnemonicOnAction(this, RB.getStringResource("ANFA.CtxtMenuItm.txt"));
		
		putValue(Action.SMALL_ICON, Images.getNewFolderIcon16());
		putValue(Action.SHORT_DESCRIPTION, RB.getStringResource("ANFA.ToolTip.txt"));
		
	}

	protected void linkNewTreeToParentVisual(Tree newTree) throws RemoteException {
		
			try {
				// The logical object is looked up through Factory.getInstance(). If that throws a
				// LogicalTypeException, the error is shown and no folder-added event is fired.
				LogicalObjectInterface loi = Factory.getInstance().getObject(newTree);
				firePropertyChange(Factory.EVENT_FOLDER_ADDED, null, loi);
			} catch (LogicalTypeException e) {
				UtilGui.displayExceptionError(e);
			}

	}

	public String getActionLabel(){
		return RB.getStringResource("ANFA.NewMenuLabel.txt");
	}

}
