package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A global variable: its definition and the values (as text) that are evaluated into the process
 * variables mapped to it.
 */
public class GlobalVariable implements Serializable {
	private static final long serialVersionUID = 1L;

	private final GlobalVariableDefinition _metadata;
	private final List<String> _expressions;

	public GlobalVariable(GlobalVariableDefinition metadata) {
		this(metadata, metadata.getValues());
	}

	private GlobalVariable(GlobalVariableDefinition metadata, List<String> expressions) {
		_metadata = metadata;
		_expressions = Collections.unmodifiableList(new ArrayList<String>(expressions));
	}

	/** The same variable with other values, for a test that overrides them. */
	public GlobalVariable withValues(List<String> values) {
		return new GlobalVariable(_metadata, values);
	}

	public String getName() {
		return _metadata.getName();
	}

	public GlobalVariableDefinition getMetadata() {
		return _metadata;
	}

	public List<String> getExpressions() {
		return _expressions;
	}

	@Override
	public String toString() {
		return "GlobalVariable: " + getName() + " = " + _expressions;
	}
}
