package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.UserFolderType;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.publicobject.PublicObjectInterface;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.services.information.search.SearchFolder;
import com.ralnoro.swing.visuals.UnderlineIcon;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.OpRequestUI;
import com.ralnoro.workspace.OpRequestUICancellableRunnable;
import com.ralnoro.workspace.WARootPane;
import com.ralnoro.workspace.Workspace;
import com.ralnoro.workspace.WsAbstractOperation;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The DefaultSearchPanel provides a layout and initializes the widgets 
 * for manipulating searches in SAS metadata. The panel contains folder scope, name,
 * public type and date filter components, an advanced filter dialog with keyword and
 * responsibility filters, and <em>search</em>, <em>save</em> and <em>reset</em> buttons.
 * The <em>reset</em> button resets the filter and search criteria back to their default state.<p>
 * 
 * To use an instance:
 * <ol>
 * <li>Create a new instance of the panel.</li>
 * <li>Add further filter components if needed via the {@code addFilterPanel} method.</li>
 * <li>Call the {@code layoutComponents} method after all filter components are added to 
 * the panel.</li>
 * <li>Add a search listener via {@code addSearchListener} to be notified about searches.</li>
 * </ol>
 */
public class DefaultSearchPanel extends BaseFilterPanel {

	private static final long serialVersionUID = 1L;

	// List of PublicObjects that are returned as a result of the search methods.
	private List<PublicObjectInterface> m_searchResults;
	private SearchFolder m_searchFolder;
	private JButton m_btnReset;
	private JButton m_btnSearch;
	private JButton m_btnSave;
	private PublicTypeFilterComponent m_cmpTypeFilter;
	private boolean m_bDisplayResetButton;
	private boolean m_bDisplaySearchButton;
	private boolean m_bDisplaySaveButton;

	/** 
	 * Creates the buttons, the filter components and the advanced filter dialog.
	 * Subclasses that override this method should call the superclass implementation.
	 */
	protected void initializePanel() {
		// The superclass setup runs first. The buttons exist before the filter components, and the
		// advanced dialog is attached last.
		super.initializePanel();
		createButtons();
		createFilterComponents();
		createAdvancedFilterDialog();
	}

