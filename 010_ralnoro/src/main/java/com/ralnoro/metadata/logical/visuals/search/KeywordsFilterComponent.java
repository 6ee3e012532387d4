/*
 * Edits a single free-text keyword and converts it to and from a KeywordFilter that holds a
 * one-element list. createFilter builds the filter from the trimmed field text. The
 * setPreviousValues overloads take the first KeywordFilter from a saved Search and show its first
 * keyword.
 */
package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.KeywordFilter;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.workspace.WATextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class KeywordsFilterComponent extends AbstractFilterComponent
{
    private static final long serialVersionUID = 1L;
	protected WATextField _keywordsTextField;
	
	@Override
	protected void initialize()
	{
		super.initialize();
		_keywordsTextField = new WATextField();
		_keywordsTextField.setColumns(40);
		_keywordsTextField.setMaxCharacters(60);
	}

	@Override
	protected void layoutWidgets()
	{
		super.layoutWidgets();
		setLayout(new GridBagLayout());
		add(_keywordsTextField, new GridBagConstraints(0,0,1,1,1,0,GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH,	new Insets(5,5,5,5),0,0));
	}
	
	public String getLabel()
	{ return RB.getStringResource("KeywordsFilterComponent.Label.txt"); }

	public void loadInitialData() throws ServiceException, RemoteException
	{}
	
	public void setPreviousValues(SearchFilter filter) throws ServiceException, RemoteException
	{
		// A filter of any other type, including null, clears the field.
		if (filter instanceof KeywordFilter)
		{
			// set the keyword
			List<String> keys = ((KeywordFilter)filter).getKeywords();
			// Only the first keyword is shown; an empty or null list leaves the current text as it
			// is.
			if (keys != null && keys.size() > 0)
				_keywordsTextField.setText(keys.get(0));
		}
		else
		{
			// reset values
			resetValues();
		}
	}

	public void resetValues()
	{
		// clear the keywords field
		_keywordsTextField.setText("");
	}

	public SearchFilter createFilter() throws ServiceException, RemoteException
	{
		// get the trimmed value of the text field
		String keyValue = _keywordsTextField.getText().trim();

		// return a new KeywordFilter or null 
		if(keyValue.length() > 0)
		{
			// Whitespace-only text yields no filter; for example, "  sales " becomes a filter on
			// ["sales"], while "   " returns null.
			List<String> keys = new ArrayList<String>(1);
			keys.add(keyValue);
			return new KeywordFilter(keys);
		}
		else
			return null;
	}
	
	public void setPreviousValues(Search search) throws ServiceException, RemoteException
	{
		List<SearchFilter> filters = search.getFilters();
		// With no filters the field keeps its current text rather than being cleared, and the same
		// happens when no filter is a KeywordFilter.
		if (filters == null)
			return;
		
		// $todo process conjunction (and/or)
		for (SearchFilter filter : filters)
		{
			// search for a filter of the correct type
			if (filter instanceof KeywordFilter)
			{
				this.setPreviousValues(filter);
				// Only the first KeywordFilter is applied; any later ones are ignored.
				break;
			}
		}
	}

	public void setEditable(boolean bEditable)
	{
		// Null-checked so the call does nothing before the field has been created.
		if (_keywordsTextField != null)
			_keywordsTextField.setEditable(bEditable);
	}
}
