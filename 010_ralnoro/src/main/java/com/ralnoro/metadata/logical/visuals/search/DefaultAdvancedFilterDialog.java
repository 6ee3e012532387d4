package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.workspace.Workspace;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JSeparator;

public class DefaultAdvancedFilterDialog extends AbstractFilterDialog {

	private static final long serialVersionUID = 1L;

	protected ResultsConfigurationComponent _resultsPanel = null;

	protected boolean _displayResultsConfiguration = false;

	/**
	 * Creates a new instance, with the specified title and the specified owning dialog.
	 */
	public DefaultAdvancedFilterDialog(String title, Dialog dlgOwner) {
		super(title, dlgOwner);
		initializeDialog();
	}

	/**
	 * Creates a new instance, with the specified title and the specified owning frame.
	 */
	public DefaultAdvancedFilterDialog(String title, Frame frameOwner) {
		super(title, frameOwner);
		initializeDialog();
	}

	protected void initializeDialog() {
		super.initializeDialog();
		setHelpProduct("searchview");
		setHelpTopic("advanced_criteria");
	}

	protected void layoutWidgets() {
		super.layoutWidgets();
		// Rows 0 and 2 hold the header and the separator. The base panel therefore goes in row 3
		// and the results panel in row 4.
		int yIndex = 3;

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.add(_headerPanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		mainPanel.add(new JSeparator(), new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		_basePanel.layoutWidgets();
		mainPanel.add(_basePanel, new GridBagConstraints(0, yIndex++, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
		// Only add the ResultsConfigurationComponent if it should be displayed.
		if (isDisplayingResultsConfiguration()) {
			// REMAINDER width and height let the results panel take every cell left over below the
			// base panel.
			mainPanel.add(_resultsPanel, new GridBagConstraints(0, yIndex++, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 15, 5, 10), 0, 0));
		}
		add(mainPanel);
	}

	/**
	 * Determines if the Results configuration panel is displayed in the dialog.
	 * 
	 * @return false by default unless it has been overridden.
	 */
	public boolean isDisplayingResultsConfiguration() {
		return _displayResultsConfiguration;
	}

	/**
	 * Sets the ResultsConfigurationComponent that defines the configurable values for sorting and
	 * the number of results returned from a search. These values are configurable through the Advanced 
	 * Criteria.
	 * 
	 * @param panel A ResultsConfigurationComponent defined uniquely for a MOR type.
	 */
	public void setDisplayResultsConfigurationPanel(ResultsConfigurationComponent panel) {
		// Any call turns the display on, and nothing here turns it off again. The flag is only
		// read when widgets are laid out or reset.
		_displayResultsConfiguration = true;
		_resultsPanel = panel;
	}

	/**
	 * Returns the ResultsConfigurationComponent that defines the configurable values for sorting and
	 * the number of results returned from a search. These values are configurable through the Advanced 
	 * Criteria. Returns null if the panel is not defined.
	 */
	public ResultsConfigurationComponent getResultsPanel() {
		return _resultsPanel;
	}

	/**
	 * Returns the action listener that determines what should occur when the Reset button
	 * of the dialog is selected.
	 */
	protected ActionListener getResetAction() {
		return new ResetAction();
	}

	/**
	 * Action listener that resets the filter components connected to the dialog
	 * to their default state.
	 */
	private class ResetAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			resetAllValues();
		}
	}

	/**
	 * Resets all filter panels of the dialog, and the results panel when it is displayed,
	 * to their default state.
	 */
	protected void resetAllValues() {
		Map<FilterComponentInterface, SearchFilter> filterPanels = _basePanel.getFilterPanelMap();
		for (FilterComponentInterface panel : filterPanels.keySet()) {
			panel.resetValues();
		}
		if (isDisplayingResultsConfiguration()) {
			_resultsPanel.resetValues();
		}
	}

	private Search m_search;
	private boolean m_bDataValidated;

	public void setSearch(Search search) {
		m_search = search;
		// A new search invalidates the earlier validation, so the next setPreviousValues call
		// reads this search.
		m_bDataValidated = false;
	}

	public Search getSearch() {
		return m_search;
	}

	public void setPreviousValues() {

		// This uses the superclass behaviour when no search is set or when the dialog has been
		// validated since the last setSearch. Otherwise the panels are filled from the search.
		if ((m_search == null) || m_bDataValidated) {
			super.setPreviousValues();
		} else {
			try {

				List<FilterComponentInterface> dialogFilters = getFilterPanels();

				for (FilterComponentInterface panel : dialogFilters) {
					panel.setPreviousValues(m_search);
				}
				if (isDisplayingResultsConfiguration()) {
					getResultsPanel().setPreviousValues(m_search.getResultDetails().getResultLimit(), m_search.getResultDetails().getSortOrder());
				}
			} catch (ServiceException ex) {
				// Errors are reported through the Workspace and are not rethrown. Panels filled
				// before the failure keep their new values.
				Workspace.handleServiceException(ex);
			} catch (RemoteException ex) {
				Workspace.handleRemoteException(ex);
			}
		}
	}

	@Override
	public boolean validateData() {
		// A successful validation sets the flag, so later calls to setPreviousValues keep the
		// user's edits instead of reloading the search. A failed validation clears it, so the next
		// call reloads from the search.
		m_bDataValidated = super.validateData();
		return m_bDataValidated;
	}
}
