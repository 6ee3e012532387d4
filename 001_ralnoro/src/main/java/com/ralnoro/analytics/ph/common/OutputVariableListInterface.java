package com.ralnoro.analytics.ph.common;

import java.util.Iterator;

/**
 * Writable view of a variable list, as an activity sees its outputs.
 */
public interface OutputVariableListInterface {
	/** The variable names in the order they were added. */
	Iterator<String> keyIterator();

	/** The named variable; throws RTDMException if there is none. */
	Variable getReference(String name);

	/** Sets the named variable's value (see {@link Variable#setValue(Object)}). */
	void setValue(String name, Object value);

	int size();
}
