package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>rowPrevious</code>
 * <p>Move the cursor to the previous row in the table and return true.  Once the 
 * beginning of the table is reached, rowPrevious returns false.
 * <br><code>Table_x.rowPrevious();</code>
 * <br>See also: rowFirst, rowNext,
 */

public class FnTableRowPrevious extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowPrevious(Token tok)
	{
		super(tok);
	}

	@Override
	protected boolean getBooleanValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		RTDMTable table =  left().getTableValue(cxt);
		RTDMTable.Cursor cursor = table.currentCursor();
		// Counterpart of rowNext: returns false at the start of the table, so a backward scan
		// begins with rowLast and continues while this returns true.
		return cursor.previous();
	}
}
