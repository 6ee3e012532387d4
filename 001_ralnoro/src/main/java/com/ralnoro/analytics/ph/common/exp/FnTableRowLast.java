package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>rowLast</code>
 * <p>Move the cursor to the last row in the table and return true
 * <br><code>Table_x.rowLast();</code>
 */

public class FnTableRowLast extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowLast(Token tok)
	{
		super(tok);
	}

	@Override
	protected boolean getBooleanValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		RTDMTable table =  left().getTableValue(cxt);
		RTDMTable.Cursor cursor = table.currentCursor();
		// The cursor comes from currentCursor, which columnGet and columnSet also read, so moving
		// it here changes the row they see.
		return cursor.last();
	}
}
