package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.ObjectNameFilter;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.services.information.search.SearchOperator;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.workspace.WAComboBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * Edits an object-name filter made of the text, an operator and an include-description flag.
 */
public class NameFilterComponent extends AbstractFilterComponent
{
    private static final long serialVersionUID = 1L;
	protected JTextField _nameTextField;
	protected WAComboBox _operatorsComboBox;
	
	/**
	 * These indexes are positions in the combo box, which is filled from SearchOperator.values().
	 * They must match that order for _getSearchOperator to map correctly.
	 */
	private final int CONTAINS_SEARCH = 0;
	private final int EQUALS_SEARCH = 1;
	private final int STARTSWITH_SEARCH = 2;
	
	// include description widget
	protected JCheckBox _descriptionCheckBox;
	
	@Override
	protected void initialize()
	{
		super.initialize();
		_nameTextField = new JTextField();
		_nameTextField.requestFocus();
		_operatorsComboBox = new WAComboBox(SearchOperator.values());
		_descriptionCheckBox = new JCheckBox();
		Util.configureMnemonicForButton(
				_descriptionCheckBox, 
				RB.getStringResource("NameFilterComponent.IncludeDesc.txt"));
		_descriptionCheckBox.setToolTipText(RB.getStringResource("NameFilterComponent.IncludeDesc.Tooltip.txt"));
	}

	@Override
	protected void layoutWidgets()
	{
		super.layoutWidgets();
		setLayout(new GridBagLayout());
		add(_nameTextField, new GridBagConstraints(0,0,1,1,1,0,GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH,	new Insets(5,5,0,0),0,0));
		add(_operatorsComboBox, new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(5,5,0,5),0,0));
		add(_descriptionCheckBox, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH,	new Insets(5,5,5,5),0,0));
	}
	
	public String getLabel()
	{ return RB.getStringResource("NameFilterComponent.Label.txt"); }

	public void loadInitialData() throws ServiceException, RemoteException
	{}
	
	public void setPreviousValues(SearchFilter filter) throws ServiceException, RemoteException
	{
		if (filter instanceof ObjectNameFilter)
		{
			// set the name
			_nameTextField.setText(((ObjectNameFilter)filter).getName());
			// set the description check box
			_descriptionCheckBox.setSelected(((ObjectNameFilter)filter).isIncludingDescription());
			// set the operator in the combo box
			_operatorsComboBox.setSelectedIndex(
						getOperatorIndex(_operatorsComboBox.getModel(),((ObjectNameFilter)filter).getSearchOperator()));
		}
		else
		{
			// reset values
			resetValues();
		}
	}

	public void resetValues()
	{
		// clear the name field
		_nameTextField.setText("");
		// initialize to false
		_descriptionCheckBox.setSelected(false);
		// initialize to default operator (contains)
		_operatorsComboBox.setSelectedIndex(CONTAINS_SEARCH);
	}

	public SearchFilter createFilter() throws ServiceException, RemoteException
	{
		// get the trimmed value of the text field
		String nameValue = _nameTextField.getText().trim();

		// return a new ObjectNameFilter or null 
		if(nameValue.length() > 0)
		{
			// Reached only for non-blank, trimmed text. Blank input produces no filter at all.
			boolean includeDescription = _descriptionCheckBox.isSelected();

			return new ObjectNameFilter(nameValue,
				includeDescription,_getSearchOperator(_operatorsComboBox.getSelectedIndex()));
		}
		else
			return null;
	}
	
	/**
	 * Get the Previous Values from a Search and set the ones that apply to the Name Filter component
	 * @param search ( the search object that contains the previous value choices )
	 * @exception ServiceException
	 * @exception RemoteException
	 */
	public void setPreviousValues(Search search) throws ServiceException, RemoteException
	{
		// Only the first ObjectNameFilter is applied. With no filters, or none of that type, the
		// widgets are left as they are.
		List<SearchFilter> filters = search.getFilters();
		if (filters == null)
			return;
		
		// $todo process conjunction (and/or)
		for (SearchFilter filter : filters)
		{
			// search for a filter of the correct type
			if (filter instanceof ObjectNameFilter)
			{
				this.setPreviousValues(filter);
				break;
			}
		}
	}
	
	/**
	 * Get the search operator from a list item value
	 * @param nSearchOperator (one of the values returned by the getSelectedIndex method)
	 * @return SearchOperator
	 */
	protected SearchOperator _getSearchOperator(int nSearchOperator)
	{
		// Any other index, including -1 when nothing is selected, maps to CONTAINS.
		switch (nSearchOperator)
		{
			case CONTAINS_SEARCH: return SearchOperator.CONTAINS;
			case EQUALS_SEARCH: return SearchOperator.EQUALS;
			case STARTSWITH_SEARCH: return SearchOperator.STARTSWITH;
			default: return SearchOperator.CONTAINS;
		}
	}
    
    /**
     * Locate the index of the given Search Operator in the data model of the combo box.
     * @param dataModel ( the data model that stores the information )
     * @param operator ( the item to search for in the data model )
     * @return index value or -1 if not found
     */
    private int getOperatorIndex(ComboBoxModel dataModel, SearchOperator operator)
    {
       int count = dataModel.getSize();
       
       // search data model for item
       for (int i = 0; i < count; i++)
       {
          Object obj = dataModel.getElementAt(i);
          // Null entries are skipped. Matching uses equals on the operator.
          if (obj != null && obj.equals(operator)) return i;
       }
       
       // not found
       return -1;
    }
    
	/**
	 * Enable/disable editing on widgets contained in the filter component
	 * @param bEditable
	 */
	public void setEditable(boolean bEditable)
	{
		// The null checks allow this to be called before initialize has created the widgets.
		if (_nameTextField != null)
		{
			_nameTextField.setEditable(bEditable);
		}
		
		if (_descriptionCheckBox != null)
		{
			_descriptionCheckBox.setEnabled(bEditable);
		}
		
		if (_operatorsComboBox != null)
		{
			_operatorsComboBox.setEnabled(bEditable);
		}
	}
}
