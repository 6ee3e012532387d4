package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.workspace.HelpClassLoader;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.Workspace;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A modal dialog of more filter components. OK keeps the filters they make (validateData);
 * Cancel shows the last kept values again; Reset gives the defaults.
 */
public class AbstractFilterDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	protected JComponent _headerPanel;
	protected BaseFilterPanel _basePanel = new BaseFilterPanel();
	private String _helpProduct;
	private String _helpTopic;

	public AbstractFilterDialog(String title, Dialog owner) {
		super(owner, title, true);
	}

	public AbstractFilterDialog(String title, Frame owner) {
		super(owner, title, true);
	}

	/** Makes the header and lays the dialog out; subclasses call it from their constructor. */
	protected void initializeDialog() {
		_headerPanel = new JLabel(getTitle());
		layoutWidgets();
	}

	/** Places the buttons; subclasses add the filter panel. */
	protected void layoutWidgets() {
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(RB.getStringResource("AbstractFilterDialog.OK.txt"));
		ok.addActionListener(e -> {
			if (validateData())
				setVisible(false);
		});
		JButton cancel = new JButton(RB.getStringResource("AbstractFilterDialog.Cancel.txt"));
		cancel.addActionListener(e -> {
			setPreviousValues();
			setVisible(false);
		});
		JButton reset = new JButton(RB.getStringResource("AbstractFilterDialog.Reset.txt"));
		reset.addActionListener(getResetAction());
		JButton help = new JButton(RB.getStringResource("AbstractFilterDialog.Help.txt"));
		help.addActionListener(e -> Workspace.getWorkspace().showHelp(_helpProduct, _helpTopic, this, HelpClassLoader.getInstance(getClass())));
		buttons.add(ok);
		buttons.add(cancel);
		buttons.add(reset);
		buttons.add(help);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** Gives the components their defaults. */
	protected ActionListener getResetAction() {
		return e -> _basePanel.reset();
	}

	public void setHelpProduct(String product) {
		_helpProduct = product;
	}

	public void setHelpTopic(String topic) {
		_helpTopic = topic;
	}

	public void addFilterPanel(FilterComponentInterface panel) {
		_basePanel.addFilterPanel(panel);
	}

	public List<FilterComponentInterface> getFilterPanels() {
		return _basePanel.getFilterPanels();
	}

	/** Shows the filters kept at the last OK (defaults where none was kept). */
	public void setPreviousValues() {
		try {
			for (Map.Entry<FilterComponentInterface, SearchFilter> e : _basePanel.getFilterPanelMap().entrySet()) {
				if (e.getValue() == null)
					e.getKey().resetValues();
				else
					e.getKey().setPreviousValues(e.getValue());
			}
		} catch (ServiceException ex) {
			Workspace.handleServiceException(ex);
		} catch (RemoteException ex) {
			Workspace.handleRemoteException(ex);
		}
	}

	/** Keeps the filter of each component; false (with a message) when one of them is invalid. */
	public boolean validateData() {
		try {
			List<SearchFilter> made = new ArrayList<>();
			for (FilterComponentInterface c : _basePanel.getFilterPanelMap().keySet())
				made.add(c.createFilter());
			int i = 0;
			for (Map.Entry<FilterComponentInterface, SearchFilter> e : _basePanel.getFilterPanelMap().entrySet())
				e.setValue(made.get(i++));
			return true;
		} catch (ServiceException | RemoteException ex) {
			MessageUtil.displayMessage(ex.getMessage(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
