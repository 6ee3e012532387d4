package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>columnSet</code> for use on tables
 * <p>Set the data into a column of the current row of the table.
 * <br><code>FnTableRowColumnSet('name', ramUsage);</code>
 * <br>Sets the value ramUsage into the column name.
 */

public class FnTableRowColumnSet extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowColumnSet(Token tok)
	{
		super(tok);
	}
	
	@Override
	public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		RTDMTable table =  left().getTableValue(cxt);
		RTDMTable.Cursor cursor = table.currentCursor();
		String columnName = right().getStringValue(cxt);	
		// The value is evaluated with exec and keeps its own type; no conversion to the column's
		// type happens here.
		Object value = third().exec(cxt);
		
		RTDMTable.Row row = cursor.current();
		row.columnDataSet(columnName, value);
		
		// columnSet yields no value, so null is returned.
		return null;
	}
}
