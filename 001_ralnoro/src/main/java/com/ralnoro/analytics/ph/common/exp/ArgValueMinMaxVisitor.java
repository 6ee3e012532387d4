/*
 * Tracks the running minimum for MIN or maximum for MAX. Reading the result before any value has
 * arrived throws NullValueEvaluationException.
 */
package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;

/**
 * Keeps the smallest value for MIN and the largest for MAX.
 */
class ArgValueMinMaxVisitor extends ArgValueVisitor
{
	private double _value = Double.NaN;

	@Override
	public void increment(FunctionCallBuiltin.FnType fnType, double curVal) throws EvaluationException
	{
		super.increment(fnType, curVal);
		// super.increment runs first, so a count of 1 marks the first value, which replaces the
		// NaN seed; e.g. MIN over 5, 3, 7 holds 5, then 3, then 3.
		if (getNValues() == 1 || (fnType == FunctionCallBuiltin.FnType.MIN ? curVal < _value : curVal > _value))
			_value = curVal;
	}

	@Override
	public double getValue(FunctionCallBuiltin.FnType fnType)
	{
		if (getNValues() == 0)
			throw new NullValueEvaluationException(null);
		return _value;
	}
}
