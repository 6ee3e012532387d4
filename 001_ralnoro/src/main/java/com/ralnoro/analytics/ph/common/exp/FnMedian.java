/*
 * Computes the median, the median absolute deviation or the interquartile range of a builtin
 * call's numeric arguments. getDoubleValue feeds each argument through ArgValueTraverser into an
 * accumulating visitor, failing with a missing-value exception when every argument is missing.
 * dispatch then sorts the visitor's values and picks the statistic by _fnType.
 */
package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

import java.util.Arrays;
import java.util.List;

/**
 * Implementation class for the builtin functions of type median, mad, IQR.
 * <br/>
 * During traversal within {@code getDoubleValue}, we accumulate the incoming args within
 * {@link ArgValueAccumulatingVisitor}. At the end of traversal, we compute the result in
 * dispatch()
 */
public class FnMedian extends FunctionCallBuiltin {
    private static final long serialVersionUID = 1L;

    public FnMedian(Token tok) {
        super(tok);
    }

    /**
     * See parent
     * @see {@link FunctionCallBuiltin#getDoubleValue(ParseTreeExecutionContext)}
     * @param cxt
     * @return See parent
     * @throws EvaluationException
     */
    @Override
    protected double getDoubleValue(ParseTreeExecutionContext cxt) throws EvaluationException {

        ArgValueAccumulatingVisitor visitor = new ArgValueAccumulatingVisitor();

        ArgValueTraverser.traverse(_fnType, visitor, (ParseTree)getFirstChild(), cxt, ArgValueTraverser.DISALLOW_ALL_VALUES_MISSING);

        return dispatch(visitor);
    }

    private double dispatch(ArgValueAccumulatingVisitor visitor)	throws EvaluationException {
        List<Double> valueList = visitor.getValues();

        Object[] values = valueList.toArray();

        // Sorts the Double elements ascending by natural order; median and getPercentile index
        // into this order.
        Arrays.sort(values);

        if (_fnType == FnType.MEDIAN) {
            return median(values);
        } else if (_fnType == FnType.MAD) {
            return mad(values);
        } else if (_fnType == FnType.IQR) {
            return iqr(values);
        } else {
            throw new RDMAssertionException("Invalid operation");
        }
    }

    private double median(Object[] values) throws EvaluationException {
        // Odd count takes the middle element (5 values gives index 2); even count averages the two
        // middle ones (4 values gives indices 2 and 1).
        if (values.length % 2 > 0) {   // odd
            return ((Double) values[values.length / 2]);
        } else {
            int ndx = values.length / 2;
            double val1 = ((Double) values[ndx]);
            double val2 = ((Double) values[ndx - 1]);
            return (val1 + val2) / 2;
        }
    }

    private double mad(Object [] values) throws EvaluationException {
        double median = median(values);

        Object [] deviations = new Object [values.length];
        for(int i = 0; i < values.length; i++) {
            deviations[i] = new Double(Math.abs(((Double) values[i]).doubleValue() - median));
        }

        // Deviations must be re-sorted before taking their median; for values 1, 2, 10 the median
        // is 2, the deviations 1, 0, 8 sort to 0, 1, 8, so the result is 1.
        java.util.Arrays.sort(deviations);
        return median(deviations);
    }

    private double iqr(Object [] values) throws EvaluationException {

        double q1 = getPercentile(.25, values);
        double q3 = getPercentile(.75, values);

        return q3 - q1;
    }

    private double getPercentile(double pctl, Object [] values) throws EvaluationException {
        int nValues = values.length;
        // With 8 values at 0.25, floor and ceil are both 2, so both indices are 1 and values[1] is
        // returned; with 5 values, 1.25 gives indices 0 and 1, which are averaged.
        double pctlFloor = Math.floor(pctl*nValues);
        double pctlCeil = Math.ceil(pctl*nValues);

        // The clamp keeps small counts in range: with 2 values at 0.25, floor 0 would give index
        // -1.
        int ndxFloor = Math.max(0, (int)(pctlFloor-1)); // if the lower, then one less
        int ndxCeil = (int)(pctlCeil-1);

        double valFloor = ((Double)values[ndxFloor]);

        if(ndxFloor == ndxCeil) {
            return valFloor;
        }

        double valCeil = ((Double)values[ndxCeil]);
        
        return (valCeil + valFloor)/2;
    }
}
