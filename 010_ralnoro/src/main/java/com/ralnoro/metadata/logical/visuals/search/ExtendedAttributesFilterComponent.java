package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.ExtendedAttributesFilter;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.workspace.WATextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

/**
 * The ExtendedAttributesFilterComponent is a UI component for the ExtendedAttributesFilter in the SAS Information
 * Services Object Model. It contains a name field and a value field. If both fields are blank, no filter is built.
 * If only a value is specified a ServiceException is thrown by the createFilter() method.
 *
 * Defaults: No filter is created if the name field is left blank.
 */
public class ExtendedAttributesFilterComponent extends AbstractFilterComponent {

	private static final long serialVersionUID = 1L;

	protected JLabel _nameLabel;

	protected WATextField _nameTextField;

	protected JLabel _valueLabel;

	protected WATextField _valueTextField;

	@Override
	protected void initialize() {
		super.initialize();
		_nameTextField = new WATextField();
		// Both fields are 40 columns wide. Names are capped at 60 characters and values at 256.
		_nameTextField.setColumns(40);
		_nameTextField.setMaxCharacters(60);
		_nameLabel = Util.createLabelForComponent(_nameTextField, RB.getStringResource("ExtendedAttributesFilterComponent.NameLabel.txt"));

		_valueTextField = new WATextField();
		_valueTextField.setColumns(40);
		_valueTextField.setMaxCharacters(256);
		_valueLabel = Util.createLabelForComponent(_valueTextField, RB.getStringResource("ExtendedAttributesFilterComponent.ValueLabel.txt"));
	}

	@Override
	protected void layoutWidgets() {
		super.layoutWidgets();
		setLayout(new GridBagLayout());

		int yIndex = 0;
		add(_nameLabel, new GridBagConstraints(0, yIndex, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(_nameTextField, new GridBagConstraints(1, yIndex++, GridBagConstraints.RELATIVE, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
		add(_valueLabel, new GridBagConstraints(0, yIndex, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0, 0));
		// The value row is the last row, so yIndex is not advanced.
		add(_valueTextField, new GridBagConstraints(1, yIndex, GridBagConstraints.RELATIVE, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
	}

	public String getLabel() {
		return RB.getStringResource("ExtendedAttributesFilterComponent.Label.txt");
	}

	public void loadInitialData() throws ServiceException, RemoteException {
		// do nothing, no data is required by this component.
	}

	public void setPreviousValues(SearchFilter filter) throws ServiceException, RemoteException {
		if (filter instanceof ExtendedAttributesFilter) {
			Map<String, String> extensions = ((ExtendedAttributesFilter) filter).getExtendedAttributes();
			if (extensions != null && extensions.size() > 0) {
				// Only the first entry is restored. Filters built by this component hold exactly
				// one name-value pair.
				String name = extensions.keySet().iterator().next();
				if (name != null) {
					_nameTextField.setText(name);
					String value = extensions.get(name);
					_valueTextField.setText(value);
				}
			}
		}
		else
			resetValues();
	}

	public void resetValues() {
		_nameTextField.setText(""); //$NON-NLS-1$
		_valueTextField.setText(""); //$NON-NLS-1$
	}

	public SearchFilter createFilter() throws ServiceException, RemoteException {
		// Input is trimmed, so a field containing only spaces counts as blank.
		String name = _nameTextField.getText().trim();
		String value = _valueTextField.getText().trim();

		if (name.length() > 0) {
			Map<String, String> extensions = new HashMap<String, String>(1);
			extensions.put(name, value);
			return new ExtendedAttributesFilter(extensions);
		}
		// If only the value has a length > 0, we are neither building a filter or returning null.
		else if (value.length() > 0) {
			// Move the focus to the missing name before reporting the error.
			_nameTextField.requestFocus();
			throw new ServiceException(RB.getStringResource("ExtendedAttributesFilterComponent.MissingName.txt"));
		}
		// null means the user entered nothing to constrain the search.
		return null;
	}

	public void setPreviousValues(Search search) throws ServiceException, RemoteException {
		List<SearchFilter> filters = search.getFilters();
		// With no filters the fields are left as they are, not reset.
		if (filters == null) {
			return;
		}
		for (SearchFilter filter : filters) {
			if (filter instanceof ExtendedAttributesFilter) {
				setPreviousValues(filter);
				// Only the first extended attributes filter in the search is used.
				break;
			}
		}
	}

	public void setEditable(boolean bEditable) {
		// The null checks allow calls made before initialize has created the fields.
		if ((_nameTextField != null)) {
			_nameTextField.setEditable(bEditable);
		}
		if (_valueTextField != null) {
			_valueTextField.setEditable(bEditable);
		}
	}

}
