package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.ConstVariableInterface;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function table <code>delete</code>
 * <p>Delete rows from the specified table
 * <br><code>TestTable.delete(outerJoinedTable.numtype equals '4D' or outerJoinedTable.numtype equals '4K')</code>
 * <br>In this example <code>TestTable</code> is the name of the table to delete rows from.
 * <br>The expression <code>outerJoinedTable.numtype equals '4D' or outerJoinedTable.numtype equals '4K'</code> is
 * the where expression.  For each row in the table, if the expression evaluates to true, then that row is deleted.
 * <br> For example, if the source table called outerJoinTable is:
 * <br>
<pre>
+----+-------+--------+-------+------+-----+
|name|company|issuedto|payable|device|msrid|
+----+-------+--------+-------+------+-----+
|  N1|    SAS|      N2| 192062|     1|    1|
|  N2|    SAS|      N1|  10302|     2|    2|
|  N3|    SAS|      N6|  83029|     3|    3|
+----+-------+--------+-------+------+-----+
</pre>
 */

public class FnTableDelete extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableDelete(Token tok)
	{
		super(tok);
	}


	@Override
	protected void getVoidValue(ParseTreeExecutionContext cxt)
			throws EvaluationException
	{
		// The node itself is kept, not just its value, because delete needs the table's variable
		// name as well as the table.
		ParseTree left = left();
		RTDMTable table = left.getTableValue(cxt);
		// The where clause is a string that RTDMTable.delete interprets for each row, not a parse
		// tree evaluated here.
		String whereClause = right().getStringValue(cxt);
		ConstVariableInterface tableVar = null;
		
		// Only a variable reference has a name; a table produced by an expression is rejected,
		// even though it has already been evaluated above.
		if (left instanceof LValue)
		{
			tableVar = ((LValue) left).getVariable(cxt.getSymbolTable());
			table.delete(cxt.getSymbolTable(), tableVar.getName(), cxt.getClientTimeZoneID(), whereClause, cxt.getSystemLogger());
		}
		else
		{
			// Not an assignable LValue
			throw new RDMAssertionException("Invalid table reference");
		}
		
	}
	
	
	
}
