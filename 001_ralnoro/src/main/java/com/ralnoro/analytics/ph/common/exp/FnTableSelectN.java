package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native functions <code>tableSelectTopN</code> and
 * <code>tableSelectBottomN</code>
 * <p>Get the top or bottom N rows in a table to produce a new result set
 * <br><code>inputDS.selectTopN(5)</code>
 * <br>Where:
 * <br><code>inputDS</code> is the table.
 * <br><code>5</code> is the number of rows to copy.
 */

public class FnTableSelectN extends FunctionCallBuiltin
{
    private static final long serialVersionUID = 1L;

    public FnTableSelectN(Token tok)
    {
        super(tok);
    }

    @Override
    protected RTDMTable getTableValue(ParseTreeExecutionContext cxt) throws EvaluationException
    {
        RTDMTable table = left().getTableValue(cxt);
        // N is not range-checked here.
        long nSelect = right().getLongValue(cxt);

        // One class serves selectTopN and selectBottomN, chosen by _fnType. Unlike deleteTopN, the
        // result is returned as a table value.
        if (_fnType == FnType.TABLESELECTTOPN)
        {
            return table.selectTopN(nSelect);
        }
        else if (_fnType == FnType.TABLESELECTBOTTOMN)
        {
            return table.selectBottomN(nSelect);
        }
        else
        {
            throw new RDMAssertionException("Invalid operation");
        }
    }

}
