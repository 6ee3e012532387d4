package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.LibraryTableType;
import com.ralnoro.analytics.ph.common.jaxb.SyncDataCache;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.resource.JDBCConnectionHandle;
import com.ralnoro.rtdm.implementation.resource.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Holds in memory the tables that library resources mark as cached, read through the library's
 * JDBC connection resource. A data cache command (table or view names) makes the named tables be
 * read again; commands are looked for on lookups, at most once per sync check interval.
 */
public class TableCache extends CacheCommandReceiver<TableCache.SyncDataCacheCmd> {
    private static final Logger _logger = Logger.getLogger(TableCache.class);

    /** Asks every engine to read the named tables and views again. */
    public static class SyncDataCacheCmd extends CacheCommand {
        private static final long serialVersionUID = 1L;
        private final SyncDataCache _metadata;

        public SyncDataCacheCmd(SyncDataCacheCmd previous, SyncDataCache metadata) {
            super(previous);
            _metadata = metadata;
        }

        public SyncDataCache getMetadata() { return _metadata; }
    }

    /** One cached table. */
    public class Entry {
        private final String _libraryResourceName;
        private final JDBCLibraryResource _library;
        private final LibraryTableType _table;
        private volatile RTDMTable _data;

        Entry(String libraryResourceName, JDBCLibraryResource library, LibraryTableType table) {
            _libraryResourceName = libraryResourceName;
            _library = library;
            _table = table;
        }

        public String getTableName() { return _table.getName(); }

        /** Reads the table from the database, replacing what was held. */
        public void load() {
            JDBCConnectionHandle handle = connectionHandle(_library.getJDBCConnectionResourceName());
            Connection conn = null;
            try {
                conn = handle.getDataSource().getConnection();
                String columns = _table.getColumnsClause() == null || _table.getColumnsClause().trim().length() == 0
                        ? "*"
                        : _table.getColumnsClause().replace(TableAccessManager.RTDM_COLUMNS_CLAUSE_SEPARATOR, TableAccessManager.SQL_COLUMNS_CLAUSE_SEPARATOR);
                WhereClauseJDBC where = _table.getWhereClause() == null ? null : new WhereClauseJDBC(new SymbolTable(), _table.getName(), _table.getWhereClause());
                RTDMTable data = _loader.select(conn, _library.getLibraryName(), _table.getName(), columns, where, null, _table.getOrderByClause());
                if (data != null)
                    _data = data;
                _logger.debug("Cached table " + _libraryResourceName + "." + _table.getName() + ": " + (data == null ? 0 : data.rowCount()) + " rows");
            } catch (SQLException e) {
                throw new RTDMException("Could not read table " + _table.getName() + " of library resource " + _libraryResourceName, e);
            } finally {
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (SQLException e) {
                    }
                }
            }
        }

        public boolean isInitialized() { return _data != null; }

        /**
         * The rows of the held table that satisfy the where clause (all rows for null), with the
         * columns named in columnsClause (';'-separated).
         */
        public RTDMTable select(SymbolTable symbolTable, String tableName, String clientTZ, String columnsClause, String rtdmWhere) {
            return _data.select(symbolTable, tableName, clientTZ, columnsClause, rtdmWhere, _logger);
        }
    }

    private final Cache _cache;
    private final TableCacheJDBCLoader _loader;
    private final Map<String, Entry> _entries = new ConcurrentHashMap<String, Entry>();
    private long _syncCheckIntervalInSeconds = 60;
    private long _lastCheck = 0;
    private JDBCConnectionHandle _handle;
    private String _handleResource;

    public TableCache(Cache cache, TableCacheJDBCLoader loader) {
        _cache = cache;
        _loader = loader;
    }

    public void setSyncCheckIntervalInSeconds(long syncCheckIntervalInSeconds) {
        _syncCheckIntervalInSeconds = syncCheckIntervalInSeconds;
    }

    private static String key(String libraryResourceName, String tableName) {
        return (libraryResourceName + "." + tableName).toUpperCase();
    }

    /** A connection handle of this cache's own (pools are not shared with the engine's). */
    private synchronized JDBCConnectionHandle connectionHandle(String connectionResourceName) {
        if (_handle == null || !connectionResourceName.equals(_handleResource)) {
            if (_handle != null)
                _cache.getResource(_handleResource).release(_handle);
            Resource resource = _cache.getResource(connectionResourceName);
            if (resource == null)
                throw new RTDMException("Resource was not found: " + connectionResourceName);
            _handle = (JDBCConnectionHandle) resource.acquire();
            _handleResource = connectionResourceName;
        }
        return _handle;
    }

    /**
     * Reads every cached table of the library resources. A table that cannot be read is logged and
     * left out.
     */
    public synchronized void initialize() {
        skipCommand(_cache.getSyncCachedDataCommand());
        _entries.clear();
        for (Resource resource : _cache.getResources()) {
            if (resource.getMetadata().getType() != SystemResourceTypes.LIBRARY_RESOURCE)
                continue;
            JDBCLibraryResource library = (JDBCLibraryResource) resource.getMetadata();
            for (LibraryTableType table : library.getTables()) {
                if (!table.isCached())
                    continue;
                Entry entry = new Entry(resource.getName(), library, table);
                try {
                    entry.load();
                    _entries.put(key(resource.getName(), table.getName()), entry);
                } catch (RuntimeException e) {
                    _logger.warn("Table " + table.getName() + " of library resource " + resource.getName() + " is not cached.", e);
                }
            }
        }
    }

    /** Runs the latest data cache command if it is new, at most once per sync check interval. */
    public void checkCommands() {
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (now - _lastCheck < _syncCheckIntervalInSeconds * 1000)
                return;
            _lastCheck = now;
        }
        executeCommand(_cache.getSyncCachedDataCommand());
    }

    @Override
    protected void _executeCommand(SyncDataCacheCmd command) {
        SyncDataCache sync = command.getMetadata();
        for (Entry entry : _entries.values()) {
            for (String name : sync.getTableName()) {
                if (name.equalsIgnoreCase(entry.getTableName()))
                    reload(entry);
            }
            for (String name : sync.getViewName()) {
                if (name.equalsIgnoreCase(entry.getTableName()))
                    reload(entry);
            }
        }
    }

    /** Reads the entry again; if that fails, the held data is kept and the failure is logged. */
    private void reload(Entry entry) {
        try {
            entry.load();
        } catch (RuntimeException e) {
            _logger.warn("Table " + entry.getTableName() + " could not be read again; the held data is kept.", e);
        }
    }

    public synchronized void shutdown() {
        if (_handle != null) {
            Resource resource = _cache.getResource(_handleResource);
            if (resource != null)
                resource.release(_handle);
        }
        _handle = null;
        _entries.clear();
    }

    /** The cached table, or null if it is not cached (or could not be read). */
    public Entry getInitializedEntry(String libraryResourceName, String tableName) {
        checkCommands();
        Entry entry = _entries.get(key(libraryResourceName, tableName));
        return entry != null && entry.isInitialized() ? entry : null;
    }
}
