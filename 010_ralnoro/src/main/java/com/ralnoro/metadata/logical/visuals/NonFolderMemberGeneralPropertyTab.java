package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * The General tab of an object that is not kept in a folder.
 */
public class NonFolderMemberGeneralPropertyTab extends GeneralPropertyTab {
	private static final long serialVersionUID = 1L;

	public NonFolderMemberGeneralPropertyTab(Root root, int iconType, TypeInterface type, Config config) throws RemoteException {
		super(root, iconType, config);
		if (type != null) {
			setMetadataObjectDisplayType(type.getDisplayType());
			setIconForType(type.getIcon(iconType));
		}
	}
}
