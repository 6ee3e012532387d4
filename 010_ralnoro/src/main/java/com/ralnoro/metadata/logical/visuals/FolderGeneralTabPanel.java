/*
 * Collects a name and a description for a folder being created. On OK it copies them onto the Tree
 * passed in; this tab itself writes nothing to the server.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.FolderInterface;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.workspace.WAPropertyTab;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * General tab of the New Folder wizard: the name and description given to the new folder.
 */
class FolderGeneralTabPanel extends WAPropertyTab {
	private static final long serialVersionUID = 1L;

	private final Tree _tree;
	private final JTextField _name = new JTextField(30);
	private final JTextField _desc = new JTextField(30);

	FolderGeneralTabPanel(FolderInterface parent, Tree newTree, int iconType) {
		_tree = newTree;
		setLayout(new GridBagLayout());
		// The labels have weightx 0 and the fields have weightx 1, so widening the dialog
		// stretches only the text fields.
		add(new JLabel("Name:"), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
		add(_name, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
		add(new JLabel("Description:"), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
		// Only the description row has weighty 1, so spare height collects below it and both rows
		// stay at the top.
		add(_desc, new GridBagConstraints(1, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
	}

	/** Names the new folder; the wizard's action writes it. */
	public void onParentOK() {
		try {
			// The name is trimmed, so " Sales " becomes "Sales". The description is kept exactly
			// as typed.
			_tree.setName(_name.getText().trim());
			_tree.setDesc(_desc.getText());
		} catch (MdException | RemoteException e) {
			// A setter failure is shown in a message and is not thrown on.
			UtilGui.displayError(e.getMessage());
		}
	}
}
