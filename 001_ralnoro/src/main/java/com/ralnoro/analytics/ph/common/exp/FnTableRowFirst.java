package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>rowFirst</code>
 * <p>Move the cursor to the first row in the table and return true
 * <br><code>Table_x.rowFirst();</code>
 */

public class FnTableRowFirst extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowFirst(Token tok)
	{
		super(tok);
	}

	@Override
	protected boolean getBooleanValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		RTDMTable table =  left().getTableValue(cxt);
		RTDMTable.Cursor cursor = table.currentCursor();
		// The boolean from first() is passed through unchanged, so a loop can start with rowFirst
		// and continue with rowNext.
		return cursor.first();
	}
}
