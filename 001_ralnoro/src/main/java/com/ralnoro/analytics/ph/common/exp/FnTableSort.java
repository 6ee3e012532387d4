package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>sort</code>
 * <p>Sort the table
 * <br><code>TestTable.sort('payable asc, issuedto desc');</code>
 * <br>In this sample, the command sorts the rows in the table  by the column payable in ascending order and the column issuedto in descending order.
 */

public class FnTableSort extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableSort(Token tok)
	{
		super(tok);
	}


	@Override
	protected void getVoidValue(ParseTreeExecutionContext cxt)
			throws EvaluationException
	{
		RTDMTable table = left().getTableValue(cxt);
		// The by clause lists columns with directions; 'payable asc, issuedto desc' sorts by
		// payable, then by issuedto descending.
		String byClause = right().getStringValue(cxt);

		
		// Sorting works on the table itself; nothing is returned.
		table.sort(byClause);
	}
	

	
}
