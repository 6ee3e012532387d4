package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.CaseInsensitiveMap;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.VariableList;

/**
 * What an expression is compiled against: the variables (for their types), the user-defined
 * functions, and, for table clauses, the tables whose current row <code>alias.column</code> reads.
 */
public class ParseTreeCompileContext
{
	private final SymbolTable _symbolTable;
	private final FunctionTable _functionTable;
	private final CaseInsensitiveMap<RTDMTable> _tableAliases = new CaseInsensitiveMap<RTDMTable>();

	public ParseTreeCompileContext(SymbolTable symbolTable)
	{
		this(symbolTable, null);
	}

	public ParseTreeCompileContext(SymbolTable symbolTable, FunctionTable functionTable)
	{
		_symbolTable = (symbolTable != null) ? symbolTable : new SymbolTable();
		_functionTable = (functionTable != null) ? functionTable : new FunctionTable();
	}

	public ParseTreeCompileContext(VariableList variables, FunctionTable functionTable)
	{
		this(new SymbolTable(variables), functionTable);
	}

	public SymbolTable getSymbolTable()
	{
		return _symbolTable;
	}

	public FunctionTable getFunctionTable()
	{
		return _functionTable;
	}

	/** Lets clauses name the current row of the table as <code>alias.column</code>. */
	public void addTableAlias(String alias, RTDMTable table)
	{
		_tableAliases.put(alias, table);
	}

	public RTDMTable getTableAlias(String alias)
	{
		return _tableAliases.get(alias);
	}

	CaseInsensitiveMap<RTDMTable> getTableAliases()
	{
		return _tableAliases;
	}
}
