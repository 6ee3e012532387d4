/*
 * Builds a read-only tab for an object of unknown type as a grid of four labels. GridLayout with
 * zero rows and two columns adds rows as needed and fills each row left to right, so the name with
 * the type's default icon sits beside the display type, which carries the metadata type in
 * parentheses, and the folder name sits beside the description.
 */
package com.ralnoro.metadata.logical.unknown;

import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.workspace.WAPropertyTab;

import java.awt.GridLayout;
import java.rmi.RemoteException;

import javax.swing.JLabel;

/** The General tab of an object of unknown type: name, type, folder and description, read only. */
@SuppressWarnings("serial")
class GeneralTabPanel extends WAPropertyTab {
	GeneralTabPanel(Root root, Tree tree, UnknownLogicalObject object, UnknownType type, Config config) throws MdException, RemoteException {
		super();
		setLayout(new GridLayout(0, 2, 6, 6));
		add(new JLabel(object.getName(), type.getIcon(TypeInterface.ICON_DEFAULT), JLabel.LEFT));
		add(new JLabel(type.getDisplayType() + " (" + root.getCMetadataType() + ")"));
		// A null tree shows as an empty label, and so does a null description below, so every cell
		// of the grid is still filled.
		add(new JLabel(tree == null ? "" : tree.getName()));
		add(new JLabel(root.getDesc() == null ? "" : root.getDesc()));
	}
}
