package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of the table <code>new</code> method
 * <p>Create a new empty table object
 * <br><code>var newTable = new table();</code>
 * <br>Returns:  A new table object
 */

public class FnTableNew extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableNew(Token tok)
	{
		super(tok);
	}

	@Override
	protected RTDMTable getTableValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		// Each evaluation creates a separate empty table object; nothing is cached between calls.
		return new RTDMTable();
	}
}
