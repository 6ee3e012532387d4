package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

import java.util.List;

/**
 * Implementation of native function <code>columnDataSet(TableName, columnName, columnData)</code>
 * <p>Set the data in a table
 * <br><code>columnDataSet(tablename, columnName, columnData)</code>
 * <br>Where:
 * <br><code>tablename</code> is the name of the table.
 * <br><code>columnName</code> is the name of the column in the table.
 * <br><code>columnData</code> is an array of the data to be set.
 */

public class FnTableColumnDataSet extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableColumnDataSet(Token tok)
	{
		super(tok);
	}


	/**
	 * All three arguments are evaluated before the table is touched, so a failure evaluating the
	 * column name or data throws before columnDataSet is called.
	 */
	@Override
	protected void getVoidValue(ParseTreeExecutionContext cxt)
			throws EvaluationException
	{
		RTDMTable table = left().getTableValue(cxt);
		String colName = right().getStringValue(cxt);		
		// Any check of this array's length or element types is left to columnDataSet.
		List<Object> colData = third().getArrayValue(cxt);		
		
		table.columnDataSet(colName, colData);
	}
	
}
