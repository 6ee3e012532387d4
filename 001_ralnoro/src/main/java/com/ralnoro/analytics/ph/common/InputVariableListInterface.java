package com.ralnoro.analytics.ph.common;

import java.util.Iterator;

/**
 * Read-only view of a variable list, as an activity sees its inputs.
 */
public interface InputVariableListInterface {
	/** The variable names in the order they were added. */
	Iterator<String> keyIterator();

	/** The named variable; throws RTDMException if there is none. */
	ConstVariableInterface getConstReference(String name);

	int size();
}
