package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>columnDelete(tablename, columnName)</code>
 * <p>Delete a column from a table
 * <br><code>columnDelete(tablename, columnName)</code>
 * <br>Where:
 * <br><code>tablename</code> is the name of the table.
 * <br><code>columnName</code> is the name of the column to be deleted.
 */

public class FnTableColumnDelete extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableColumnDelete(Token tok)
	{
		super(tok);
	}


	@Override
	protected void getVoidValue(ParseTreeExecutionContext cxt)
			throws EvaluationException
	{
		// Both arguments are evaluated before columnDelete runs; what happens for an unknown
		// column name is decided by RTDMTable.
		RTDMTable table = left().getTableValue(cxt);
		String colName = right().getStringValue(cxt);		
		
		table.columnDelete(colName);
	}
	
}
