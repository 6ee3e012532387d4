package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.services.information.search.ServerSearch;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.workspace.Workspace;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel of filter components, each under its label, that builds a search from them. An
 * advanced-filter dialog may add more filters, opened with the Advanced button.
 */
public class BaseFilterPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** The components, each with the filter it made when last validated. */
	private final Map<FilterComponentInterface, SearchFilter> _filterPanels = new LinkedHashMap<FilterComponentInterface, SearchFilter>();
	private boolean _dataLoaded;
	protected DefaultAdvancedFilterDialog _advancedFilterDialog;
	protected JButton _advancedButton;

	public BaseFilterPanel() {
		initializePanel();
	}

	/** Makes the panel's own widgets; subclasses add their filter components here. */
	protected void initializePanel() {
	}

	public void addFilterPanel(FilterComponentInterface panel) {
		_filterPanels.put(panel, null);
	}

	public Map<FilterComponentInterface, SearchFilter> getFilterPanelMap() {
		return _filterPanels;
	}

	public List<FilterComponentInterface> getFilterPanels() {
		return new ArrayList<FilterComponentInterface>(_filterPanels.keySet());
	}

	/** Lays out the filter components from the top. */
	public void layoutWidgets() {
		removeAll();
		setLayout(new GridBagLayout());
		layoutFilterPanels(0);
	}

	/** Adds each filter component under its label from row y on; returns the next free row. */
	public int layoutFilterPanels(int y) {
		loadInitialData();
		for (FilterComponentInterface panel : _filterPanels.keySet()) {
			JLabel label = new JLabel(panel.getLabel());
			label.setFont(label.getFont().deriveFont(Font.BOLD));
			add(label, new GridBagConstraints(0, y++, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(8, 5, 0, 5), 0, 0));
			double weight = panel.isVerticallyResizable() ? 1.0 : 0.0;
			add((Component) panel, new GridBagConstraints(0, y++, 3, 1, 1.0, weight, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
		}
		return y;
	}

	/** Lets each component read what it offers (types, users, ...) once. */
	private void loadInitialData() {
		if (_dataLoaded)
			return;
		_dataLoaded = true;
		try {
			for (FilterComponentInterface panel : _filterPanels.keySet())
				panel.loadInitialData();
		} catch (ServiceException e) {
			Workspace.handleServiceException(e);
		} catch (RemoteException e) {
			Workspace.handleRemoteException(e);
		}
	}

	public void setAdvancedFilterDialog(DefaultAdvancedFilterDialog dialog) {
		_advancedFilterDialog = dialog;
		_advancedButton = new JButton();
		Util.configureMnemonicForButton(_advancedButton, RB.getStringResource("BaseFilterPanel.Advanced.txt"));
		_advancedButton.addActionListener(e -> {
			_advancedFilterDialog.setPreviousValues();
			_advancedFilterDialog.pack();
			_advancedFilterDialog.setLocationRelativeTo(this);
			_advancedFilterDialog.setVisible(true);
		});
	}

	public boolean isDisplayingAdvancedButton() {
		return _advancedFilterDialog != null;
	}

	/** Shows the values of a search in the components. */
	public void setPreviousValues(Search search) throws ServiceException, RemoteException {
		for (FilterComponentInterface panel : _filterPanels.keySet())
			panel.setPreviousValues(search);
		if (_advancedFilterDialog != null)
			_advancedFilterDialog.setSearch(search);
	}

	/** A new search of the console's metadata server with the components' filters. */
	public Search createSearch() throws ServiceException, RemoteException {
		Search search = new ServerSearch(Workspace.getWorkspace().getConnectionManager().getMetadataServer());
		updateSearch(search);
		return search;
	}

	/** Adds the components' filters, and the advanced dialog's last validated ones, to the search. */
	public void updateSearch(Search search) throws ServiceException, RemoteException {
		for (FilterComponentInterface panel : _filterPanels.keySet())
			panel.addToSearch(search);
		if (_advancedFilterDialog != null)
			for (SearchFilter filter : _advancedFilterDialog._basePanel.getFilterPanelMap().values())
				if (filter != null)
					search.getFilters().add(filter);
	}

	/** Gives every component its default value. */
	public void reset() {
		for (FilterComponentInterface panel : _filterPanels.keySet())
			panel.resetValues();
	}
}
