package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.exp.ParseTreeExecutionContext;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Executes SELECT, UPDATE, INSERT, and DELETE statements via JDBC.
 *
 */
public class TableCacheJDBCLoader {

    private static final Logger _logger = Logger.getLogger(TableCacheJDBCLoader.class);

    /**
     * The JDBC fetch size used for SELECT statements.
     */
    private static final int FETCH_SIZE = 500;

    /**
     * Executes a SELECT and appends the results to resultTable.
     * <p>
     * The caller must have already initialized resultTable prior to this method call.
     *
     * @param connection The JDBC connection on which to run the statement.
     * @param schemaName The name of the schema in which the table exists; may be null.
     * @param tableName The name of the table from which to select.
     * @param resultTable The table into which the SELECT results will be written.
     * @param wcWrapper The compiled where clause. May be null.
     * @param cxt The parse tree execution context, for use in evaluating the where clause.
     * @param orderByClause The ORDER BY clause. May be null.
     */
    public void select(Connection connection, String schemaName, String tableName,
            RTDMTable resultTable, WhereClauseJDBC wcWrapper, ParseTreeExecutionContext cxt, String orderByClause) {

        // The column list is built from resultTable's existing columns, so each selected column's
        // position matches the column whose type addToResults uses for that value.
        String columnsClause = TableAccessManager.createSelectColumnsClause(resultTable, TableAccessManager.SQL_COLUMNS_CLAUSE_SEPARATOR);
        ResultSet resultSet = null;
        try {
            resultSet = selectResultSet(connection, schemaName, tableName, columnsClause, wcWrapper, cxt, orderByClause);
            while (resultSet.next()) {

                // Checked once per row so a long read can be abandoned. Rows already added stay in
                // resultTable and no exception is raised, so the caller cannot tell a partial read
                // from a complete one.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                addToResults(resultTable, resultSet);
            } // while (resultSet.next...
        } catch (SQLException ex) {
            // Checked SQL failures are rethrown as RTDMException with the original exception as
            // the cause.
            throw new RTDMException(ex);
        } finally {
            // Failures while closing are swallowed so they never hide the result or an exception
            // already being thrown.
            try {
                if (null != resultSet) {
                    Statement stmt = resultSet.getStatement();
                    resultSet.close();
                    stmt.close();
                }
            } catch (Exception ex) {
                // Do nothing.
            }
        }
    }

    /**
     * Executes a SELECT and returns the results as a table.
     *
     * @param connection The JDBC connection on which to run the statement.
     * @param schemaName The name of the schema in which the table exists; may be null.
     * @param tableName The name of the table from which to select.
     * @param columnsClause The columns to select from the table.
     * @param wcWrapper The compiled where clause. May be null.
     * @param cxt The parse tree execution context, for use in evaluating the where clause.
     * @param orderByClause The ORDER BY clause. May be null.
     * @return The selected rows, or null if the thread was interrupted while reading.
     */
    public RTDMTable select(Connection connection, String schemaName, String tableName,
            String columnsClause, WhereClauseJDBC wcWrapper, ParseTreeExecutionContext cxt, String orderByClause) {

        ResultSet resultSet = null;
        try {
            resultSet = selectResultSet(connection, schemaName, tableName, columnsClause, wcWrapper, cxt, orderByClause);
            RTDMTable resultTable = new RTDMTable();
            // Columns are created from the result set metadata before any row is read, because
            // addToResults looks up each column's type by position.
            initializeResultsColumns(resultTable, resultSet);
            while (resultSet.next()) {
                if (Thread.currentThread().isInterrupted()) {
                    // Null is returned instead of the partly filled table, so an interrupted read
                    // can be told apart from a complete one.
                    return null;
                }
                addToResults(resultTable, resultSet);
            } // while (resultSet.next...

            return resultTable;
        } catch (SQLException ex) {
            throw new RTDMException(ex);
        } finally {
            try {
                if (null != resultSet) {
                    Statement stmt = resultSet.getStatement();
                    resultSet.close();
                    stmt.close();
                }
            } catch (Exception ex) {
                // Do nothing.
            }
        }
    }

