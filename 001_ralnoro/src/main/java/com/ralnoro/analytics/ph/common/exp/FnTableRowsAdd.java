package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

import java.util.List;

/**
 * Implementation of the <code>rowsAdd</code> method for tables
 * <p> Add one or more rows to a table
 * <br><code>table_delta.rowAdd([["mickey", "alerting"]]);</code>
 * <br>In this example, the first row added is seeded with the value "mickey" in column 1 and the
 * value "alerting" in column 2.  If more than one row is required the syntax takes the format
 * <br><code>table_delta.rowAdd([["mickey", "alerting"],["minnie", "normal"],["mickey", "alerting"]]);</code>
 */

public class FnTableRowsAdd extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowsAdd(Token tok)
	{
		super(tok);
	}


	@Override
	protected void getVoidValue(ParseTreeExecutionContext cxt)
			throws EvaluationException
	{
		RTDMTable table = left().getTableValue(cxt);
		List<Object> values = right().getArrayValue(cxt);
		
		// Each element is one row, given as a list of values in column order; ["mickey",
		// "alerting"] fills columns 1 and 2. A non-list element fails the cast.
		for (Object curRowObj : values)
		{
			List<Object> curRow = (List<Object>) curRowObj;
			// Rows are added one at a time, so a failure partway through leaves the earlier rows
			// in the table.
			table.rowAdd(curRow);
		}
	}
	
}
