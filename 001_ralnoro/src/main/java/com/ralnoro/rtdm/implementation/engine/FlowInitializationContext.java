package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.VariableDefinitionType;
import com.ralnoro.analytics.ph.common.util.TimeUtilities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * The process variables of a flow and the user-defined function table its expressions are
 * compiled and run against. Flows are built with one of these; each run gets a FlowExecutionContext.
 */
public class FlowInitializationContext {
	private final Logger _logger;
	private final FunctionTable _userDefinedFunctionTable;
	private final VariableList _processVariables = VariableListLoader.createVariableList();
	/** Default values (as text) of the process variables, by name. */
	private final Map<String, List<String>> _defaults = new HashMap<String, List<String>>();

	public FlowInitializationContext(Logger logger, FunctionTable userDefinedFunctionTable) {
		_logger = logger;
		_userDefinedFunctionTable = userDefinedFunctionTable;
	}

	public Logger getLogger() {
		return _logger;
	}

	public VariableList getProcessVariables() {
		return _processVariables;
	}

	public FunctionTable getUserDefinedFunctionTable() {
		return _userDefinedFunctionTable;
	}

	/**
	 * Adds one variable per process variable of the flow, with no value yet.
	 */
	public void setupProcessVariables(FlowDefinition flow) {
		for (VariableDefinitionType def : flow.getProcessVariables()) {
			VariableListLoader.add(_processVariables, new Variable(def.getName(), def.getType(), def.isArray()));
			_defaults.put(def.getName(), def.getDefaultValues());
		}
	}

	/**
	 * Sets each process variable to its default value; a variable without one stays missing.
	 */
	public void setProcessVariablesDefaultValues(String clientTimeZoneId) {
		for (Map.Entry<String, List<String>> entry : _defaults.entrySet()) {
			if (entry.getValue() != null && !entry.getValue().isEmpty())
				evaluateVariableValue(_processVariables.getReference(entry.getKey()), entry.getValue(), clientTimeZoneId);
		}
	}

	/**
	 * Sets the variable from values given as text: an array takes every value, any other variable
	 * the first. A date-time is read in the client's time zone unless the text names one.
	 */
	public void evaluateVariableValue(Variable variable, List<String> values, String clientTimeZoneId) {
		if (variable.isArray()) {
			List<Object> list = new ArrayList<Object>();
			for (String value : values)
				list.add(toValue(variable.getType(), value, clientTimeZoneId));
			variable.setValue(list);
		} else
			variable.setValue(values.isEmpty() ? null : toValue(variable.getType(), values.get(0), clientTimeZoneId));
	}

	/**
	 * Converts text to the value of a variable of the given type; null or empty text (other than
	 * for a string) gives a missing value.
	 */
	public static Object toValue(DataTypes type, String text, String clientTimeZoneId) {
		if (text == null || (type != DataTypes.STRING && text.trim().length() == 0))
			return null;
		String s = text.trim();
		switch (type) {
			case INT :
				return Long.valueOf(s);
			case FLOAT :
				return Double.valueOf(s);
			case BOOLEAN :
				return Boolean.valueOf("true".equalsIgnoreCase(s) || "1".equals(s));
			case STRING :
				return text;
			case DATETIME :
				try {
					TimeZone tz = clientTimeZoneId == null ? TimeUtilities.GMT_TIME_ZONE : TimeZone.getTimeZone(clientTimeZoneId);
					return TimeUtilities.getTimeFromString(s, tz);
				} catch (ParseException e) {
					throw new RTDMException("Invalid date-time value: " + text, e);
				}
			default :
				throw new RTDMException("A value of type " + type + " cannot be given as text: " + text);
		}
	}
}
