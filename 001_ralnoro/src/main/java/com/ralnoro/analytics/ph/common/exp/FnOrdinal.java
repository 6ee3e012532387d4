package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;

import java.util.List;

/**
 * Implementation class for the builtin functions of
 * type SMALLEST, LARGEST, ORDINAL
 *
 */
public class FnOrdinal extends FunctionCallBuiltin
{
    private static final long serialVersionUID = 1L;
    /**
     * Zero-based rank, set at the start of every getDoubleValue call and read by dispatch.
     */
    private int m_ordinal;

    public FnOrdinal(Token tok)
    {
        super(tok);
    }

    /**
     * See parent
     * @see FunctionCallBuiltin#getDoubleValue(ParseTreeExecutionContext)
     * @param cxt
     * @return see parent
     * @throws EvaluationException
     */
    @Override
    protected double getDoubleValue(ParseTreeExecutionContext cxt) throws EvaluationException
    {
        ParseTree curChild = (ParseTree)getFirstChild();

        // The first argument is the one-based k, so k = 1 becomes index 0.
        m_ordinal = (int) curChild.getLongValue(cxt) - 1;

        ArgValueAccumulatingVisitor visitor = new ArgValueAccumulatingVisitor();

        // The values to rank start at the second argument.
        ArgValueTraverser.traverse(_fnType, visitor, (ParseTree)curChild.getNextSibling(), cxt,
                                   ArgValueTraverser.DISALLOW_ALL_VALUES_MISSING);

        return dispatch(visitor);
    }

    /**
     * Calls either smallest, largest, or ordinal based on fnType
     * @param visitor
     * @return the returned value from the above methods
     * @throws EvaluationException
     */
    private double dispatch(ArgValueAccumulatingVisitor visitor) throws EvaluationException
    {
        List<Double> valueList = visitor.getValues();

        Object[] values = valueList.toArray();

        // Elements are Doubles sorted ascending, so index 0 is the smallest.
        java.util.Arrays.sort(values);

        if(_fnType ==FnType.SMALLEST) {
            return smallest(values);
        }
        else if(_fnType ==FnType.LARGEST) {
            return largest(values);
        }
        else if(_fnType ==FnType.ORDINAL) {
            return ordinal(values, visitor.getNMissing());
        }
        else
            throw new RDMAssertionException("Invalid operation");
    }

    /**
     * @param values The sorted incoming values
     * @return The smallest kth element of the sorted values
     * @throws NullValueEvaluationException If the first arg (the kth element) does not lie within the range of sorted values.
     */
    private double smallest(Object [] values) throws EvaluationException {
        // A k outside 1 to the number of non-missing values gives a missing result.
        if(m_ordinal < 0 || m_ordinal >= values.length) {
            throw new NullValueEvaluationException(null);
        }

        return ((Double)values[m_ordinal]);
    }

    /**
     * @param values The sorted incoming values
     * @return The largest kth element of the sorted values
     * @throws NullValueEvaluationException If the first arg (the kth element) does not lie within the range of sorted values.
     */
    private double largest(Object [] values) throws EvaluationException {
        if(m_ordinal < 0 || m_ordinal >= values.length) {
            throw new NullValueEvaluationException(null);
        }

        // With 5 values and k = 1 this reads index 4, the largest.
        return((Double)values[values.length - m_ordinal - 1]);
    }

    /**
     * @param values The sorted incoming values
     * @param nMissing Number of missing arguments
     * @return The element ranked as the kth element of the sorted values
     * @throws NullValueEvaluationException If the first arg (the kth element) does not lie within the range of sorted values.
     */
    private double ordinal(Object [] values, long nMissing) throws EvaluationException {

        // ordinal must be between 1 and number of arguments;
        if(m_ordinal < 0 || m_ordinal >= values.length + nMissing) {
            throw new NullValueEvaluationException(null);
        }

        // Missing values rank below every present value. With 2 missing and sorted values 3, 5, 9,
        // k = 1 or 2 gives missing, and k = 4 reads index 1, which is 5.
        if(m_ordinal < nMissing) { // the value is one of the missing (null) elements
            throw new NullValueEvaluationException(null); // the ordinal is a missing value
        }

        return ((Double)values[m_ordinal - (int) nMissing]);
    }
}
