package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>columnRename(TableName, columnName, columnName)</code>
 * <p>Rename a column in a table
 * <br><code>columnRename(tablename, columnNameOld, columnNameNew)</code>
 * <br>Where:
 * <br><code>tablename</code> is the name of the table.
 * <br><code>columnNameOld</code> is the current name of the column in the table to be renamed.
 * <br><code>columnNameNew</code> is the new name of the column in the table.
 */

public class FnTableColumnRename extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableColumnRename(Token tok)
	{
		super(tok);
	}


	@Override
	protected void getVoidValue(ParseTreeExecutionContext cxt)
			throws EvaluationException
	{
		// Argument order matters: the second argument names the existing column and the third its
		// new name, matching columnRename(old, new).
		RTDMTable table = left().getTableValue(cxt);
		String colName = right().getStringValue(cxt);		
		String newColName = third().getStringValue(cxt);			
		
		table.columnRename(colName, newColName);
	}
	
}
