package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function <code>rowCount()</code> for an RTDM table
 * <p>Get the number of rows in the table.
 * <br>For example, given the table called companies which contains the following data:
 * <br>
<pre>
+-----------+-------------------+---------+
|companyname|         createDate| employee|
+-----------+-------------------+---------+
|       Acme|2013-11-18 00:00:00| SAS Cary|
|         PC|2012-09-17 00:00:00| SAS Cary|
|        SAS|2010-06-01 00:00:00|SAS India|
+-----------+-------------------+---------+
</pre>
 * <br>The statement rowcount set to companies.rowCount(); will return 3
 */

public class FnTableRowCount extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableRowCount(Token tok)
	{
		super(tok);
	}

	/**
	 * For the three-row companies table in the example this returns 3. The count is served through
	 * getLongValue, so scripts see it as an int.
	 */
	@Override
	protected long getLongValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		RTDMTable table =  left().getTableValue(cxt);
		return table.rowCount();
	}

}
