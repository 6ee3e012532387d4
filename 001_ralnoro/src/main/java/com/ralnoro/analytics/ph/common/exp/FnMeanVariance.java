package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.HarmeanNegativeArgEvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;

/**
 * Implementation class for the builtin functions of type FnType.MEAN, FnType.STD,
 * FnType.VARIANCE, FnType.HARMEAN, FnType.GEOMEAN
 * <br/>
 * During traversal within {@code getDoubleValue}, we accumulate the total of the incoming args and count
 * these values within {@link ArgValueMeanVisitor}. At the end of traversal, we compute the
 * required value in {@code getValue()}.
 */

public class FnMeanVariance extends FunctionCallBuiltin {
    private static final long serialVersionUID = 1L;

    public FnMeanVariance(Token tok) {
        super(tok);
    }

    /**
     * See parent
     * @see {@link FunctionCallBuiltin#getDoubleValue(ParseTreeExecutionContext)}
     * @param cxt
     * @return see parent
     * @throws EvaluationException
     */
    @Override
    protected double getDoubleValue(ParseTreeExecutionContext cxt) throws EvaluationException {

        // The visitor picks MEAN, STD, VARIANCE, HARMEAN or GEOMEAN from the _fnType passed to it.
        ArgValueVisitor visitor = new ArgValueMeanVisitor();

        try {
            // Missing values are skipped. If every argument is missing, the
            // NullValueEvaluationException passes out and the result is missing.
            ArgValueTraverser.traverse(_fnType, visitor, (ParseTree)getFirstChild(), cxt, ArgValueTraverser.DISALLOW_ALL_VALUES_MISSING);
        }
        catch(IllegalArgumentException ex) {
            if(_fnType == FnType.HARMEAN || _fnType == FnType.GEOMEAN) {
                // HARMEAN and GEOMEAN return 0 for an invalid (zero or negative) argument
                return 0.0;
            }
            else {
                throw ex;
            }
        }
        catch (HarmeanNegativeArgEvaluationException ex) {
            throw new NullValueEvaluationException(null);
        }

        return visitor.getValue(_fnType);
    }
}
