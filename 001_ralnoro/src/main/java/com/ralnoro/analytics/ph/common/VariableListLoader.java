package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.common.jaxb.VariableBaseType;

import java.util.Iterator;
import java.util.List;

/**
 * Makes and fills variable lists.
 */
public final class VariableListLoader {
	private VariableListLoader() {
	}

	public static VariableList createVariableList() {
		return new VariableList();
	}

	/**
	 * One missing variable per definition (parameters or process variables), with its name, type and
	 * array flag, in the order given. Default values are not applied here.
	 */
	public static VariableList createVariableList(List<? extends VariableBaseType> definitions) {
		VariableList retVal = new VariableList();
		for (VariableBaseType def : definitions) {
			retVal.add(new Variable(def.getName(), def.getType(), def.isArray()));
		}
		return retVal;
	}

	/** A copy of every variable, with copies of their values. */
	public static VariableList copyVariableList(VariableList list) {
		VariableList retVal = new VariableList();
		Iterator<String> it = list.keyIterator();
		while (it.hasNext()) {
			retVal.add(new Variable(list.getReference(it.next())));
		}
		return retVal;
	}

	/** Adds var to list; a name already in the list throws RDMAssertionException. */
	public static void add(VariableList list, Variable var) {
		list.add(var);
	}
}
