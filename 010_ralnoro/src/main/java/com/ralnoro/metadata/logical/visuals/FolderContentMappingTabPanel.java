/*
 * Shows in a tab the value of the folder's extension named ContentRoot, read once when the tab is
 * built. On the dialog's OK it passes the folder to the callback registered in the Config under
 * SAVE_SETTINGS_AND_CLOSE.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.workspace.WAPropertyTab;

import java.awt.BorderLayout;
import java.rmi.RemoteException;

import javax.swing.JLabel;

/**
 * Content Mapping tab of a root or top folder: shows where the folder's content is kept (its
 * "ContentRoot" extension). OK runs the SAVE_SETTINGS_AND_CLOSE callback of the config.
 */
public class FolderContentMappingTabPanel extends WAPropertyTab {
	private static final long serialVersionUID = 1L;

	private final Root _root;
	private final Config _config;

	public FolderContentMappingTabPanel(Root root, int iconType, Config config) {
		_root = root;
		// A null config becomes an empty one, so getCallback finds nothing and OK does nothing.
		_config = config == null ? new Config() : config;
		setName(RB.getStringResource("FCMTP.Tab.txt"));
		setLayout(new BorderLayout());
		add(new JLabel("Content root: " + contentRoot()), BorderLayout.NORTH);
	}

	private String contentRoot() {
		try {
			// A new object is not read at all. Both a new object and a folder without a
			// ContentRoot extension show (none).
			if (!_root.isNewObject())
				for (Object o : _root.getExtensions())
					if ("ContentRoot".equals(((Extension) o).getName()))
						return ((Extension) o).getValue();
		} catch (MdException | RemoteException e) {
			// A read failure is shown to the user, and the label falls back to (none).
			UtilGui.displayError(e.getMessage());
		}
		return "(none)";
	}

	public void onParentOK() {
		Config.Callback cb = _config.getCallback(ConfigContentMappingPanel.SAVE_SETTINGS_AND_CLOSE);
		if (cb == null)
			return;
		try {
			// A failure in the callback is shown in an error message and is not thrown on.
			cb.callback(_root);
		} catch (LogicalTypeException | RemoteException e) {
			UtilGui.displayError(e.getMessage());
		}
	}
}
