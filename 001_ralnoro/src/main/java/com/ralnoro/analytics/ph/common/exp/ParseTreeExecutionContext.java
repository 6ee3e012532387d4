package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.CaseInsensitiveMap;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.VariableList;

import org.apache.log4j.Logger;

/**
 * What a compiled expression runs against: the variables' values, the user-defined functions,
 * the client's time zone, the loggers, and for table clauses the current row of each table alias.
 * Variables declared while running are kept in a scope of this context, not in the lists given.
 */
public class ParseTreeExecutionContext
{
	private static final Logger SYSTEM_LOGGER = Logger.getLogger(ParseTreeExecutionContext.class);

	private final SymbolTable _symbolTable;
	private final FunctionTable _functionTable;
	private final String _clientTimeZoneID;
	private final Logger _userLogger;
	private final CaseInsensitiveMap<RTDMTable.Row> _rows = new CaseInsensitiveMap<RTDMTable.Row>();

	public ParseTreeExecutionContext(VariableList variables, FunctionTable functionTable, String clientTimeZoneID, Logger userLogger)
	{
		this(new SymbolTable(variables), functionTable, clientTimeZoneID, userLogger);
	}

	public ParseTreeExecutionContext(SymbolTable symbolTable, String clientTimeZoneID, Logger userLogger)
	{
		this(symbolTable, null, clientTimeZoneID, userLogger);
	}

	public ParseTreeExecutionContext(SymbolTable symbolTable, FunctionTable functionTable, String clientTimeZoneID, Logger userLogger)
	{
		_symbolTable = new SymbolTable(symbolTable);
		_functionTable = (functionTable != null) ? functionTable : new FunctionTable();
		_clientTimeZoneID = clientTimeZoneID;
		_userLogger = userLogger;
	}

	public SymbolTable getSymbolTable()
	{
		return _symbolTable;
	}

	public FunctionTable getFunctionTable()
	{
		return _functionTable;
	}

	public String getClientTimeZoneID()
	{
		return _clientTimeZoneID;
	}

	/** The logger of the flow or activity running the expression (print writes here). */
	public Logger getUserLogger()
	{
		return (_userLogger != null) ? _userLogger : SYSTEM_LOGGER;
	}

	public Logger getSystemLogger()
	{
		return SYSTEM_LOGGER;
	}

	/** Sets the row that <code>alias.column</code> reads. */
	public void setRow(String alias, RTDMTable.Row row)
	{
		_rows.put(alias, row);
	}

	public RTDMTable.Row getRow(String alias)
	{
		return _rows.get(alias);
	}
}
