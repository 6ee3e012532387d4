package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.ConstVariableInterface;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>select</code> for an RTDM table
 * <p>Select rows and columns from the given table to produce a new result set
 * <br><code>TestTable.select(columnsClause, whereClause);</code>
 * <br>In this example <code>TestTable</code> is the name of the table you are selecting from.
 * <br><code>columnsClause</code> names the columns of the result table.
 * <br><code>whereClause</code> selects the rows of the result table.
 */

public class FnTableSelect extends FunctionCallBuiltin
{
    private static final long serialVersionUID = 1L;

    public FnTableSelect(Token tok)
    {
        super(tok);
    }

    /**
     * Builds a new result table. The receiver must be a named variable, not an expression, because
     * select is given that variable's name.
     */
    @Override
    protected RTDMTable getTableValue(ParseTreeExecutionContext cxt) throws EvaluationException
    {
        ParseTree left = left();
        RTDMTable table = left.getTableValue(cxt);
        // Both clauses are plain strings interpreted by RTDMTable.select, together with the symbol
        // table, client time zone and logger passed to it.
        String columnsClause = right().getStringValue(cxt);
        String whereClause = third().getStringValue(cxt);

        ConstVariableInterface tableVar = null;
        if (left instanceof LValue)
        {
            tableVar = ((LValue) left).getVariable(cxt.getSymbolTable());
            return table.select(cxt.getSymbolTable(), tableVar.getName(), cxt.getClientTimeZoneID(), columnsClause, whereClause, cxt.getSystemLogger());
        }
        else
        {
            // Not an assignable LValue
            throw new RDMAssertionException("Invalid table reference");
        }
    }
}
