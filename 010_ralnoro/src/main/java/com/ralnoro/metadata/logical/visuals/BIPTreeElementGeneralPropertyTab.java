package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;

import java.rmi.RemoteException;

/**
 * The General tab of an object kept in a folder: its location is the containing folder and its
 * type is shown with the logical type's name and icon.
 */
public class BIPTreeElementGeneralPropertyTab extends GeneralPropertyTab {
	private static final long serialVersionUID = 1L;

	public BIPTreeElementGeneralPropertyTab(Root root, Tree containingTree, int iconType, TypeInterface type, Config config) throws RemoteException {
		super(root, iconType, config);
		setLocation(containingTree);
		if (type != null) {
			setMetadataObjectDisplayType(type.getDisplayType());
			setIconForType(type.getIcon(iconType));
		}
	}
}
