package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Variables by name, in the order they were added. Names match whatever their case. Lists are
 * made and filled through {@link VariableListLoader}.
 */
public class VariableList implements InputVariableListInterface, OutputVariableListInterface, Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<String, Variable> _variables = new LinkedHashMap<String, Variable>();

	VariableList() {
	}

	/** Adds a variable; a name already present throws RDMAssertionException. */
	void add(Variable var) {
		String key = key(var.getName());
		if (_variables.containsKey(key))
			throw new RDMAssertionException("Variable defined more than once: " + var.getName());
		_variables.put(key, var);
	}

	/** The named variable, or null if there is none. */
	public Variable findReference(String name) {
		return name == null ? null : _variables.get(key(name));
	}

	/** The named variable; throws RTDMException if there is none. */
	public Variable getReference(String name) {
		Variable var = findReference(name);
		if (var == null)
			throw new RTDMException("Unknown variable: " + name);
		return var;
	}

	public ConstVariableInterface getConstReference(String name) {
		return getReference(name);
	}

	/** The variable names as they were added, in that order. */
	public Iterator<String> keyIterator() {
		List<String> names = new ArrayList<String>(_variables.size());
		for (Variable var : _variables.values()) {
			names.add(var.getName());
		}
		return names.iterator();
	}

	public int size() {
		return _variables.size();
	}

	/** See {@link Variable#setValue(Object)}; the variable must exist. */
	public void setValue(String name, Object value) {
		getReference(name).setValue(value);
	}

	/** See {@link Variable#setValueFromTypedObject(Object)}; the variable must exist. */
	public void setValueFromTypedObject(String name, Object value) {
		getReference(name).setValueFromTypedObject(value);
	}

	private static String key(String name) {
		return name.toUpperCase(Locale.ROOT);
	}

	@Override
	public String toString() {
		return _variables.values().toString();
	}
}
