package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;

import java.rmi.RemoteException;

import javax.swing.JPanel;

/**
 * Base of a filter component: a panel whose widgets are made by initialize and placed by
 * layoutWidgets, both called on construction.
 */
public abstract class AbstractFilterComponent extends JPanel implements FilterComponentInterface {
	private static final long serialVersionUID = 1L;

	protected AbstractFilterComponent() {
		initialize();
		layoutWidgets();
	}

	/** Makes the widgets. */
	protected void initialize() {
	}

	/** Places the widgets. */
	protected void layoutWidgets() {
		removeAll();
	}

	public boolean isVerticallyResizable() {
		return false;
	}

	/** Adds the component's filter, if it makes one, to the search. */
	public void addToSearch(Search search) throws RemoteException, ServiceException {
		SearchFilter filter = createFilter();
		if (filter != null)
			search.getFilters().add(filter);
	}
}
