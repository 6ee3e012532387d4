package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation class for the builtin functions of type FnType.MIN, FnType.MAX
 * <br/>
 * During traversal within {@code getDoubleValue}, we accumulate the incoming args within
 * {@link ArgValueMinMaxVisitor}. At the end of traversal, we compute the
 * result in {@code ArgValueMinMaxVisitor.getValue()}
 */

public class FnMinMax extends FunctionCallBuiltin {
    private static final long serialVersionUID = 1L;

    public FnMinMax(Token tok) {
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

        // The visitor chooses minimum or maximum from the _fnType passed to increment and
        // getValue.
        ArgValueVisitor visitor = new ArgValueMinMaxVisitor();

        // Missing arguments are skipped. If all are missing, the thrown
        // NullValueEvaluationException makes the result missing.
        ArgValueTraverser.traverse(_fnType, visitor, (ParseTree)getFirstChild(), cxt, ArgValueTraverser.DISALLOW_ALL_VALUES_MISSING);

        return visitor.getValue(_fnType);
    }


}
