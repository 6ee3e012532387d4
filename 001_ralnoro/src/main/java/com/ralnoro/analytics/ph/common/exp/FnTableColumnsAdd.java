package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.InvalidTableColumnTypeEvaluationException;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

import java.util.List;

/**
 * Implementation of native function <code>columnsAdd(TableName, columnSpecifiers)</code>
 * <p>Add one or more columns to the specified table
 * <br><code>columnsAdd(TestTable, new array(["Col1", #STRING#], ["Col2", #INT#]))</code>
 * <br>Where:
 * <br><code>TestTable</code> is an empty table.
 * <br><code>new array(["Col1", #STRING#], ["Col2", #INT#]))</code> defines new columns to be added to
 * the empty table.
 * <br>Valid column types are:
 * #BOOLEAN#, #DATETIME#, #FLOAT#, #INT#, #STRING#.
 */

public class FnTableColumnsAdd extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	public FnTableColumnsAdd(Token tok)
	{
		super(tok);
	}


	@Override
	protected void getVoidValue(ParseTreeExecutionContext cxt)
			throws EvaluationException
	{
		RTDMTable table = left().getTableValue(cxt);
		List<Object> values = right().getArrayValue(cxt);
		
		// Each element must itself be a two-item list [name, type string]; an element that is not
		// a List fails the cast with ClassCastException.
		for (Object curColObj : values)
		{
			List<Object> curCol = (List<Object>) curColObj;
			if (curCol.size() != 2)
			{
				// Bad column specifier in TableColumnsAdd
				throw new RDMAssertionException("Bad column specifier in TableColumnsAdd");
			}
			String colName = (String) curCol.get(0);
			String colStrType = (String) curCol.get(1);
			// valueOf throws IllegalArgumentException for a string that is not a DataTypes
			// constant name; only names that parse reach the supported-type check.
			DataTypes colType = DataTypes.valueOf(colStrType);
			if (isSupportedColumnType(colType) == false)
			{
				throw new InvalidTableColumnTypeEvaluationException(colStrType);
			}
			
			// Columns are added one by one, so a bad specifier later in the array throws after
			// earlier columns have already been added.
			table.columnAdd(colName, colType);			
			
		}
	}


	/**
	 * Only these five types may be table columns; any other DataTypes constant is rejected by the
	 * caller.
	 */
	private boolean isSupportedColumnType(DataTypes type)
	{
		if (type == DataTypes.BOOLEAN ||
			type == DataTypes.DATETIME ||
			type == DataTypes.FLOAT ||
			type == DataTypes.INT ||
			type == DataTypes.STRING)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
}
