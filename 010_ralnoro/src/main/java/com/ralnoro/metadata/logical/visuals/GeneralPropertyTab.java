/*
 * Shows a metadata object's name, description, type and folder path, and writes edits back on OK.
 * A Config can disable the name field and supply the help product and topic. Subclasses change the
 * location, type and icon after this constructor runs. OK writes to the server only when a field
 * actually changed.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.workspace.HelpClassLoader;
import com.ralnoro.workspace.WAPropertyTab;
import com.ralnoro.workspace.Workspace;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The General tab of the Properties dialog: name, description, type and location of a metadata
 * object. OK saves a changed name (when the NAME field is enabled) and description.
 */
public class GeneralPropertyTab extends WAPropertyTab {
	private static final long serialVersionUID = 1L;

	protected Root _root;
	protected Config _config;
	private final JTextField _name = new JTextField(30);
	private final JTextArea _desc = new JTextArea(4, 30);
	private final JLabel _type = new JLabel();
	private final JLabel _location = new JLabel();

	public GeneralPropertyTab(Root root, int iconType, Config config) throws RemoteException {
		_root = root;
		// With no config, every key reads as enabled with no initial values, so the name can be
		// edited and no Help button is made.
		_config = config == null ? new Config() : config;
		setName(RB.getStringResource("COM.GPV.Tab.txt"));
		_name.setText(root.getName());
		_name.setEnabled(_config.isEnabled(ConfigGeneralPanel.NAME));
		_desc.setText(root.getDesc());
		_desc.setLineWrap(true);
		_type.setText(root.getPublicType());
		// Only a Tree shows its own path here. Any other object shows / until a subclass calls
		// setLocation.
		setLocation(root instanceof Tree ? (Tree) root : null);

		setLayout(new GridBagLayout());
		// addRow returns the next free row, so the four rows take rows 0 to 3 and the Help button
		// goes in row 4.
		int y = 0;
		y = addRow(y, "Name:", _name);
		y = addRow(y, "Description:", new JScrollPane(_desc));
		y = addRow(y, "Type:", _type);
		y = addRow(y, "Location:", _location);
		final Object product = _config.getInitValue(ConfigGeneralPanel.HELP_PRODUCT, null);
		final Object topic = _config.getInitValue(ConfigGeneralPanel.HELP_TOPIC, null);
		if (product != null && topic != null && Workspace.getWorkspace() != null) {
			JButton help = new JButton("Help");
			help.addActionListener(e -> Workspace.getWorkspace().showHelp(product.toString(), topic.toString(),
					GeneralPropertyTab.this, HelpClassLoader.getInstance(GeneralPropertyTab.this.getClass())));
			// weighty 1 puts spare height into this last row, and SOUTHEAST pins the button to the
			// bottom right.
			add(help, new GridBagConstraints(1, y, 1, 1, 0, 1, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
		}
	}

	private int addRow(int y, String label, java.awt.Component c) {
		add(new JLabel(label), new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
		add(c, new GridBagConstraints(1, y, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
		return y + 1;
	}

	/** Shows the folder path of the tree as the location. */
	protected void setLocation(Tree tree) throws RemoteException {
		StringBuilder path = new StringBuilder();
		try {
			// Walks up through getParentTree and puts each name in front of the path. For example,
			// B inside A inside R gives /R/A/B. A null tree leaves the path empty, which is shown
			// as /.
			for (Tree t = tree; t != null; t = t.getParentTree())
				path.insert(0, "/" + t.getName());
		} catch (MdException e) {
			// The MdException is wrapped so that callers only have to handle RemoteException.
			throw new RemoteException(e.getMessage(), e);
		}
		_location.setText(path.length() == 0 ? "/" : path.toString());
	}

	public void setMetadataObjectDisplayType(String displayType) {
		_type.setText(displayType);
	}

	public void setIconForType(Icon icon) {
		_type.setIcon(icon);
	}

	/** Saves a changed name and description to the metadata server. */
	public void onParentOK() {
		try {
			boolean changed = false;
			// A disabled name field is never saved, even when its text differs from the object's
			// name.
			if (_name.isEnabled() && !_name.getText().equals(_root.getName())) {
				_root.setName(_name.getText());
				changed = true;
			}
			// A null description counts as empty, so an untouched empty text area causes no write.
			if (!_desc.getText().equals(_root.getDesc() == null ? "" : _root.getDesc())) {
				_root.setDesc(_desc.getText());
				changed = true;
			}
			if (changed)
				_root.updateMetadataAll();
		} catch (MdException | RemoteException e) {
			UtilGui.displayError(e.getMessage());
		}
	}
}
