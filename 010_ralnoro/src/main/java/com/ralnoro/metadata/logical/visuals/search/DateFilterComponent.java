package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.information.search.DateFilter;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;

import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JComboBox;

/**
 * Filter on when objects were changed (or created): at any time, or within the last day, week or
 * month.
 */
public class DateFilterComponent extends AbstractFilterComponent {
	private static final long serialVersionUID = 1L;
	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final long[] PERIODS = { 0, DAY, 7 * DAY, 30 * DAY };

	private final boolean _modified;
	private JComboBox<String> _period;

	/** modified: filter on the date of the last change, otherwise on the creation date. */
	public DateFilterComponent(boolean modified) {
		_modified = modified;
	}

	protected void initialize() {
		_period = new JComboBox<String>(new String[]{ RB.getStringResource("DateFilterComponent.AnyTime.txt"),
				RB.getStringResource("DateFilterComponent.LastDay.txt"), RB.getStringResource("DateFilterComponent.LastWeek.txt"),
				RB.getStringResource("DateFilterComponent.LastMonth.txt") });
	}

	protected void layoutWidgets() {
		super.layoutWidgets();
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(_period);
	}

	public String getLabel() {
		return RB.getStringResource(_modified ? "DateFilterComponent.Modified.txt" : "DateFilterComponent.Created.txt");
	}

	public void loadInitialData() {
	}

	public void setPreviousValues(SearchFilter filter) {
	}

	/** A saved search keeps its dates relative to when it was saved; the period shown is the default. */
	public void setPreviousValues(Search search) {
		resetValues();
	}

	public SearchFilter createFilter() {
		int i = _period.getSelectedIndex();
		return i <= 0 ? null : new DateFilter(_modified, new Date(System.currentTimeMillis() - PERIODS[i]), null);
	}

	public void resetValues() {
		_period.setSelectedIndex(0);
	}

	public void setEditable(boolean editable) {
		_period.setEnabled(editable);
	}
}
