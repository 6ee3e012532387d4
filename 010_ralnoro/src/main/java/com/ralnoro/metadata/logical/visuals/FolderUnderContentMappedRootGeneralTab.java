/*
 * Asks for a folder name and, on OK, has the platform create the folder at once. It fetches the
 * parent's smart object and calls makeSubfolder on it, then stores the new folder in the container
 * for the caller.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.FolderInterface;
import com.ralnoro.metadata.logical.ObjectContainer;
import com.ralnoro.metadata.logical.UtilPlatformServices;
import com.ralnoro.services.ServiceException;
import com.ralnoro.workspace.WAPropertyTab;

import java.awt.FlowLayout;
import java.rmi.RemoteException;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * General tab of the New Folder wizard under a content-mapped root: OK makes the sub-folder
 * through the platform and puts the new folder in the container.
 */
class FolderUnderContentMappedRootGeneralTab extends WAPropertyTab {
	private static final long serialVersionUID = 1L;

	private final FolderInterface _parent;
	private final ObjectContainer _container;
	private final JTextField _name = new JTextField(30);

	FolderUnderContentMappedRootGeneralTab(FolderInterface parent, Factory factory, ObjectContainer container) {
		_parent = parent;
		_container = container;
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(new JLabel("Name:"));
		add(_name);
	}

	public void onParentOK() {
		try {
			// getSmartObject with an id and a type passes no public type, so the object is always
			// fetched by id. Anything other than a platform folder fails the cast with a
			// ClassCastException, which is not caught here.
			com.ralnoro.services.information.metadata.FolderInterface folder = (com.ralnoro.services.information.metadata.FolderInterface) UtilPlatformServices.getSmartObject(_parent.getID(), "Tree");
			_container.setObject(folder.makeSubfolder(_name.getText().trim()));
		} catch (ServiceException | RemoteException e) {
			// When the fetch or the folder creation fails, setObject is never reached, so the
			// container gets no folder.
			UtilGui.displayError(e.getMessage());
		}
	}
}
