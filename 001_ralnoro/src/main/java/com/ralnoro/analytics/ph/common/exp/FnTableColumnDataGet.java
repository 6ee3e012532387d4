package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

import java.util.List;

/**
 * Implementation class for the builtin functions of type FnType.COLUMN_DATA_GET
 */
public class FnTableColumnDataGet extends FunctionCallBuiltin
{
    private static final long serialVersionUID = 1L;

    public FnTableColumnDataGet(Token tok)
    {
        super(tok);
    }

    /**
     * See parent
     * @see {@link FunctionCallBuiltin#getArrayValue(ParseTreeExecutionContext)}
     * @param cxt
     * @return See parent
     * @throws EvaluationException
     */
    @Override
    protected List<Object> getArrayValue(ParseTreeExecutionContext cxt) throws EvaluationException {

        // The table comes from the first argument and the column name from the second. The list is
        // returned exactly as columnDataGetReference gives it.
        RTDMTable table = left().getTableValue(cxt);

        // fetch the column name
        String colName = right().getStringValue(cxt);
        // use the column name for accessing the column
        return table.columnDataGetReference(colName);
    }
}
