/*
 * Adds up the argument values after the base visitor's handling. With no values the result is 0.0
 * rather than a missing value.
 */
package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Sums the values.
 */
class ArgValueSumVisitor extends ArgValueVisitor
{
	private double _sum = 0.0;

	@Override
	public void increment(FunctionCallBuiltin.FnType fnType, double curVal) throws EvaluationException
	{
		super.increment(fnType, curVal);
		_sum += curVal;
	}

	@Override
	public double getValue(FunctionCallBuiltin.FnType fnType)
	{
		return _sum;
	}
}
