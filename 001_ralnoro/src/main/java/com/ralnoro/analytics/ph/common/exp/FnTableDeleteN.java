package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native functions <code>tableDeleteTopN</code> and
 * <code>tableDeleteBottomN</code>
 * <p>Delete Top or Bottom N rows in a table
 * <br><code>inputDS.deleteTopN(5)</code>
 * <br>Where:
 * <br><code>inputDS</code> is the table.
 * <br><code>5</code> is the number of rows to be deleted.
 */

public class FnTableDeleteN extends FunctionCallBuiltin
{
    private static final long serialVersionUID = 1L;

    public FnTableDeleteN(Token tok)
    {
        super(tok);
    }

    @Override
    protected void getVoidValue(ParseTreeExecutionContext cxt) throws EvaluationException
    {
        RTDMTable table = left().getTableValue(cxt);
        // N is passed on unchecked; zero, negative values or N above rowCount are left to
        // RTDMTable.
        long nSelect = right().getLongValue(cxt);

        // One class serves both deleteTopN and deleteBottomN, and _fnType chooses which. Any other
        // function type here is an assertion failure.
        if (_fnType == FnType.TABLEDELETETOPN)
        {
            table.deleteTopN(nSelect);
        }
        else if (_fnType == FnType.TABLEDELETEBOTTOMN)
        {
            table.deleteBottomN(nSelect);
        }
        else
        {
            throw new RDMAssertionException("Invalid operation");
        }
    }

}
