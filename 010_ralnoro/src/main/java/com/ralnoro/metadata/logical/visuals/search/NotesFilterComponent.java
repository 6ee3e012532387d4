/*
 * Edits a single notes text and converts it to and from a NotesFilter that holds a one-element
 * list. createFilter turns non-blank trimmed text into that filter. The setPreviousValues
 * overloads restore the first NotesFilter found in a saved Search by showing its first note.
 */
package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.NotesFilter;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.workspace.WATextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class NotesFilterComponent extends AbstractFilterComponent
{
    private static final long serialVersionUID = 1L;
	protected WATextField _notesTextField;
	
	@Override
	protected void initialize()
	{
		super.initialize();
		_notesTextField = new WATextField();
		_notesTextField.setColumns(40);
	}

	@Override
	protected void layoutWidgets()
	{
		super.layoutWidgets();
		setLayout(new GridBagLayout());
		add(_notesTextField, new GridBagConstraints(0,0,1,1,1,0,GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH,	new Insets(5,5,5,5),0,0));
	}
	
	public String getLabel()
	{ return RB.getStringResource("NotesFilterComponent.Label.txt"); }

	public void loadInitialData() throws ServiceException, RemoteException
	{}

	public void setPreviousValues(SearchFilter filter) throws ServiceException, RemoteException
	{
		// Any other filter type, null included, clears the field instead.
		if (filter instanceof NotesFilter)
		{
			List<String> notes = ((NotesFilter)filter).getNotes();
			// Only the first note is displayed; a null or empty list keeps whatever text is
			// already there.
			if (notes != null && notes.size() > 0)
				_notesTextField.setText(notes.get(0));
		}
		else
		{
			this.resetValues();
		}
	}

	public void resetValues()
	{
		// clear the notes text field
		_notesTextField.setText("");
	}

	public SearchFilter createFilter() throws ServiceException, RemoteException
	{
		// get the trimmed value of the text field
		String noteValue = _notesTextField.getText().trim();

		// return a new NotesFilter or null 
		if(noteValue.length() > 0)
		{
			// Blank input produces no filter; for example, " draft " yields a filter on ["draft"],
			// while an empty field returns null.
			List<String> notes = new ArrayList<String>(1);
			notes.add(noteValue);
			return new NotesFilter(notes);
		}
		else
			return null;
	}

	public void setPreviousValues(Search search) throws ServiceException, RemoteException
	{
		List<SearchFilter> filters = search.getFilters();
		// A search without filters, or without a NotesFilter, leaves the field unchanged instead
		// of resetting it.
		if (filters == null)
			return;
		
		// $todo process conjunction (and/or)
		for (SearchFilter filter : filters)
		{
			// search for a filter of the correct type
			if (filter instanceof NotesFilter)
			{
				this.setPreviousValues(filter);
				// Stops at the first NotesFilter, so later ones have no effect.
				break;
			}
		}
	}

	public void setEditable(boolean bEditable)
	{
		// Null-checked so calling it before the field exists is harmless.
		if (_notesTextField != null)
			_notesTextField.setEditable(bEditable);
	}
}
