package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation class for the builtin functions of type FnType.SUM
 * <br/>
 * During traversal within {@code getDoubleValue}, we accumulate the total of the incoming args with
 * {@code ArgValueSumVisitor.increment()}.  At the end of traversal, {@code ArgValueSumVisitor.getValue()}
 * returns the cumulative sum of all non-missing args. If all args are missing, then we indicate missing.
 */
public class FnSum extends FunctionCallBuiltin {
    private static final long serialVersionUID = 1L;

    public FnSum(Token tok) {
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
        ArgValueVisitor visitor = new ArgValueSumVisitor();

        // Missing arguments are skipped, and if all are missing the result is missing. A call with
        // no arguments at all passes this check, because allValuesMissing needs at least one
        // missing value.
        ArgValueTraverser.traverse(_fnType, visitor, (ParseTree) getFirstChild(), cxt, ArgValueTraverser.DISALLOW_ALL_VALUES_MISSING);

        return visitor.getValue(_fnType);
    }
}