    /**
     * Creates a result set to use when performing a SELECT via JDBC.
     *
     * @param connection The JDBC connection on which to run the statement.
     * @param schemaName The name of the schema in which the table exists; may be null.
     * @param tableName The name of the table from which to select.
     * @param columnsClause The list of columns to select, comma separated. Must not be null.
     * @param wcWrapper The compiled where clause. May be null.
     * @param cxt The parse tree execution context, for use in evaluating the where clause.
     * @param orderByClause The ORDER BY clause. May be null.
     * @return The ResultSet to read from.
     */
    private ResultSet selectResultSet(Connection connection, String schemaName, String tableName, String columnsClause,
            WhereClauseJDBC wcWrapper, ParseTreeExecutionContext cxt, String orderByClause) throws SQLException {

        StringBuffer stmBuf = new StringBuffer();
        // The column list, schema, table and ORDER BY text are put into the SQL as given; only
        // where-clause values are bound through ? parameters.
        stmBuf.append("SELECT " + columnsClause + " FROM ");
        if (null != schemaName) {
            stmBuf.append(schemaName + ".");
        }
        stmBuf.append(tableName);
        // The where-clause values are evaluated before the statement is prepared. They come back
        // in the same order as the ? markers, and the binding loop below relies on that order.
        List<WhereClauseRTDM.Value> values = null;
        if (null != wcWrapper) {
            values = wcWrapper.evaluateParameters(cxt);
            stmBuf.append(" WHERE " + wcWrapper.getParameterizedStatement());
        }

        if (null != orderByClause) {
            stmBuf.append(" ORDER BY " + orderByClause);
        }
        String statement = stmBuf.toString();

        logStatement(statement);

        PreparedStatement stm = null;

        stm = connection.prepareStatement(statement);
        boolean executed = false;
        try {
            if (null != wcWrapper) {
                // JDBC parameter positions start at 1.
                int pos = 1;
                for (WhereClauseRTDM.Value curVal : values) {
                    RTDMToSQLTypeMapping.setData(stm, curVal._rtdmType, curVal._value, pos++);
                }
            }

            // Rows are read forward only, asking the driver for 500 rows per fetch; the fetch size is
            // a hint to the driver.
            stm.setFetchDirection(java.sql.ResultSet.FETCH_FORWARD);
            stm.setFetchSize(FETCH_SIZE);
            ResultSet resultSet = stm.executeQuery();
            executed = true;
            return resultSet;
        } finally {
            if (!executed) {
                try {
                    stm.close();
                } catch (Exception ex) {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Performs a table update via JDBC and returns the number of rows affected.
     *
     * @param connection The JDBC connection on which to run the statement.
     * @param schemaName The name of the schema, or null.
     * @param tableName The table to update.
     * @param valueTable A RTDMTable with a single row to set the values to update.
     * @param wcWrapper A WhereClause (which may be null in which case all rows are updated).
     * @param cxt The parse tree execution context, for use when evaluating the where clause.
     * @return int The number of rows affected by the statement.
     */
    public int update(Connection connection, String schemaName, String tableName, RTDMTable valueTable,
            WhereClauseJDBC wcWrapper, ParseTreeExecutionContext cxt) {

        // The column order fixes both the SET list and the order of the first bound values. For
        // columns A and B the clause is "A = ?, B = ?".
        List<RTDMTable.Column> columns = valueTable.getColumns();
        StringBuffer buf = new StringBuffer();
        int ndx = 0;
        for (RTDMTable.Column curCol : columns) {
            // ndx only marks that the first column has been written; it stops increasing after the
            // first column.
            if (0 != ndx) {
                buf.append(", ");
            } else {
                 ++ndx;
            }
            buf.append(curCol.getName() + " = ?");
        }
        String parameterizedColumnsClause = buf.toString();
        buf = new StringBuffer();

        buf.append("UPDATE ");
        if (null != schemaName) {
            buf.append(schemaName + ".");
        }
        buf.append(tableName);
        buf.append(" SET " + parameterizedColumnsClause);

        List<WhereClauseRTDM.Value> whereClauseValues = null;
        if (null != wcWrapper) {
            whereClauseValues = wcWrapper.evaluateParameters(cxt);
            buf.append(" WHERE " + wcWrapper.getParameterizedStatement());
        }
        String statement = buf.toString();

        logStatement(statement);

        PreparedStatement stm = null;
        try {
            stm = connection.prepareStatement(statement);

            //There is only one row in the valueTable.
            RTDMTable.Cursor cursor = valueTable.cursor();
            // Only the first row of valueTable is read; any further rows are ignored.
            cursor.first();
            List<Object> columnValues = cursor.current().columnDataGet();
            // SET values take positions 1..n and where-clause values continue from n+1, which
            // matches their order in the statement text. For example, 2 columns and 1 where value
            // bind at 1, 2 and 3.
            int pos = 1;
            for (Object curVal: columnValues) {
                // pos - 1 is the zero-based index of the column this value belongs to.
                RTDMToSQLTypeMapping.setData(stm, columns.get(pos - 1).getType(), curVal, pos++);
            }
            if (null != wcWrapper) {
                for (WhereClauseRTDM.Value curVal : whereClauseValues) {
                    RTDMToSQLTypeMapping.setData(stm, curVal._rtdmType, curVal._value, pos++);
                }
            }

            return stm.executeUpdate();
        } catch (SQLException ex) {
            throw new RTDMException(ex);
        } finally {
            try {
                if (null != stm) {
                    stm.close();
                }
            } catch (Exception ex) {
                // Do nothing.
            }
        }
    }

    public int insert(Connection connection, String schemaName, String tableName, RTDMTable valueTable,
            VariableList processParameters) {

        StringBuffer buf = new StringBuffer();
        int ndx = 0;
        // One ? per column; for example, three columns give "?, ?, ?".
        for (ndx = 0; ndx < valueTable.getColumns().size(); ndx++) {
            if (0 != ndx) {
                buf.append(", ");
            }
            buf.append("?");
        }
        String parameterizedValuesClause = buf.toString();

        // Build the explicit column list for the INSERT.
        String columns=" (";
        for (RTDMTable.Column col: valueTable.getColumns()){
            columns += col.getName() + "," + " ";
        }
        // Removes the trailing ", " after the last name and closes the list. For example, columns
        // A and B give " (A, B)".
        columns=columns.substring(0, columns.length()-2)+")";

        buf = new StringBuffer();
        buf.append("INSERT INTO ");
        if (null != schemaName) {
            buf.append(schemaName + ".");
        }
        buf.append(tableName + columns+" VALUES (" + parameterizedValuesClause + ")");
        String statement = buf.toString();

        logStatement(statement);

        PreparedStatement stm = null;
        try {
            stm = connection.prepareStatement(statement);

            // One prepared statement is reused for every row of valueTable.
            return insert(connection, stm, valueTable);
        } catch (SQLException ex) {
            throw new RTDMException(ex);
        } finally {
            try {
                if (null != stm) {
                    stm.close();
                }
            } catch (Exception ex) {
                // Do nothing.
            }
        }
    }

    /**
     * Returns the summed update counts of all rows. An empty table executes nothing and returns 0.
     */
    private int insert(Connection connection, PreparedStatement stm, RTDMTable valueTable) throws SQLException {
        int nRowsUpdated = 0;

        // Loop through the value table, executing a parameterized statement for each row.
        RTDMTable.Cursor cursor = valueTable.cursor();
        boolean currentRowOK = cursor.first();
        while (currentRowOK) {
            List<Object> columnValues = cursor.current().columnDataGet();
            int pos = 1;
            for (Object curVal : columnValues) {
                RTDMToSQLTypeMapping.setData(stm, valueTable.columnGet(pos - 1).getType(), curVal, pos++);
            }
            // Each row is executed on its own, so rows inserted before a failing row are not
            // undone here.
            nRowsUpdated += stm.executeUpdate();
            currentRowOK = cursor.next();
        }

        return nRowsUpdated;
    }

    /**
     * Executes a DELETE via JDBC and returns the number of affected rows.
     *
     * @param connection The JDBC connection on which to run the statement.
     * @param schemaName The name of the schema, or null.
     * @param tableName The table to delete from.
     * @param wcWrapper A WhereClause (which may be null in which case all rows are deleted).
     * @param processParameters The runtime variables bound to the activity.
     * @return int The number of rows affected by the statement.
     */
    public int delete(Connection connection, String schemaName, String tableName, WhereClauseJDBC wcWrapper,
            VariableList processParameters) {

        StringBuffer buf = new StringBuffer();

        buf.append("DELETE FROM ");
        if (null != schemaName) {
            buf.append(schemaName + ".");
        }
        buf.append(tableName);

        if (null != wcWrapper) {
            buf.append(" WHERE " + wcWrapper.getParameterizedStatement());
        }
        String statement = buf.toString();

        logStatement(statement);

        PreparedStatement stm = null;
        try {
            stm = connection.prepareStatement(statement);
            if (null != wcWrapper) {
                // The where-clause values are bound as in select and update, evaluated over the
                // activity's parameters.
                int pos = 1;
                for (WhereClauseRTDM.Value curVal : wcWrapper.evaluateParameters(new ParseTreeExecutionContext(processParameters, new FunctionTable(), "GMT", _logger))) {
                    RTDMToSQLTypeMapping.setData(stm, curVal._rtdmType, curVal._value, pos++);
                }
            }

            return stm.executeUpdate();
        } catch (SQLException ex) {
            throw new RTDMException(ex);
        } finally {
            try {
                if (null != stm) {
                    stm.close();
                }
            } catch (Exception ex) {
                // Do nothing.
            }
        }
    }

    /**
     * Copies the table structure from a result set into a RTDMTable.
     *
     * @param rtdmTable The table to initialize.
     * @param resultSet The result set from which to read the column metadata.
     */
    private static void initializeResultsColumns(RTDMTable rtdmTable, ResultSet resultSet) throws SQLException {
        // Metadata column indices start at 1. Each column's SQL type is mapped to an RTDM type
        // once, when the table is set up.
        ResultSetMetaData rsMeta = resultSet.getMetaData();
        int nColumns = rsMeta.getColumnCount();
        for (int ndx = 1; ndx <= nColumns; ndx++) {
            rtdmTable.columnAdd(rsMeta.getColumnName(ndx), SQLToRTDMTypeMapping.getRTDMType(rsMeta.getColumnType(ndx)));
        }
    }

    /**
     * Adds a row of data to an already existing result table.
     * <p/>
     * The caller must have already initialized resultTable prior to this method call.
     *
     * @param rtdmTable The table into which we will add a row.
     * @param resultSet The result set from which to read the result.
     */
    private static void addToResults(RTDMTable rtdmTable, ResultSet resultSet) throws SQLException {
        List<RTDMTable.Column> rtdmColumns = rtdmTable.getColumns();
        ResultSetMetaData rsMeta = resultSet.getMetaData();
        int nColumns = rsMeta.getColumnCount();
        // The row is added to the table before any of its values are read.
        RTDMTable.Row rtdmRow = rtdmTable.rowAdd();
        for (int ndx = 1; ndx <= nColumns; ndx++) {
            DataTypes rtdmType = rtdmColumns.get(ndx - 1).getType();
            Object rtdmData = SQLToRTDMTypeMapping.getData(rtdmType, resultSet, rsMeta, ndx);
            // Result set positions start at 1, but RTDM column indices start at 0.
            rtdmRow.columnDataSet(ndx - 1, rtdmData, false);
        }
    }

    private void logStatement(String statement) {
        // Guarded so the message string is only built when trace logging is enabled.
        if (_logger.isTraceEnabled()) {
            _logger.trace("Submitting SQL statement via JDBC: \"" + statement + "\"");
        }
    }

}
