package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>delete</code>
 * <p>Delete row on which the current cursor is set
 * <br><code>Table_x.rowDelete();</code>
 */

public class FnTableRowDelete extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowDelete(Token tok)
	{
		super(tok);
	}

	@Override
	protected void getVoidValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		RTDMTable table =  left().getTableValue(cxt);
		RTDMTable.Cursor cursor = table.currentCursor();
		// Removes the row at the current cursor. The cursor's position afterwards is set by
		// Cursor.remove, and later rowNext calls depend on it.
		cursor.remove();		
	}	
}
