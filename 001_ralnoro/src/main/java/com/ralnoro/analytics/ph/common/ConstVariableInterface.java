package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

/**
 * Read-only view of a named, typed runtime value.
 */
public interface ConstVariableInterface {
	String getName();

	DataTypes getType();

	boolean isArray();

	/** The value: Long, Double, Boolean, String, Calendar or RTDMTable, a List of those for an array, or null. */
	Object getValue();

	/** True while the value is null. */
	boolean isMissing();
}
