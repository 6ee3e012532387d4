package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.exp.ParseTreeCompileContext;
import com.ralnoro.analytics.ph.common.exp.ParseTreeExecutionContext;
import com.ralnoro.analytics.ph.common.exp.ParseTreeType;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * An in-memory table: named columns, each of one scalar DataTypes type, holding one value (or null)
 * per row. Data is kept column by column, so {@link #columnDataGetReference(String)} gives the live
 * list of a column. Column names match whatever their case. Values put in are converted to the
 * column's type as {@link Variable#setValueFromTypedObject(Object)} converts them.
 * <p>
 * Rows are reached through cursors: {@link #cursor()} gives a new one, {@link #currentCursor()} the
 * table's own, which the expression language's row functions share.
 */
public class RTDMTable implements Serializable {
	private static final long serialVersionUID = 1L;

	/** A column's name and type. */
	public static final class Column implements Serializable {
		private static final long serialVersionUID = 1L;

		private final String _name;
		private final DataTypes _type;

		Column(String name, DataTypes type) {
			_name = name;
			_type = type;
		}

		public String getName() {
			return _name;
		}

		public DataTypes getType() {
			return _type;
		}

		@Override
		public String toString() {
			return _name + " " + _type.value();
		}
	}

	/** One row, by position; it sees the row at that position when used. */
	public final class Row implements Serializable {
		private static final long serialVersionUID = 1L;

		private final int _index;

		Row(int index) {
			_index = index;
		}

		/** The value in the named column. */
		public Object columnDataGet(String columnName) {
			return _data.get(columnIndex(columnName)).get(checkedIndex());
		}

		/** The row's values in column order (a new list). */
		public List<Object> columnDataGet() {
			int index = checkedIndex();
			List<Object> retVal = new ArrayList<Object>(_data.size());
			for (List<Object> column : _data) {
				retVal.add(column.get(index));
			}
			return retVal;
		}

		/** Sets the value in the named column, converted to the column's type. */
		public void columnDataSet(String columnName, Object value) {
			columnDataSet(columnIndex(columnName), value, true);
		}

		/**
		 * Sets the value in the column at columnIndex (from 0); with convert false the value is
		 * stored as given, for callers that already hold it in the column's type.
		 */
		public void columnDataSet(int columnIndex, Object value, boolean convert) {
			int index = checkedIndex();
			if (convert)
				value = Variable.convertScalar(_columns.get(columnIndex).getType(), value, _columns.get(columnIndex).getName());
			_data.get(columnIndex).set(index, value);
		}

		private int checkedIndex() {
			if (_index < 0 || _index >= _rowCount)
				throw new RTDMException("Table row " + (_index + 1) + " does not exist; the table has " + _rowCount + " rows");
			return _index;
		}
	}

	/**
	 * A position in the table: before the first row, on a row, or after the last. A new cursor
	 * stands before the first row, so a loop can run while {@link #next()} is true.
	 */
	public final class Cursor implements Serializable {
		private static final long serialVersionUID = 1L;

		private int _pos = -1;

		/** Moves to the first row; false if the table is empty. */
		public boolean first() {
			_pos = 0;
			return _rowCount > 0;
		}

		/** Moves to the last row; false if the table is empty. */
		public boolean last() {
			_pos = _rowCount - 1;
			return _rowCount > 0;
		}

		/** Moves one row on; false once past the last row. */
		public boolean next() {
			if (_pos < _rowCount)
				_pos++;
			return _pos < _rowCount;
		}

		/** Moves one row back; false once before the first row. */
		public boolean previous() {
			if (_pos >= _rowCount)
				_pos = _rowCount;
			if (_pos >= 0)
				_pos--;
			return _pos >= 0;
		}

		/** The row the cursor is on; throws RTDMException if it is on none. */
		public Row current() {
			checkOnRow();
			return new Row(_pos);
		}

		/**
		 * Deletes the row the cursor is on and steps back one row, so the next {@link #next()} comes
		 * to the row that followed the deleted one.
		 */
		public void remove() {
			checkOnRow();
			rowsDelete(_pos, _pos + 1);
			_pos--;
		}

		private void checkOnRow() {
			if (_pos < 0 || _pos >= _rowCount)
				throw new RTDMException("The table cursor is not on a row");
		}
	}

	private final List<Column> _columns = new ArrayList<Column>();
	/** One value list per column, in column order, each _rowCount long. */
	private final List<List<Object>> _data = new ArrayList<List<Object>>();
	private int _rowCount = 0;
	private final Cursor _currentCursor = new Cursor();

	public RTDMTable() {
	}

	/** A copy with the same columns and copies of every value. */
	public RTDMTable(RTDMTable other) {
		this(other, 0, other._rowCount);
	}

	/** A copy of other's columns and of its rows from (inclusive) to to (exclusive). */
	private RTDMTable(RTDMTable other, int from, int to) {
		_columns.addAll(other._columns);
		for (List<Object> column : other._data) {
			List<Object> copy = new ArrayList<Object>(to - from);
			for (Object value : column.subList(from, to)) {
				copy.add(Variable.deepCopy(value));
			}
			_data.add(copy);
		}
		_rowCount = to - from;
	}

	/** The columns in order (read-only). */
	public List<Column> getColumns() {
		return Collections.unmodifiableList(_columns);
	}

	/** The column at index (from 0). */
	public Column columnGet(int index) {
		return _columns.get(index);
	}

	/** Adds a column at the end; every existing row gets null in it. */
	public void columnAdd(String name, DataTypes type) {
		checkNewColumn(name, type);
		_columns.add(new Column(name, type));
		_data.add(new ArrayList<Object>(Collections.nCopies(_rowCount, null)));
	}

	/**
	 * Adds a column at the end holding data, one value per row, converted to type. The first column
	 * of a table without columns sets the row count; later ones must have one value per row.
	 */
	public void columnAdd(String name, DataTypes type, List<Object> data) {
		checkNewColumn(name, type);
		if (!_columns.isEmpty() && data.size() != _rowCount)
			throw new RTDMException("Column '" + name + "' has " + data.size() + " values but the table has " + _rowCount + " rows");
		List<Object> column = convertAll(type, data, name);
		_columns.add(new Column(name, type));
		_data.add(column);
		_rowCount = column.size();
	}

	/** The live list of the named column's values; changes to it change the table. */
	public List<Object> columnDataGetReference(String name) {
		return _data.get(columnIndex(name));
	}

	/** Replaces the named column's values by data (one per row), converted to the column's type. */
	public void columnDataSet(String name, List<Object> data) {
		int index = columnIndex(name);
		if (data.size() != _rowCount)
			throw new RTDMException("Column '" + name + "' is given " + data.size() + " values but the table has " + _rowCount + " rows");
		List<Object> converted = convertAll(_columns.get(index).getType(), data, name);
		List<Object> column = _data.get(index);
		column.clear();
		column.addAll(converted);
	}

	/** Changes the named column's type, converting its values. */
	public void columnDataConvert(String name, DataTypes type) {
		int index = columnIndex(name);
		Column old = _columns.get(index);
		if (old.getType() == type)
			return;
		checkColumnType(name, type);
		List<Object> converted = convertAll(type, _data.get(index), old.getName());
		List<Object> column = _data.get(index);
		column.clear();
		column.addAll(converted);
		_columns.set(index, new Column(old.getName(), type));
	}

	public void columnDelete(String name) {
		int index = columnIndex(name);
		_columns.remove(index);
		_data.remove(index);
	}

	public void columnRename(String oldName, String newName) {
		int index = columnIndex(oldName);
		int other = findColumnIndex(newName);
		if (other >= 0 && other != index)
			throw new RTDMException("Table already has a column named '" + newName + "'");
		checkColumnName(newName);
		_columns.set(index, new Column(newName, _columns.get(index).getType()));
	}

	/** Appends a row of nulls and returns it. */
	public Row rowAdd() {
		for (List<Object> column : _data) {
			column.add(null);
		}
		_rowCount++;
		return new Row(_rowCount - 1);
	}

	/** Appends a row with one value per column, in column order, each converted to its column's type. */
	public Row rowAdd(List<Object> values) {
		if (values.size() != _columns.size())
			throw new RTDMException("A row of " + values.size() + " values cannot be added to a table of " + _columns.size() + " columns");
		List<Object> converted = new ArrayList<Object>(values.size());
		for (int i = 0; i < values.size(); i++) {
			Column column = _columns.get(i);
			converted.add(Variable.convertScalar(column.getType(), values.get(i), column.getName()));
		}
		for (int i = 0; i < converted.size(); i++) {
			_data.get(i).add(converted.get(i));
		}
		_rowCount++;
		return new Row(_rowCount - 1);
	}

	public int rowCount() {
		return _rowCount;
	}

	/** A new cursor, before the first row. */
	public Cursor cursor() {
		return new Cursor();
	}

	/** The table's own cursor, shared by every caller. */
	public Cursor currentCursor() {
		return _currentCursor;
	}

	/**
	 * Sorts the rows by a clause such as "payable asc, issuedto desc": columns by precedence, each
	 * optionally followed by asc (the default) or desc. Missing values sort before all others; rows
	 * that compare equal keep their order.
	 */
	public void sort(String byClause) {
		final List<Integer> keys = new ArrayList<Integer>();
		final List<Boolean> descending = new ArrayList<Boolean>();
		for (String item : byClause.split(",")) {
			String[] words = item.trim().split("\\s+");
			if (words[0].length() == 0 || words.length > 2)
				throw new RTDMException("Invalid sort clause: '" + byClause + "'");
			keys.add(Integer.valueOf(columnIndex(words[0])));
			if (words.length == 1 || words[1].equalsIgnoreCase("asc") || words[1].equalsIgnoreCase("ascending"))
				descending.add(Boolean.FALSE);
			else if (words[1].equalsIgnoreCase("desc") || words[1].equalsIgnoreCase("descending"))
				descending.add(Boolean.TRUE);
			else
				throw new RTDMException("Invalid sort direction '" + words[1] + "' in sort clause: '" + byClause + "'");
		}

		List<Integer> order = new ArrayList<Integer>(_rowCount);
		for (int i = 0; i < _rowCount; i++) {
			order.add(Integer.valueOf(i));
		}
		Collections.sort(order, new Comparator<Integer>() {
			@SuppressWarnings("unchecked")
			public int compare(Integer lhs, Integer rhs) {
				for (int k = 0; k < keys.size(); k++) {
					List<Object> column = _data.get(keys.get(k).intValue());
					Object a = column.get(lhs.intValue());
					Object b = column.get(rhs.intValue());
					int cmp = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : ((Comparable<Object>) a).compareTo(b));
					if (cmp != 0)
						return descending.get(k).booleanValue() ? -cmp : cmp;
				}
				return 0;
			}
		});

		for (List<Object> column : _data) {
			List<Object> before = new ArrayList<Object>(column);
			for (int i = 0; i < _rowCount; i++) {
				column.set(i, before.get(order.get(i).intValue()));
			}
		}
	}

	/** Deletes the first n rows (all of them if n is larger than the row count). */
	public void deleteTopN(long n) {
		rowsDelete(0, topCount(n));
	}

	/** Deletes the last n rows (all of them if n is larger than the row count). */
	public void deleteBottomN(long n) {
		rowsDelete(_rowCount - topCount(n), _rowCount);
	}

	/** A new table with the same columns and copies of the first n rows. */
	public RTDMTable selectTopN(long n) {
		return new RTDMTable(this, 0, topCount(n));
	}

	/** A new table with the same columns and copies of the last n rows. */
	public RTDMTable selectBottomN(long n) {
		return new RTDMTable(this, _rowCount - topCount(n), _rowCount);
	}

	/**
	 * A new table of the rows whose where clause is true (all rows when it is blank), with the
	 * columns the columns clause names. The clauses are expression-language text in which
	 * <code>tableVarName.column</code> (or the bare column name) is the column of the row being
	 * tested; the columns clause lists <code>*</code>, <code>column</code> or
	 * <code>tableVarName.column</code>, each optionally <code>:newName</code>, separated by commas.
	 */
	public RTDMTable select(SymbolTable symbolTable, String tableVarName, String clientTZId, String columnsClause, String whereClause,
			Logger logger) {
		String[] aliases = { tableVarName };
		RTDMTable[] tables = { this };
		List<int[]> columns = new ArrayList<int[]>();
		RTDMTable retVal = clauseColumns(columnsClause, aliases, tables, columns);
		ParseTree where = compileWhere(symbolTable, whereClause, aliases, tables);
		ParseTreeExecutionContext cxt = new ParseTreeExecutionContext(symbolTable, clientTZId, logger);
		for (int i = 0; i < _rowCount; i++) {
			cxt.setRow(tableVarName, new Row(i));
			if (isTrue(where, cxt))
				retVal.addClauseRow(columns, tables, new int[]{ i });
		}
		return retVal;
	}

	/** Deletes the rows whose where clause (as in select) is true; a blank clause deletes every row. */
	public void delete(SymbolTable symbolTable, String tableVarName, String clientTZId, String whereClause, Logger logger) {
		ParseTree where = compileWhere(symbolTable, whereClause, new String[]{ tableVarName }, new RTDMTable[]{ this });
		ParseTreeExecutionContext cxt = new ParseTreeExecutionContext(symbolTable, clientTZId, logger);
		for (int i = _rowCount - 1; i >= 0; i--) {
			cxt.setRow(tableVarName, new Row(i));
			if (isTrue(where, cxt))
				rowsDelete(i, i + 1);
		}
	}

	/**
	 * A new table with a row for every pair of rows of this table and rhs for which the where
	 * clause is true. In the clauses each table is named by its variable name; <code>*</code>
	 * stands for this table's columns, <code>name.*</code> for one table's, and a bare column
	 * name is looked up in this table first. <code>immediate_only(condition)</code> is the
	 * condition itself.
	 */
	public RTDMTable innerJoin(SymbolTable symbolTable, String lhsName, RTDMTable rhs, String rhsName, String clientTZId, String columnsClause,
			String whereClause, Logger logger) {
		String[] aliases = { lhsName, rhsName };
		RTDMTable[] tables = { this, rhs };
		List<int[]> columns = new ArrayList<int[]>();
		RTDMTable retVal = clauseColumns(columnsClause, aliases, tables, columns);
		ParseTree where = compileWhere(symbolTable, whereClause, aliases, tables);
		ParseTreeExecutionContext cxt = new ParseTreeExecutionContext(symbolTable, clientTZId, logger);
		for (int i = 0; i < _rowCount; i++) {
			cxt.setRow(lhsName, new Row(i));
			for (int j = 0; j < rhs._rowCount; j++) {
				cxt.setRow(rhsName, rhs.new Row(j));
				if (isTrue(where, cxt))
					retVal.addClauseRow(columns, tables, new int[]{ i, j });
			}
		}
		return retVal;
	}

	/**
	 * An empty table with the columns a columns clause names; columns gets {table, column} of
	 * each, in order.
	 */
	private static RTDMTable clauseColumns(String columnsClause, String[] aliases, RTDMTable[] tables, List<int[]> columns) {
		RTDMTable retVal = new RTDMTable();
		String clause = (columnsClause == null || columnsClause.trim().length() == 0) ? "*" : columnsClause;
		for (String item : clause.split("[,;]")) {
			item = item.trim();
			if (item.length() == 0)
				continue;
			int colon = item.indexOf(':');
			String source = (colon < 0) ? item : item.substring(0, colon).trim();
			String newName = (colon < 0) ? null : item.substring(colon + 1).trim();
			int dot = source.indexOf('.');
			int table = 0;
			if (dot >= 0) {
				String alias = source.substring(0, dot).trim();
				for (table = 0; table < aliases.length && !aliases[table].equalsIgnoreCase(alias); table++);
				if (table == aliases.length)
					throw new RTDMException("Columns clause '" + columnsClause + "' names the unknown table '" + alias + "'");
				source = source.substring(dot + 1).trim();
			}
			if (source.equals("*")) {
				for (int c = 0; c < tables[table]._columns.size(); c++)
					retVal.addClauseColumn(columns, tables, table, c, null);
				continue;
			}
			int column = tables[table].findColumnIndex(source);
			if (column < 0 && dot < 0 && tables.length > 1)
				column = tables[table = 1].findColumnIndex(source);
			if (column < 0)
				throw new RTDMException("Columns clause '" + columnsClause + "' names the unknown column '" + source + "'");
			retVal.addClauseColumn(columns, tables, table, column, newName);
		}
		return retVal;
	}

	private void addClauseColumn(List<int[]> columns, RTDMTable[] tables, int table, int column, String newName) {
		Column source = tables[table]._columns.get(column);
		columnAdd((newName == null || newName.length() == 0) ? source.getName() : newName, source.getType());
		columns.add(new int[]{ table, column });
	}

	/** Adds a row of copies of the clause columns' values in the given rows of the tables. */
	private void addClauseRow(List<int[]> columns, RTDMTable[] tables, int[] rows) {
		List<Object> values = new ArrayList<Object>(columns.size());
		for (int[] column : columns)
			values.add(Variable.deepCopy(tables[column[0]]._data.get(column[1]).get(rows[column[0]])));
		rowAdd(values);
	}

	/** The where clause compiled with the tables' columns in reach, or null when it is blank. */
	private static ParseTree compileWhere(SymbolTable symbolTable, String whereClause, String[] aliases, RTDMTable[] tables) {
		if (whereClause == null || whereClause.trim().length() == 0)
			return null;
		ParseTreeCompileContext cxt = new ParseTreeCompileContext(symbolTable);
		for (int i = 0; i < aliases.length; i++)
			cxt.addTableAlias(aliases[i], tables[i]);
		return ParseTree.compileExpression(whereClause, cxt, ParseTreeType.BOOL);
	}

	private static boolean isTrue(ParseTree where, ParseTreeExecutionContext cxt) {
		return where == null || Boolean.TRUE.equals(ParseTree.execAndAllowNull(where, cxt));
	}

	/** n limited to the row count; a negative n throws. */
	private int topCount(long n) {
		if (n < 0)
			throw new RTDMException("The number of rows must not be negative: " + n);
		return (int) Math.min(n, _rowCount);
	}

	/** Deletes the rows from (inclusive) to to (exclusive). */
	private void rowsDelete(int from, int to) {
		for (List<Object> column : _data) {
			column.subList(from, to).clear();
		}
		_rowCount -= to - from;
	}

	/** The index of the named column, or -1. */
	private int findColumnIndex(String name) {
		for (int i = 0; i < _columns.size(); i++) {
			if (_columns.get(i).getName().equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	/** The index of the named column; throws RTDMException if there is none. */
	private int columnIndex(String name) {
		int index = findColumnIndex(name);
		if (index < 0)
			throw new RTDMException("Table has no column named '" + name + "'");
		return index;
	}

	private void checkNewColumn(String name, DataTypes type) {
		checkColumnName(name);
		checkColumnType(name, type);
		if (findColumnIndex(name) >= 0)
			throw new RTDMException("Table already has a column named '" + name + "'");
	}

	private static void checkColumnName(String name) {
		if (name == null || name.trim().length() == 0)
			throw new RTDMException("A table column needs a name");
	}

	private static void checkColumnType(String name, DataTypes type) {
		if (type == null || type == DataTypes.TABLE)
			throw new RTDMException("Column '" + name + "' cannot be of type " + (type == null ? "null" : type.value()));
	}

	private static List<Object> convertAll(DataTypes type, List<Object> values, String columnName) {
		List<Object> retVal = new ArrayList<Object>(values.size());
		for (Object value : values) {
			retVal.add(Variable.convertScalar(type, value, columnName));
		}
		return retVal;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("table").append(_columns);
		Cursor cursor = cursor();
		while (cursor.next()) {
			sb.append(Variable.display(cursor.current().columnDataGet()));
		}
		return sb.toString();
	}
}
