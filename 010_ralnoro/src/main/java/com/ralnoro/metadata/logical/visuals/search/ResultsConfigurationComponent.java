/*
 * Edits two search-result options: a spinner for the result limit and a combo box of the sort
 * orders passed in. Both are protected so subclasses can read them.
 */
package com.ralnoro.metadata.logical.visuals.search;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * How many results a search returns (0: all) and their sort order (an index into the orders the
 * subclass offers).
 */
public class ResultsConfigurationComponent extends JPanel {
	private static final long serialVersionUID = 1L;

	protected final JSpinner _limit = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 10));
	protected final JComboBox<String> _sortOrder;

	public ResultsConfigurationComponent(String[] sortOrders) {
		super(new FlowLayout(FlowLayout.LEFT));
		_sortOrder = new JComboBox<String>(sortOrders);
		add(new JLabel(RB.getStringResource("ResultsConfigurationComponent.Limit.txt")));
		add(_limit);
		add(new JLabel(RB.getStringResource("ResultsConfigurationComponent.Sort.txt")));
		add(_sortOrder);
	}

	public void resetValues() {
		_limit.setValue(0);
		// An empty sort list is skipped, because selecting index 0 there throws.
		if (_sortOrder.getItemCount() > 0)
			_sortOrder.setSelectedIndex(0);
	}

	public void setPreviousValues(int resultLimit, int sortOrder) {
		_limit.setValue(resultLimit);
		// An index outside the list, such as 4 with four orders, keeps the current selection.
		if (sortOrder >= 0 && sortOrder < _sortOrder.getItemCount())
			_sortOrder.setSelectedIndex(sortOrder);
	}
}
