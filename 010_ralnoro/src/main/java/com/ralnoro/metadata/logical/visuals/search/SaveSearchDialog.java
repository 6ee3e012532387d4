/*
 * Builds a modal dialog with a name field and OK and Cancel buttons. Pressing OK never stores the
 * search: it shows an error message, chosen by whether a folder was given, and hides the dialog.
 * Cancel only hides it.
 */
package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.workspace.MessageUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the name under which a search is saved in the user's folder. The metadata server
 * here keeps no saved searches, so OK tells the user so.
 */
public class SaveSearchDialog extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;

	public SaveSearchDialog(Frame owner, Search search, FolderInterface folder) {
		// The true argument makes the dialog modal, so setVisible(true) blocks the caller until a
		// button hides it.
		super(owner, RB.getStringResource("SaveSearchDialog.title.txt"), true);
		final JTextField name = new JTextField(30);
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.add(new JLabel(RB.getStringResource("SaveSearchDialog.Name.txt")));
		fields.add(name);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(RB.getStringResource("AbstractFilterDialog.OK.txt"));
		ok.addActionListener(e -> {
			// A null folder gets the no-folder message; any folder gets the not-supported one.
			MessageUtil.displayMessage(RB.getStringResource(folder == null ? "SaveSearchDialog.NoFolder.txt" : "SaveSearchDialog.NotSupported.txt"),
					JOptionPane.ERROR_MESSAGE);
			setVisible(false);
		});
		JButton cancel = new JButton(RB.getStringResource("AbstractFilterDialog.Cancel.txt"));
		cancel.addActionListener(e -> setVisible(false));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Packing comes before centring, so the dialog is placed using its final size.
		pack();
		setLocationRelativeTo(owner);
	}
}
