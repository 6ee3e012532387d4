/*
 * Records each argument value, in the order it arrives, after the base visitor's own handling, so
 * the whole list can be read back through getValues.
 */
package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every value, in argument order.
 */
class ArgValueAccumulatingVisitor extends ArgValueVisitor
{
	private final List<Double> _values = new ArrayList<Double>();

	@Override
	public void increment(FunctionCallBuiltin.FnType fnType, double curVal) throws EvaluationException
	{
		super.increment(fnType, curVal);
		_values.add(curVal);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Double> getValues()
	{
		return _values;
	}
}
