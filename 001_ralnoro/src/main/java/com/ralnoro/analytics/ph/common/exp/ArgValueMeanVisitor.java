package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.HarmeanNegativeArgEvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;

/**
 * Accumulates the sum and the sum of squares of the values (whatever the function), and for
 * HARMEAN and GEOMEAN the sum of reciprocals or logarithms. A negative argument to HARMEAN throws
 * HarmeanNegativeArgEvaluationException; any other zero or negative argument to those two throws
 * IllegalArgumentException. STD and VARIANCE are the sample (n-1) statistics.
 */
class ArgValueMeanVisitor extends ArgValueVisitor
{
	private double _sum = 0.0;
	private double _sumOfSquares = 0.0;
	private double _sumForMean = 0.0;

	@Override
	public void increment(FunctionCallBuiltin.FnType fnType, double curVal) throws EvaluationException
	{
		if (fnType == FunctionCallBuiltin.FnType.HARMEAN || fnType == FunctionCallBuiltin.FnType.GEOMEAN)
		{
			if (curVal < 0.0 && fnType == FunctionCallBuiltin.FnType.HARMEAN)
				throw new HarmeanNegativeArgEvaluationException("Negative argument " + curVal + " to " + fnType);
			if (curVal <= 0.0)
				throw new IllegalArgumentException("Zero or negative argument to " + fnType);
			_sumForMean += (fnType == FunctionCallBuiltin.FnType.HARMEAN) ? 1.0 / curVal : Math.log(curVal);
		}
		super.increment(fnType, curVal);
		_sum += curVal;
		_sumOfSquares += curVal * curVal;
	}

	@Override
	public double getValue(FunctionCallBuiltin.FnType fnType)
	{
		long n = getNValues();
		if (n == 0)
			throw new NullValueEvaluationException(null);
		switch (fnType)
		{
			case HARMEAN :
				return n / _sumForMean;
			case GEOMEAN :
				return Math.exp(_sumForMean / n);
			case VARIANCE :
				return variance(n);
			case STD :
				return Math.sqrt(variance(n));
			default :
				return _sum / n;
		}
	}

	private double variance(long n)
	{
		if (n < 2)
			throw new NullValueEvaluationException("The variance needs at least 2 values");
		double retVal = (_sumOfSquares - _sum * _sum / n) / (n - 1);
		return Math.max(retVal, 0.0);
	}
}
