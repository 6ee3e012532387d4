package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.TooFewArgsEvaluationException;

import java.util.List;

/**
 * Implementation class for the builtin functions of type FnType.SKEWNESS, FnType.KURTOSIS
 * <br/>
 * During traversal within {@code getDoubleValue}, we accumulate the incoming args within
 * {@link ArgValueAccumulatingVisitor}. At the end of traversal, we compute the
 * result in dispatch()
 */
public class FnSkewnessKurtosis extends FunctionCallBuiltin {
    private static final long serialVersionUID = 1L;

    public FnSkewnessKurtosis(Token tok) {
        super(tok);
    }

    @Override
    protected double getDoubleValue(ParseTreeExecutionContext cxt) throws EvaluationException {
        // Both visitors walk the same arguments, so every argument expression is evaluated twice.
        // The first pass gives the mean, the standard deviation and the counts; the second keeps
        // the values.
        ArgValueMeanVisitor meanVisitor = new ArgValueMeanVisitor();

        // derived visitor that computes mean and count of values
        ArgValueTraverser.traverse(_fnType, meanVisitor, (ParseTree)getFirstChild(), cxt, ArgValueTraverser.DISALLOW_ALL_VALUES_MISSING);

        // visitor that accumulates all values
        ArgValueAccumulatingVisitor visitor = new ArgValueAccumulatingVisitor();
        ArgValueTraverser.traverse(_fnType, visitor, (ParseTree)getFirstChild(), cxt, ArgValueTraverser.DISALLOW_ALL_VALUES_MISSING);

        return dispatch(cxt, meanVisitor, visitor);
    }

    private double dispatch(ParseTreeExecutionContext cxt, ArgValueMeanVisitor meanVisitor, ArgValueAccumulatingVisitor visitor) throws EvaluationException {
        // The minimum argument count is checked against the number of non-missing values,
        // which the message also reports.
        long totalNValues = meanVisitor.getNValues();

        Exception ex = null;
        if (_fnType ==FnType.SKEWNESS && totalNValues < 3) {
            ex = new TooFewArgsEvaluationException("Skewness", 3, (int)meanVisitor.getNValues());
        }
        else if (_fnType ==FnType.KURTOSIS && totalNValues < 4) {
            ex = new TooFewArgsEvaluationException("Kurtosis", 4, (int)meanVisitor.getNValues());
        }

        // The shortfall is logged as a warning to the system logger, and the result becomes
        // missing rather than an error.
        if(null != ex) {
            String msg = ex.getMessage();
            cxt.getSystemLogger().warn(msg);
            throw new NullValueEvaluationException(msg);
        }

        double mean = meanVisitor.getValue(FnType.MEAN);
        double std = meanVisitor.getValue(FnType.STD);
        List<Double> valueList = visitor.getValues();

        if(_fnType ==FnType.SKEWNESS)
            return skewness(mean, std, valueList);
        else if(_fnType ==FnType.KURTOSIS)
            return kurtosis(mean, std, valueList);
        else
            throw new RDMAssertionException("Invalid operation");
    }

    private double skewness(double mean, double std, List<Double> values) {
        /* Skewness is a measure of symmetry. A distribution or data set is symmetric if it looks the same to the left and right of the center point.
         Coefficient of Skewness =  n/((n-1)(n-2)) * Sum[((X - \BAR{X})/std)^3]
         Where n is the number of non-missing values.
         */

        int nValues = values.size();
        // The double literals keep the arithmetic in floating point. For n = 3 the multiplier is
        // 3/(2*1) = 1.5.
        double multiplier = ((double)nValues)/((nValues-1.0)*(nValues-2.0));

        double sum=0.0;
        for(int ndx = 0; ndx < nValues; ndx++) {
            double curVal = (values.get(ndx)).doubleValue();
            sum += Math.pow(((curVal-mean)/std),3.0);
        }

        return multiplier*sum;
    }

    private double kurtosis(double mean, double std, List<Double> values) {
        /*
         Kurtosis is the level of peak (or of flatness) relative to a normal distribution. Positive kurtosis indicates a peaked distribution, and negative kurtosis indicates a flat distribution.
         Coefficient of Kurtosis = [[n(n+1)]/[(n-1)(n-2)(n-3)] * [Sum[((X-\BAR{X})/std)^4]]] - 3.*(n-1)^2/((n-2)*(n-3))
         n is the number of non-missing values
         std is the standard deviation
         */

        double nValues = values.size();
        // For n = 4 the multiplier is 4*5/(3*2*1) = 20/6, about 3.33.
        double multiplier = (nValues*(nValues+1.0)) / ((nValues-1.0)*(nValues-2.0)*(nValues-3.0));
        double sum = 0.0;
        for(int ndx = 0; ndx < nValues; ndx++) {
            double curVal = (values.get(ndx)).doubleValue();
            sum += Math.pow(((curVal-mean)/std),4.0);
        }
        // For n = 4 the subtracted term is 3*3^2/(2*1) = 13.5, which gives kurtosis relative to a
        // normal distribution.
        return multiplier*sum - (3.0*Math.pow((nValues-1.0),2.0)/((nValues-2.0)*(nValues-3.0)));
    }
}
