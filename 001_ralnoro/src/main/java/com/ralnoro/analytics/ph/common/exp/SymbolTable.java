package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The variables an expression can name: its own locals (declared with <code>var</code>), then
 * the variable lists added to it, then its parent's. Names ignore case.
 */
public class SymbolTable implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final SymbolTable _parent;
	private final List<VariableList> _lists = new ArrayList<VariableList>();
	private final VariableList _locals = VariableListLoader.createVariableList();

	public SymbolTable()
	{
		_parent = null;
	}

	public SymbolTable(VariableList variables)
	{
		this();
		add(variables);
	}

	/** A nested scope: its locals hide the parent's variables of the same name. */
	public SymbolTable(SymbolTable parent)
	{
		_parent = parent;
	}

	public void add(VariableList variables)
	{
		if (variables != null)
			_lists.add(variables);
	}

	/** The variable of that name, or null. */
	public Variable lookup(String name)
	{
		Variable retVal = _locals.findReference(name);
		for (int i = 0; retVal == null && i < _lists.size(); i++)
			retVal = _lists.get(i).findReference(name);
		if (retVal == null && _parent != null)
			retVal = _parent.lookup(name);
		return retVal;
	}

	/** Adds a local variable, or replaces the local of the same name. */
	public void declare(Variable variable)
	{
		if (_locals.findReference(variable.getName()) != null)
			_locals.getReference(variable.getName()).setValue(variable.getValue());
		else
			VariableListLoader.add(_locals, variable);
	}
}
