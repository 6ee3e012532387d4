/*
 * Runs table select, update, insert and delete requests from activities against either a table
 * cache or a JDBC database. A select checks the cache first when a library resource name is given
 * and an initialized entry exists for the table. Every other request resolves a JDBC connection
 * resource, opens a connection from its data source, hands it to the shared JDBC loader and closes
 * it afterwards. A library resource found in the distributed cache supplies both the connection
 * resource name and the schema or catalog name; when it is not found, the default connection and
 * the raw library resource name are used. The enabled flag gates initialize, shutdown and
 * getInitializedEntry, while select reads the table cache directly.
 */
package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.exp.ParseTreeExecutionContext;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.rtdm.implementation.activity.ActivityExecutionContext;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.resource.JDBCConnectionHandle;
import com.ralnoro.rtdm.implementation.resource.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TableAccessManager {

    /** initialize Log4j logging */
    private static final Logger _logger = Logger.getLogger(TableAccessManager.class);

    /**
     * Separator placed between column names in the columns clause handed to a cache entry's
     * select.
     */
    final static String RTDM_COLUMNS_CLAUSE_SEPARATOR = ";";
    final static String SQL_COLUMNS_CLAUSE_SEPARATOR  = ",";

    /**
     * Built over the given cache and the same loader that serves direct database access.
     */
    private TableCache _tableCache;
    private final TableCacheJDBCLoader _jdbcLoader;
    /**
     * Starts false, so setEnabled(true) must come before initialize or the table cache is never
     * initialized.
     */
    private boolean _enabled = false;

    public TableAccessManager(CacheFactory cacheFactory) {
        this(cacheFactory.getCache());
    }

    public TableAccessManager(Cache cache) {
        // One loader instance is shared by the table cache and the db* methods.
        _jdbcLoader = new TableCacheJDBCLoader();
        _tableCache    = new TableCache(cache, _jdbcLoader);
    }


    public void setEnabled(boolean enabled)
    {
        this._enabled = enabled;
        _logger.trace("TableAccessManager setting state to" + (_enabled ? "enabled" : "disabled"));
    }
    
    /**
     * @return the table cache
     */
    public TableCache getTableCache() {
        return _tableCache;
    }

    public void setSyncCheckIntervalInSeconds(long syncCheckIntervalInSeconds)
    {
        // Forwarded whether or not the manager is enabled.
        _tableCache.setSyncCheckIntervalInSeconds(syncCheckIntervalInSeconds);
    }

    public void initialize()
    {
        // Does nothing while disabled, and shutdown below follows the same rule.
        if (_enabled) _tableCache.initialize();
    }

    public void shutdown()
    {
        if (_enabled) _tableCache.shutdown();
    }

    public TableCache.Entry getInitializedEntry(String libraryResourceName, String tableName)
    {
        // Returns null while disabled, whatever the table cache holds.
        return _enabled   ? _tableCache.getInitializedEntry(libraryResourceName, tableName) : null;
    }
    
    /**
     * Names come back in the table's column order; a table with no columns gives an empty list.
     */
    static List<String> getColumnNames(RTDMTable table)
    {
        List<String> retVal = new ArrayList<String>();
        List<RTDMTable.Column> columns = table.getColumns();
        for (RTDMTable.Column curCol : columns)
        {
            retVal.add(curCol.getName());
        }
        return retVal;
    }

    /**
     * This routine first looks for the named table in the cache. For the cache to be used, a library
     * resource name must be given and an initialized cache entry must exist for the table. In that case
     * the query is run against the cache entry and its result is returned to the caller.
     * 
     * Otherwise access goes directly to the remote database and the result table is filled from there.
     *
     *
     * @param context - provides channel values & context variables
     * @param defaultConnectionResourceName - default JDBC connection resource name
     * @param libraryResourceName - if not null, a JDBC Library Resources for library metadata & default connection detail
     * @param tableName - name of table to select from
     * @param resultTable - describes the columns to select and receives the database rows
     * @param whereClause - the where clause consisting of a collection of keys and variables. The where clause is
     *            parsed into a parse tree for subsequent execution
     * @return table
     */
    public RTDMTable select(ActivityExecutionContext context, String defaultConnectionResourceName, String libraryResourceName, String tableName, RTDMTable resultTable, String whereClause)
    {
    	// The where clause is parsed once here and the result serves whichever path runs below; a
    	// null clause means no filter.
    	WhereClauseJDBC wcWrapper = null == whereClause ? null : new WhereClauseJDBC(context, tableName, whereClause);
        if (null != libraryResourceName)
        {
            TableCache.Entry entry = _tableCache.getInitializedEntry(libraryResourceName, tableName);
            // The cache path returns a new table from the entry and leaves the caller's
            // resultTable untouched.
            if (null != entry) return cacheSelect(context, tableName, resultTable, wcWrapper, entry);
        }
        // The database path fills the caller's resultTable in place, which is why that same object
        // is returned.
        dbSelect(context, defaultConnectionResourceName, libraryResourceName, tableName, resultTable, wcWrapper);
        return resultTable;
    }
    
    /**
     * Takes the where clause through its WhereClauseRTDM view, using the compiled symbol table and
     * the RTDM form of the statement rather than the JDBC one.
     */
    private static RTDMTable cacheSelect(ActivityExecutionContext context, String tableName, RTDMTable resultTable, WhereClauseRTDM wcWrapper, TableCache.Entry entry) {
		
        String rtdmStatement = null;
        SymbolTable symbolTable;
        if (null != wcWrapper) {
            symbolTable = wcWrapper.getCompileContext().getSymbolTable();
            rtdmStatement = wcWrapper.getRTDMStatement();
        }
        else symbolTable = new SymbolTable();

        String columnsClause = createSelectColumnsClause(resultTable, RTDM_COLUMNS_CLAUSE_SEPARATOR);
        String clientTZID = context.getEventInfo().getClientTimeZoneId();
        // The client time zone from the event travels with the query so that time values are
        // evaluated for that client.
        RTDMTable retTable = entry.select(symbolTable, tableName, clientTZID, columnsClause, rtdmStatement);
        // Each requested column in the returned table is converted to the type declared in
        // resultTable, so the caller gets the types it asked for.
        for (RTDMTable.Column col : resultTable.getColumns())
        {
            retTable.columnDataConvert(col.getName(), col.getType());
        }
        return retTable;
	}
    
	/**
	 * Example: columns ID and NAME with ";" give "ID; NAME"; a table with no columns gives an
	 * empty string.
	 */
	public static String createSelectColumnsClause(RTDMTable inTable, String separator)
	{
		List<String> columnNames = getColumnNames(inTable);
        StringBuffer buf  = new StringBuffer();
        boolean bFirst = true;
        for (String curName : columnNames)
        {
        	// The separator and a space go before every name except the first.
        	if (!bFirst) buf.append(separator + " ");
        	buf.append(curName);
        	bFirst = false;
        }       
        return buf.toString();
	}

    private void dbSelect(ActivityExecutionContext context, String defaultConnectionResourceName, String libraryResourceName, String tableName, RTDMTable resultTable, WhereClauseJDBC wcWrapper) {

        // The handle is resolved before any connection is opened, so a failure here leaves nothing
        // to close.
        JDBCConnectionHandle connHandle = getConnectionHandle(context.getRTDMObjectFactory(), defaultConnectionResourceName, libraryResourceName, tableName);		
		
		Connection conn = null;
        try {
            conn = connHandle.getDataSource().getConnection();
            ParseTreeExecutionContext parserExecCxt = null;
            VariableList processVariables = null;
            
            if (null != wcWrapper) {
				// A parse tree context is built only when there is a where clause; otherwise the
				// loader receives null for both.
				parserExecCxt = new ParseTreeExecutionContext(wcWrapper.getCompileContext().getSymbolTable(), context.getEventInfo().getClientTimeZoneId(), _logger);
				
			}
            
			// The schema or catalog name comes from the library resource when it can be found.
			String dbLibName = getDBLibName(context.getRTDMObjectFactory().getCache(), libraryResourceName);
            _jdbcLoader.select(conn, dbLibName, tableName, resultTable, wcWrapper, parserExecCxt, null);
        }
        catch(SQLException ex)
        {
            // SQLException is wrapped in RTDMException; runtime exceptions from the loader or
            // handle pass through unchanged.
            throw new RTDMException(ex);
        }
        finally {
            // The connection is closed on every outcome, and a failure to close is swallowed so it
            // cannot replace the result or the original exception.
            if (null != conn) {
                try { conn.close();
                } catch (SQLException e) { }
            }
        }		
	}

    public int update(ActivityExecutionContext context, String defaultConnectionResourceName, String libraryResourceName, String tableName, RTDMTable valueTable, String whereClause)
    {
    	// Updates always go to the database; the table cache is neither consulted nor changed
    	// here.
    	WhereClauseJDBC wcWrapper = null == whereClause ? null : new WhereClauseJDBC(context, tableName, whereClause);
        return dbUpdate(context, defaultConnectionResourceName, libraryResourceName, tableName, valueTable, wcWrapper);
    }
    
	private int dbUpdate(ActivityExecutionContext context, String defaultConnectionResourceName, String libraryResourceName, String tableName, RTDMTable valueTable, WhereClauseJDBC wcWrapper) {
		
		 JDBCConnectionHandle connHandle = getConnectionHandle(context.getRTDMObjectFactory(), defaultConnectionResourceName, libraryResourceName, tableName);		
			
			Connection conn = null;
	        try {
	            conn = connHandle.getDataSource().getConnection();
	            ParseTreeExecutionContext parserExecCxt = null;
	            
	            if (null != wcWrapper) {
					// Same rule as the select path: the execution context exists only with a where
					// clause.
					parserExecCxt = new ParseTreeExecutionContext(wcWrapper.getCompileContext().getSymbolTable(), context.getEventInfo().getClientTimeZoneId(), _logger);
				}
	            
				String dbLibName = getDBLibName(context.getRTDMObjectFactory().getCache(), libraryResourceName);
	            // Returns the count reported by the loader.
	            return _jdbcLoader.update(conn, dbLibName, tableName, valueTable, wcWrapper, parserExecCxt);
	        }
	        catch(SQLException ex)
	        {
	            throw new RTDMException(ex);
	        }
	        finally {
	            if (null != conn) {
	                try { conn.close();
	                } catch (SQLException e) { }
	            }
	        }		
	}

	/**
     * 
     * @param factory
     * @param defaultConnectionResourceName
     * @param libraryResourceName
     * @param tableName
     * @param valueTable
     * @return number of rows inserted
     */
    public int insert(RTDMObjectFactory factory, String defaultConnectionResourceName, String libraryResourceName, String tableName, RTDMTable valueTable) {
    	// This overload has no activity context, so no input parameters reach the loader.
    	return dbInsert(factory, defaultConnectionResourceName, libraryResourceName, tableName, valueTable, null);
    }
    
    /**
     * 
     * @param context
     * @param defaultConnectionResourceName
     * @param libraryResourceName
     * @param tableName
     * @param valueTable
     * @return number of rows inserted
     */
    public int insert(ActivityExecutionContext context, String defaultConnectionResourceName, String libraryResourceName, String tableName, RTDMTable valueTable) {
    	// The activity's input parameters are passed on to the loader with the rows.
    	return dbInsert(context.getRTDMObjectFactory(), defaultConnectionResourceName, libraryResourceName, tableName, valueTable, context.getInputParameters());
    }

    private int dbInsert(RTDMObjectFactory factory, String defaultConnectionResourceName, String libraryResourceName, String tableName, RTDMTable valueTable, VariableList inputParameters) {
		JDBCConnectionHandle connHandle = getConnectionHandle(factory, defaultConnectionResourceName, libraryResourceName, tableName);		
		
		Connection conn = null;
        try {
            conn = connHandle.getDataSource().getConnection();
			String dbLibName = getDBLibName(factory.getCache(), libraryResourceName);
            return _jdbcLoader.insert(conn, dbLibName, tableName, valueTable, inputParameters);
        }
        catch(SQLException ex)
        {
            throw new RTDMException(ex);
        }
        finally {
            if (null != conn) {
                try { conn.close();
                } catch (SQLException e) { }
            }
        }		
	}

	public int delete(ActivityExecutionContext context, String defaultConnectionResourceName, String libraryResourceName, String tableName, String whereClause, VariableList inputParameters)
    {
    	// Like update, a delete goes only to the database, with a null where clause passed as
    	// null.
    	WhereClauseJDBC wcWrapper = null == whereClause ? null : new WhereClauseJDBC(context, tableName, whereClause);
    	return dbDelete(context.getRTDMObjectFactory(), defaultConnectionResourceName, libraryResourceName, tableName, wcWrapper, inputParameters);
    }
    
	private int dbDelete(RTDMObjectFactory factory, String defaultConnectionResourceName, String libraryResourceName, String tableName, WhereClauseJDBC wcWrapper, VariableList inputParameters)
    {
		JDBCConnectionHandle connHandle = getConnectionHandle(factory, defaultConnectionResourceName, libraryResourceName, tableName);		
		
		Connection conn = null;
        try {
            conn = connHandle.getDataSource().getConnection();
			String dbLibName = getDBLibName(factory.getCache(), libraryResourceName);
			// Returns the count reported by the loader.
			return _jdbcLoader.delete(conn, dbLibName, tableName, wcWrapper, inputParameters);
        }
        catch(SQLException ex)
        {
            throw new RTDMException(ex);
        }
        finally {
            if (null != conn) {
                try { conn.close();
                } catch (SQLException e) { }
            }
        }		
    }
    
    /**
     * Returns null when the resource is absent or its metadata is not of the library type; a
     * library-type result is cast straight to JDBCLibraryResource.
     */
    private JDBCLibraryResource getLibraryResourceMetadata(Cache distributedCache, String libraryResourceName)
    {
        Resource resource = distributedCache.getResource(libraryResourceName);
        if (null == resource) {
            _logger.trace("JDBC Library Resource \"" + libraryResourceName + "\" not found");
            return null;
        }
        SystemResourceDefinitionType resourceXML = resource.getMetadata();
        if (resourceXML.getType() == SystemResourceTypes.LIBRARY_RESOURCE) {
             return (JDBCLibraryResource) resourceXML;
        }
        _logger.trace("JDBC Library Resource \"" + libraryResourceName + "\" not found");
        return null;
    }

    private String getDBLibName(Cache distributedCache, String libraryResourceName)
    {
        // Example: with "LIB1" naming a resource whose library name is "SALES", the result is
        // "SALES"; if that resource is not found, "LIB1" itself is used; null stays null.
        String dbLibName = libraryResourceName;
        if (null != libraryResourceName)
        {
            JDBCLibraryResource libraryResource = getLibraryResourceMetadata(distributedCache, libraryResourceName);
            if (null != libraryResource)
            {
                dbLibName = libraryResource.getLibraryName();
                _logger.trace("Using database Schema/Catalog \"" + dbLibName + "\" from Library Resource \"" + libraryResourceName + "\"");
            }
            else
            {
                _logger.trace("Using database Schema/Catalog \"" + dbLibName + "\"");
            }
        }
        else
        {
            _logger.trace("Using default database Schema/Catalog");
        }
        return dbLibName;
    }
    
    private JDBCConnectionHandle getConnectionHandle(RTDMObjectFactory rtdmObjectFactory, String defaultConnectionResourceName, String libraryResourceName, String tableName) {
        // the library resource's connection wins over the default connection when it can be found
        String connectionResourceName = null;
        // Order of precedence: with no library resource, or one that cannot be found, the default
        // connection resource is used; otherwise the library resource's own connection resource is
        // used.
        if (null == libraryResourceName) {
            connectionResourceName = defaultConnectionResourceName;
        }
        else {
            JDBCLibraryResource libraryResource = getLibraryResourceMetadata(rtdmObjectFactory.getCache(), libraryResourceName);
            if (null == libraryResource) {
                connectionResourceName = defaultConnectionResourceName;
            }
            else {
                connectionResourceName = libraryResource.getJDBCConnectionResourceName();
            }
        }       
        
        // Acquired through the object factory; any handle that is not a JDBCConnectionHandle,
        // including null, raises an RTDMException naming the resource.
        ResourceHandle rh = rtdmObjectFactory.resourceAcquire(connectionResourceName);           
        if (!(rh instanceof JDBCConnectionHandle)) {
        	throw new RTDMException("Resource " + connectionResourceName + " is not a JDBCConnectionResource");
        }
        return (JDBCConnectionHandle) rh;
	}

}
