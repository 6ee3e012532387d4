package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.ConstVariableInterface;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of native function table <code>innerjoin</code>
 * <p>Select rows from the given table or list of rows to produce a new table
 * <br><code>inputDS.innerjoin(insertTableRows, "*,insertTersourceDS.name:name_copied", "immediate_only(companies.company eq targetDS.company)")</code>
 * <br>where:
 * <br><code>inputDS</code> is the input table.
 * <br><code>insertTableRows</code> is the table to join.
 * <br><code>name_copied</code>... is the result columns.
 * <br><code>immediate_only(companies.company eq targetDS.company)</code> specifies the matching criteria for the rows in the
 * two tables.
 * <br>For example, if inputDS has the following rows:
 * <br>
<pre>
+----+-------+--------+-------+------+-----+
|name|company|issuedto|payable|device|msrid|
+----+-------+--------+-------+------+-----+
|  N4|    SAS|      N7|  23125|     2|    9|
|  N5|  Intel|      N8|  23553|     7|    4|
+----+-------+--------+-------+------+-----+
</pre>
 * <br>and insertTableRows has the following rows:
 * <br>
<pre>
+------+------+
|msrid|target|
+-----+------+
|    4| 15158|
|    9|  2053|
+-----+------+
</pre>
 * Executing <code>inputDS.innerjoin(insertTableRows, "*,insertTersourceDS.name:name_copied",
 * "immediate_only(companies.company eq targetDS.company)")</code>
 * <br>Will result in a table like this:
 * <br>
<pre>
+----+-------+--------+-------+------+-----+-----------+
|name|company|issuedto|payable|device|msrid|name_copied|
+----+-------+--------+-------+------+-----+-----------+
|  N4|    SAS|      N7|  23125|     2|    9|         N4|
|  N5|  Intel|      N8|  23553|     7|    4|         N5|
+----+-------+--------+-------+------+-----+-----------+
</pre>
 */

public class FnTableInnerJoin extends FunctionCallBuiltin
{
    private static final long serialVersionUID = 1L;

    public FnTableInnerJoin(Token tok)
    {
        super(tok);
    }

    /**
     * Returns the table built by innerJoin. Both operands must be variable references, because
     * innerJoin receives each table's variable name as well as the table.
     */
    @Override
    protected RTDMTable getTableValue(ParseTreeExecutionContext cxt) throws EvaluationException
    {
        ParseTree left = left();
        ParseTree right = right();
        // Both tables and both clause strings are evaluated before the LValue checks, so their
        // evaluation errors surface ahead of an invalid table reference error.
        RTDMTable lhsTable = left.getTableValue(cxt);
        RTDMTable rhsTable = right.getTableValue(cxt);
        String columnsClause;
        String whereClause;

        ParseTree third = third();
        columnsClause = third.getStringValue(cxt);
        // The fourth argument is reached as the third node's next sibling. If there is no fourth
        // argument, fourth is null and the next line throws NullPointerException.
        ParseTree fourth = (ParseTree) third.getNextSibling();
        whereClause = fourth.getStringValue(cxt);

        if (left instanceof LValue)
        {
            ConstVariableInterface tableVar = ((LValue) left).getVariable(cxt.getSymbolTable());
            String lhsTableName = tableVar.getName();
            if (right instanceof LValue)
            {
                // tableVar is reused for the right-hand table once the left-hand name has been
                // read.
                tableVar = ((LValue) right).getVariable(cxt.getSymbolTable());
                String rhsTableName = tableVar.getName();

                // Order is significant: innerJoin is called on the left table, with the right
                // table and its name as arguments.
                return lhsTable.innerJoin(cxt.getSymbolTable(), lhsTableName, rhsTable, rhsTableName, cxt.getClientTimeZoneID(), columnsClause, whereClause, cxt.getSystemLogger());
            }
            else
            {
                // Not an assignable LValue
                throw new RDMAssertionException("Invalid table reference");
            }
        }
        else
        {
            // Not an assignable LValue
            throw new RDMAssertionException("Invalid table reference");
        }
    }

}