	private void createButtons() {
		// Create the Run Search button
		m_btnSearch = new JButton();
		Util.configureMnemonicForButton(m_btnSearch, RB.getStringResource("DefaultSearchPanel.Search.txt"));
		m_btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onRunSearch();
			}
		});

		// Create the Save button
		m_btnSave = new JButton();
		Util.configureMnemonicForButton(m_btnSave, RB.getStringResource("DefaultSearchPanel.Save.txt"));
		m_btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSave();
			}
		});

		// Create the Reset To Defaults button
		m_btnReset = new JButton();
		Util.configureMnemonicForButton(m_btnReset, RB.getStringResource("DefaultSearchPanel.ResetToDefaults.txt"));
		m_btnReset.setRolloverIcon(new UnderlineIcon(true));
		m_btnReset.setIcon(new UnderlineIcon(false));
		m_btnReset.setMargin(new Insets(0, 0, 0, 0));
		m_btnReset.setBorderPainted(false);
		m_btnReset.setContentAreaFilled(false);
		m_btnReset.setVerticalAlignment(SwingConstants.BOTTOM);
		m_btnReset.setForeground(SystemColor.blue);
		m_btnReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onReset();
			}
		});

		// All three buttons default to visible. The flags are read only by layoutComponents, so
		// they must be changed before it runs.
		setDisplayResetButton(true);
		setDisplaySaveButton(true);
		setDisplaySearchButton(true);
	}

	private void createFilterComponents() {
		FolderScopeComponent cmpFolderScope = new FolderScopeComponent();
		addFilterPanel(cmpFolderScope);

		NameFilterComponent cmpNameFilter = new NameFilterComponent();
		addFilterPanel(cmpNameFilter);

		m_cmpTypeFilter = new PublicTypeFilterComponent();
		m_cmpTypeFilter.setTypeDimension(new Dimension(0, 100));
		addFilterPanel(m_cmpTypeFilter);

		DateFilterComponent cmpDateFilter = new DateFilterComponent(true);
		addFilterPanel(cmpDateFilter);

		// Let the Public Type component listen for changes of the folder scope component
		cmpFolderScope.addPropertyChangeListener("scopeToFolder", m_cmpTypeFilter);
	}

	private void createAdvancedFilterDialog() {
		DefaultAdvancedFilterDialog advancedDialog = new DefaultAdvancedFilterDialog(RB.getStringResource("DefaultSearchPanel.AdvancedFiltersDialog.Title.txt"), Workspace.getWorkspace());
		advancedDialog.addFilterPanel(new KeywordsFilterComponent());
		advancedDialog.addFilterPanel(new ResponsibilitiesFilterComponent());
		setAdvancedFilterDialog(advancedDialog);
	}

	/**
	 * This must be called after all filter panels are added. Row order is the reset link, a
	 * separator, the filter panels, a separator, then a single button row.
	 */
	public void layoutComponents() {
		setLayout(new GridBagLayout());
		int yIndex = 0;
		// Add the Reset button
		if (isDisplayingResetButton()) {
			add(m_btnReset, new GridBagConstraints(0, yIndex++, 3, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		}

		// Visually divide the panel so that the permanent elements are distinct from the search filter components.
		add(new JSeparator(), new GridBagConstraints(0, yIndex++, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// Lay out the filter components between the two separators.
		yIndex = layoutFilterPanels(yIndex);

		// Visually divide the panel so that the permanent elements are well known to be separate from the search filter components.
		add(new JSeparator(), new GridBagConstraints(0, yIndex++, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// The buttons share one row in fixed columns 0 to 2, so a hidden button leaves its column
		// empty.
		if (isDisplayingAdvancedButton()) {
			add(_advancedButton, new GridBagConstraints(0, yIndex, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));
		}
		if (isDisplayingSearchButton()) {
			add(m_btnSearch, new GridBagConstraints(1, yIndex, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));
		}
		if (isDisplayingSaveButton()) {
			add(m_btnSave, new GridBagConstraints(2, yIndex, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 10, 5, 5), 0, 0));
		}
	}

	/**
	 * Configures the Public Types list in the {@link PublicTypeFilterComponent}. These are the only supported Public Types for an individual 
	 * implementation of the search panel.
	 * 
	 * @param types the set of PublicTypes to be offered by the Public Type filter component.
	 */
	public void configurePublicTypes(List<String> types) {
		m_cmpTypeFilter.configurePublicTypes(types);
	}

	/**
	 * Determines if the Reset button should be displayed in the panel.
	 * 
	 * @return true by default unless it has been changed.
	 */
	public boolean isDisplayingResetButton() {
		return m_bDisplayResetButton;
	}

	/**
	 * Sets whether or not the reset button should be displayed in the panel.
	 * 
	 * @param show true to indicate the button should be displayed; false otherwise.
	 */
	public void setDisplayResetButton(boolean show) {
		m_bDisplayResetButton = show;
	}

	/**
	 * Determines if the Save button should be displayed in the panel.
	 * 
	 * @return true by default unless it has been changed.
	 */
	public boolean isDisplayingSaveButton() {
		return m_bDisplaySaveButton;
	}

	/**
	 * Sets whether or not the save button should be displayed in the panel.
	 * 
	 * @param show true to indicate the button should be displayed; false otherwise.
	 */
	public void setDisplaySaveButton(boolean show) {
		m_bDisplaySaveButton = show;
	}

	/**
	 * Determines if the Search button should be displayed in the panel.
	 * 
	 * @return true by default unless it has been changed.
	 */
	public boolean isDisplayingSearchButton() {
		return m_bDisplaySearchButton;
	}

	/**
	 * Sets whether or not the search button should be displayed in the panel.
	 * 
	 * @param show true to indicate the button should be displayed; false otherwise.
	 */
	public void setDisplaySearchButton(boolean show) {
		m_bDisplaySearchButton = show;
	}

	/**
	 * Designates the search button to be the rootpane's default button.
	 * Previous dialog default buttons will not be highlighted
	 * and will be overriden.
	 */
	public void setSearchButtonAsDefaultButton() {
		// If the panel is not yet inside a root pane, nothing happens. Call this after the panel
		// has been placed in a window.
		if (!isDisplayingSearchButton()) throw new UnsupportedOperationException("Search button cannot be default if it is not displayed.");
		JRootPane root = getRootPane();
		if (root == null) return;
		if (root instanceof WARootPane) {
			((WARootPane) root).setRealDefaultButton(m_btnSearch);
		} else {
			root.setDefaultButton(m_btnSearch);
		}
	}

	/**
	 * Adds a SearchEvent listener to the panel. A search event is triggered
	 * when searches originate from the panel as a result of user actions.
	 * 
	 * @param l the SearchEvent listener to add.
	 */
	public void addSearchListener(SearchEventListener l) {
		listenerList.add(SearchEventListener.class, l);
	}

	/**
	 * Removes the SearchEvent listener. A search event is triggered
	 * when searches originate from the panel as a result of user actions.
	 * 
	 * @param l the SearchEvent listener to remove.
	 */
	public void removeSearchListener(SearchEventListener l) {
		listenerList.remove(SearchEventListener.class, l);
	}

	/**
	 * Sets the search folder containing the search that the panel should use as its basis
	 * for searches. When the advanced button is displayed, the search is also passed to the
	 * advanced filter dialog.
	 * 
	 * @param searchFolder a SearchFolder containing the Search that this panel should attempt to 
	 * represent.
	 */
	public void setSearchFolder(SearchFolder searchFolder) {
		m_searchFolder = searchFolder;
		// The search goes to the advanced dialog only when the advanced button is shown. The
		// folder is stored even if reading its search fails.
		if (isDisplayingAdvancedButton()) {
			try {
				_advancedFilterDialog.setSearch(searchFolder.getSearch());
			} catch (ServiceException ex) {
				Workspace.handleServiceException(ex);
			} catch (RemoteException ex) {
				Workspace.handleRemoteException(ex);
			}
		}
	}

	/**
	 * Accesses the SearchFolder containing the search that the panel should use as its basis
	 * for searches. This value may be null to indicate no search folder has been set.
	 * 
	 * @return the previously set SearchFolder.
	 */
	public SearchFolder getSearchFolder() {
		return m_searchFolder;
	}

	/**
	 * Sets the state of internal components to represent the state of the search contained in the
	 * designated search folder. If the search folder has not been set via {@link #setSearchFolder(SearchFolder)}, 
	 * this method throws a runtime exception.
	 * 
	 * @throws ServiceException an error occurs while obtaining search information from the SearchFolder.
	 * @throws RemoteException an error occurs communicating with the IOM Bridge Server.
	 */
	public void setPreviousValues() throws ServiceException, RemoteException {

		if (m_searchFolder == null) {
			throw new UnsupportedOperationException("SearchFolder must be set prior to calling setPreviousValues");
		}
		setPreviousValues(m_searchFolder.getSearch());
	}

	/**
	 * Returns the results of the last search operation.
	 * 
	 * @return A list containing the PublicObjects found by the last search.
	 */
	public List<PublicObjectInterface> getSearchResults() {
		return m_searchResults;
	}

	private void fireSearchStartedEvent() {
		SearchEventListener[] aListeners = getListeners(SearchEventListener.class);
		// Listeners are notified in reverse order of registration. The same holds for the other
		// fire methods.
		for (int iListener = aListeners.length - 1; iListener >= 0; iListener--) {
			aListeners[iListener].searchStarted();
		}
	}

	private void fireSearchCompletedEvent() {
		SearchEventListener[] aListeners = getListeners(SearchEventListener.class);
		for (int iListener = aListeners.length - 1; iListener >= 0; iListener--) {
			aListeners[iListener].searchCompleted(m_searchResults);
		}
	}

	private void fireSearchCanceledEvent() {
		SearchEventListener[] aListeners = getListeners(SearchEventListener.class);
		for (int iListener = aListeners.length - 1; iListener >= 0; iListener--) {
			aListeners[iListener].searchCanceled();
		}
	}

	/**
	 * Every failure, including data-entry errors thrown while building filters, is shown as an
	 * error message. If createSearch fails, no started event fires.
	 */
	private void onRunSearch() {
		try {
			runSearch();
		} catch (Exception e) {
			MessageUtil.displayMessage(e.getLocalizedMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * If a folder is set, its search is overwritten in place. Otherwise the user is asked to save
	 * a new search, which starts in the user's MYFOLDER home folder.
	 */
	private void onSave() {
		if (m_searchFolder != null) {
			save();
		} else {
			showSaveDialog();
		}
	}

	private void save() {
		try {
			Search search = m_searchFolder.getSearch();
			List<SearchFilter> filters = search.getFilters();
			// The old filters are cleared so that updateSearch rebuilds the saved search from the
			// current panels instead of appending to it.
			if (filters != null) {
				filters.clear();
			}
			updateSearch(search);
			m_searchFolder.update();
		} catch (ServiceException ex) {
			Workspace.handleServiceException(ex);
		} catch (RemoteException ex) {
			Workspace.handleRemoteException(ex);
		}
	}

	private void showSaveDialog() {
		try {
			Search newSearch = createSearch();
			ServerInterface server = Workspace.getWorkspace().getConnectionManager().getMetadataServer();
			FolderInterface myFolder = server.getHomeFolder(null, UserFolderType.MYFOLDER, null);
			SaveSearchDialog dlg = new SaveSearchDialog(Workspace.getWorkspace(), newSearch, myFolder);
			dlg.show();
			dlg.dispose();
		} catch (Exception e) {
			MessageUtil.displayMessage(e.getLocalizedMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Validating right after the reset marks the dialog as validated. Reopening it then shows the
	 * reset values rather than reloading the saved search.
	 */
	private void onReset() {
		reset();
		if (_advancedFilterDialog != null) {
			_advancedFilterDialog.resetAllValues();
			_advancedFilterDialog.validateData();
		}
	}

	private void runSearch() throws RemoteException, ServiceException {

		// Results are cleared before the search. A failed or cancelled search then hands listeners
		// null rather than the previous list.
		if (m_searchResults != null) {
			m_searchResults = null;
		}

		// Create search based on the filter panels.
		Search newSearch = createSearch();
		fireSearchStartedEvent();

		// Create a cancelable operation.
		OpRequestUI request = new OpRequestUI(SwingUtilities.getWindowAncestor(this), RB.getStringResource("DefaultSearchPanel.RunSearch.Description.txt"));
		request.setTitle(RB.getStringResource("DefaultSearchPanel.RunSearch.Title.txt"));
		// The progress and cancel dialog appears only if the search takes longer than 800 ms.
		request.setDelayBeforeProgressCancelDialog(800);
		// This returns after the operation finishes. The completed event fires even after a
		// cancel, so listeners see searchCanceled followed by searchCompleted, possibly with null
		// results.
		request.executeWithCancel(createSearchOperation(request, newSearch));
		fireSearchCompletedEvent();
	}

	/**
	 * Subclasses can override this to supply a different cancellable operation.
	 */
	protected OpRequestUICancellableRunnable createSearchOperation(OpRequestUI opUI, Search newSearch) {
		return new SearchOperation(opUI, newSearch);
	}

	private class SearchOperation extends WsAbstractOperation {

		private Search m_Search;

		public SearchOperation(OpRequestUI opUI, Search newSearch) {
			super(opUI);
			m_Search = newSearch;
		}

		public void run() {
			// executeSearch reports its own errors, so run never throws. On failure the results
			// stay null.
			executeSearch(m_Search);

			// Cancellation is only checked after the search call has returned.
			if (isOperationCancelled()) {
				// fire SearchCanceledEvent
				fireSearchCanceledEvent();

				return;
			}
		}
	}

	private void executeSearch(Search newSearch) {
		try {
			m_searchResults = newSearch.search();
		} catch (Exception e) {
			MessageUtil.displayMessage(e.getLocalizedMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}
}
