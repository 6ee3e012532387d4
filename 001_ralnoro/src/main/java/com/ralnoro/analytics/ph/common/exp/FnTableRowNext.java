package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>rowNext</code>
 * <p>Move the cursor to the next row in the table and return true.  Once the end
 * of the table is reached, this method returns false.
 * Use rowFirst to move the position to the first row in the table and return true.
 * <br><code>Table_x.rowNext();</code>
 */

public class FnTableRowNext extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowNext(Token tok)
	{
		super(tok);
	}

	@Override
	protected boolean getBooleanValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		RTDMTable table =  left().getTableValue(cxt);
		RTDMTable.Cursor cursor = table.currentCursor();
		// Returns false once the end of the table is passed. A typical loop calls rowFirst, then
		// processes rows while rowNext returns true.
		return cursor.next();		
	}
}
