package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>columnGet</code> for use on tables
 * <p>Run a native operation from a table on the right hand side of an assignment statement.
 * <br><code>row_set.columnGet('name');</code>
 * <br>Returns the data in the column called name for the current row.
 */

public class FnTableRowColumnGet extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowColumnGet(Token tok)
	{
		super(tok);
	}
	
	/**
	 * Reads from the row under the table's current cursor, so the cursor must be positioned first,
	 * for example by rowFirst or rowNext.
	 */
	@Override
	public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		RTDMTable table =  left().getTableValue(cxt);
		RTDMTable.Cursor cursor = table.currentCursor();
		String columnName = right().getStringValue(cxt);
		
		RTDMTable.Row row = cursor.current();
		return row.columnDataGet(columnName);
	}
}
