package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.exp.exception.SemanticException;

import java.lang.reflect.InvocationTargetException;

/**
 * A call of a built-in function. One node class may serve several functions; _fnType says which.
 * The arguments are the children; in the method form <code>T.f(...)</code> the table T is the
 * first.
 */
public abstract class FunctionCallBuiltin extends ParseTree
{
	private static final long serialVersionUID = 1L;

	/**
	 * The built-in functions: node class, result type, arguments and the names they are called
	 * by (ignoring case). Argument letters: n number or array of numbers, I number, S scalar
	 * (read as text), A array, T table, X any value; a letter followed by * repeats, by ? is
	 * optional.
	 */
	public enum FnType
	{
		SUM(FnSum.class, ParseTreeType.FLOAT, "n*", "sum"), MIN(FnMinMax.class, ParseTreeType.FLOAT, "nn*", "min"), MAX(FnMinMax.class, ParseTreeType.FLOAT, "nn*", "max"), MEAN(FnMeanVariance.class, ParseTreeType.FLOAT, "nn*", "mean"), STD(FnMeanVariance.class, ParseTreeType.FLOAT, "nn*", "std"), VARIANCE(FnMeanVariance.class, ParseTreeType.FLOAT, "nn*", "variance"), HARMEAN(FnMeanVariance.class, ParseTreeType.FLOAT, "nn*", "harmean"), GEOMEAN(FnMeanVariance.class, ParseTreeType.FLOAT, "nn*", "geomean"), MEDIAN(FnMedian.class, ParseTreeType.FLOAT, "nn*", "median"), MAD(FnMedian.class, ParseTreeType.FLOAT, "nn*", "mad"), IQR(FnMedian.class, ParseTreeType.FLOAT, "nn*", "iqr"), N(FnN.class, ParseTreeType.INT, "XX*", "n"), NMISS(FnN.class, ParseTreeType.INT, "XX*", "nmiss"), MISSING(FnN.class, ParseTreeType.INT, "X", "missing"), SMALLEST(FnOrdinal.class, ParseTreeType.FLOAT, "Inn*", "smallest"), LARGEST(FnOrdinal.class, ParseTreeType.FLOAT, "Inn*", "largest"), ORDINAL(FnOrdinal.class, ParseTreeType.FLOAT, "Inn*", "ordinal"), SKEWNESS(FnSkewnessKurtosis.class, ParseTreeType.FLOAT, "nn*", "skewness"), KURTOSIS(FnSkewnessKurtosis.class, ParseTreeType.FLOAT, "nn*", "kurtosis"), PRINT(FnPrint.class, ParseTreeType.VOID, "XX?", "print"), TOBOOLEAN(FnToBoolean.class, ParseTreeType.BOOL, "X", "toBoolean"), TOFLOAT(FnToFloat.class, ParseTreeType.FLOAT, "X", "toFloat"), TOINT(FnToInt.class, ParseTreeType.INT, "X", "toInt"), TABLENEW(FnTableNew.class, ParseTreeType.TABLE, ""), COLUMN_DATA_GET(FnTableColumnDataGet.class, ParseTreeType.ANY_A, "TS", "columnDataGet"), COLUMN_DATA_SET(FnTableColumnDataSet.class, ParseTreeType.VOID, "TSA", "columnDataSet"), COLUMN_DELETE(FnTableColumnDelete.class, ParseTreeType.VOID, "TS", "columnDelete"), COLUMN_RENAME(FnTableColumnRename.class, ParseTreeType.VOID, "TSS", "columnRename"), COLUMNS_ADD(FnTableColumnsAdd.class, ParseTreeType.VOID, "TA", "columnsAdd"), ROWS_ADD(FnTableRowsAdd.class, ParseTreeType.VOID, "TA", "rowsAdd", "rowAdd"), ROW_FIRST(FnTableRowFirst.class, ParseTreeType.BOOL, "T", "rowFirst"), ROW_LAST(FnTableRowLast.class, ParseTreeType.BOOL, "T", "rowLast"), ROW_NEXT(FnTableRowNext.class, ParseTreeType.BOOL, "T", "rowNext"), ROW_PREVIOUS(FnTableRowPrevious.class, ParseTreeType.BOOL, "T", "rowPrevious"), ROW_DELETE(FnTableRowDelete.class, ParseTreeType.VOID, "T", "rowDelete"), ROW_COLUMN_GET(FnTableRowColumnGet.class, ParseTreeType.ANY, "TS", "columnGet"), ROW_COLUMN_SET(FnTableRowColumnSet.class, ParseTreeType.VOID, "TSX", "columnSet"), ROW_COUNT(FnTableRowCount.class, ParseTreeType.INT, "T", "rowCount"), TABLESELECT(FnTableSelect.class, ParseTreeType.TABLE, "TSS", "select"), TABLESELECTTOPN(FnTableSelectN.class, ParseTreeType.TABLE, "TI", "selectTopN", "tableSelectTopN"), TABLESELECTBOTTOMN(FnTableSelectN.class, ParseTreeType.TABLE, "TI", "selectBottomN", "tableSelectBottomN"), TABLEDELETE(FnTableDelete.class, ParseTreeType.VOID, "TS", "delete"), TABLEDELETETOPN(FnTableDeleteN.class, ParseTreeType.VOID, "TI", "deleteTopN", "tableDeleteTopN"), TABLEDELETEBOTTOMN(FnTableDeleteN.class, ParseTreeType.VOID, "TI", "deleteBottomN", "tableDeleteBottomN"), TABLEINNERJOIN(FnTableInnerJoin.class, ParseTreeType.TABLE, "TTSS", "innerJoin"), TABLESORT(FnTableSort.class, ParseTreeType.VOID, "TS", "sort");

		private final Class<? extends FunctionCallBuiltin> _nodeClass;
		private final ParseTreeType _resultType;
		private final String _argSpec;
		private final String[] _names;

		FnType(Class<? extends FunctionCallBuiltin> nodeClass, ParseTreeType resultType, String argSpec, String... names)
		{
			_nodeClass = nodeClass;
			_resultType = resultType;
			_argSpec = argSpec;
			_names = names;
		}

		public ParseTreeType getResultType()
		{
			return _resultType;
		}

		/** See the argument letters above. */
		public String getArgSpec()
		{
			return _argSpec;
		}

		/** The function called by that name, or null. */
		public static FnType forName(String name)
		{
			for (FnType type : values())
			{
				for (String candidate : type._names)
				{
					if (candidate.equalsIgnoreCase(name))
						return type;
				}
			}
			return null;
		}

		/** A node for a call of this function. */
		FunctionCallBuiltin createNode(Token tok)
		{
			try
			{
				FunctionCallBuiltin retVal = _nodeClass.getConstructor(Token.class).newInstance(tok);
				retVal._fnType = this;
				retVal.setDataType(_resultType);
				return retVal;
			}
			catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e)
			{
				throw new RDMAssertionException("Cannot create the node of function " + name(), e);
			}
		}
	}

	protected FnType _fnType;

	public FunctionCallBuiltin(Token tok)
	{
		super(tok);
	}

	public FnType getFnType()
	{
		return _fnType;
	}

	/**
	 * Checks a call once its arguments are compiled; functions with rules beyond their argument
	 * types override this.
	 */
	protected void doFunctionCompileValidation(ParseTreeCompileContext cxt) throws SemanticException
	{
	}
}
