/*
 * Runs events through an engine whose flows, loaded from generalio-definitions.xml, write and read
 * tables of an in-memory H2 database, and checks how WHERE clauses with missing values are
 * translated. The first test creates the tables and a CacheFactory that the TableAccessManager and
 * the engine share. It then loads the definitions and initializes the table access manager before
 * any event runs. Each event carries its inputs and an empty output table as data items, and the
 * reply's items are read back through EngineSupport.value.
 */
package com.ralnoro.rtdm.implementation.activity.generalio;

import static com.ralnoro.rtdm.implementation.EngineSupport.value;
import static com.ralnoro.rtdm.implementation.EngineSupport.workingSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.rtdm.implementation.Engine;
import com.ralnoro.rtdm.implementation.EngineSupport;
import com.ralnoro.rtdm.implementation.TableAccessManager;
import com.ralnoro.rtdm.implementation.WhereClauseJDBC;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.cache.SimpleCacheLoader;
import com.ralnoro.rtdm.implementation.event.XMLContext;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;

import org.junit.Test;

/**
 * Events through flows whose GeneralIO activity inserts, updates, deletes and reads rows of an
 * embedded database's table (generalio-definitions.xml), reads a table the data cache holds, and
 * faults on a table the database lacks.
 */
public class GeneralIOTest {
    @Test
    public void eventsInsertUpdateDeleteAndReadRows() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive until the JVM ends, so its tables
        // outlive any connection that closes.
        Connection db = DriverManager.getConnection("jdbc:h2:mem:generalio;DB_CLOSE_DELAY=-1", "sa", "sa");
        // JOINED has a default, so inserted rows that supply only ID and NAME still get a value
        // for it.
        db.createStatement().execute("CREATE TABLE CUSTOMER (ID INT, NAME VARCHAR(10), JOINED DATE DEFAULT DATE '2020-06-01')");
        db.createStatement().execute("CREATE TABLE REGION (ID INT, NAME VARCHAR(10))");
        // REGION holds these two rows before the engine is built; the UPDATE further down comes
        // only after initialize.
        db.createStatement().execute("INSERT INTO REGION VALUES (1, 'north'), (2, 'south')");
        CacheFactory cacheFactory = new CacheFactory();
        TableAccessManager tam = new TableAccessManager(cacheFactory);
        tam.setEnabled(true);
        Engine engine = newEngine(cacheFactory, tam);
        // Called only after newEngine has loaded the definitions into the engine's cache.
        tam.initialize();

        // Four rows go in, ID 2's NAME becomes "B" and two rows are deleted, so the read returns
        // IDs 1 and 2 with names "a" and "B"; the counts arrive as Long values.
        EventResponseType reply = engine.execute(customers("CUSTOMER"));
        assertEquals(1L, value(reply, "updated"));
        assertEquals(2L, value(reply, "deleted"));
        RTDMTable found = (RTDMTable) value(reply, "found");
        assertEquals(Arrays.asList((Object) 1L, 2L), found.columnDataGetReference("ID"));
        assertEquals(Arrays.asList((Object) "a", "B"), found.columnDataGetReference("NAME"));

        // Library Cached's REGION is served from the data cache, as read when the engine started.
        db.createStatement().execute("UPDATE REGION SET NAME = 'changed'");
        // The output table has only a NAME column, so the row read back brings just that column.
        RTDMTable names = new RTDMTable();
        names.columnAdd("NAME", DataTypes.STRING);
        EventType region = event("Region");
        region.getBody().getData().add(XMLContext.toData("found", DataTypes.TABLE, false, names));
        // One row comes back, and "south" rather than "changed" shows that the read did not see
        // the UPDATE.
        found = (RTDMTable) value(engine.execute(region), "found");
        assertEquals(Arrays.asList((Object) "south"), found.columnDataGetReference("NAME"));

        try {
            // Same Customers flow, but its table item names a table H2 lacks, so the insert fails.
            engine.execute(customers("NOSUCH"));
            fail("unknown table accepted");
        } catch (RTDMException e) {
            // The exception's context names the activity method that was running,
            // SCInsertIntoTable.
            assertTrue(e.getContextString(), e.getContextString().contains("Activity Method name: SCInsertIntoTable"));
            // Walks down to the innermost cause, which must be H2's SQLException naming the
            // missing table.
            Throwable cause = e;
            while (cause.getCause() != null)
                cause = cause.getCause();
            assertTrue(cause.toString(), cause instanceof SQLException && cause.getMessage().contains("NOSUCH"));
        }
        // Releases the engine before closing the test's own connection.
        engine.release();
        db.close();
    }

    /**
     * Fails the test if the translations run past ten seconds.
     */
    @Test(timeout = 10000)
    public void missingValueComparedWithMissingValue() {
        // "." stands for a missing value: two of them compared with EQ become NULL IS NULL, and
        // with NE they become NULL IS NOT NULL, while ID EQ 1 becomes ID = 1.
        assertEquals("NULL IS NULL", new WhereClauseJDBC(new SymbolTable(), "REGION", ". EQ .").getParameterizedStatement());
        assertEquals("ID = 1 AND NULL IS NOT NULL", new WhereClauseJDBC(new SymbolTable(), "REGION", "ID EQ 1 AND . NE .").getParameterizedStatement());
    }

    private static Engine newEngine(CacheFactory cacheFactory, TableAccessManager tam) throws Exception {
        // Loads the flow definitions from the generalio working set into the engine's object cache
        // before any event is executed.
        Engine engine = EngineSupport.newEngine(cacheFactory, tam);
        new SimpleCacheLoader().load(engine.getRTDMObjectFactory().getCache(), workingSet("generalio", GeneralIOTest.class, "generalio-definitions.xml"));
        return engine;
    }

    /** Rows 1..4 to insert, the new NAME for ID 2, and the layout of the rows read back. */
    private static EventType customers(String tableName) {
        // Each row pairs a Long ID with a one-letter name, in the ID INT, NAME STRING layout from
        // table().
        RTDMTable rows = table();
        for (Object[] row : new Object[][]{ { 1L, "a" }, { 2L, "b" }, { 3L, "c" }, { 4L, "d" } })
            rows.rowAdd(Arrays.asList(row));
        // A one-row, NAME-only table holding the value the flow writes for ID 2.
        RTDMTable change = new RTDMTable();
        change.columnAdd("NAME", DataTypes.STRING);
        change.rowAdd(Arrays.asList((Object) "B"));

        EventType event = event("Customers");
        // The table name goes in as a string item, so the same flow can be pointed at a table that
        // does not exist.
        event.getBody().getData().add(XMLContext.toData("table", DataTypes.STRING, false, tableName));
        event.getBody().getData().add(XMLContext.toData("rows", DataTypes.TABLE, false, rows));
        event.getBody().getData().add(XMLContext.toData("change", DataTypes.TABLE, false, change));
        // An empty table with the ID and NAME layout, for the flow to fill with the rows it reads.
        event.getBody().getData().add(XMLContext.toData("found", DataTypes.TABLE, false, table()));
        return event;
    }

    /**
     * Hands a fresh EventType and the event name to EngineSupport.event.
     */
    private static EventType event(String name) {
        return EngineSupport.event(new EventType(), name);
    }

    /**
     * The two-column layout shared by the rows to insert and the rows read back.
     */
    private static RTDMTable table() {
        RTDMTable table = new RTDMTable();
        table.columnAdd("ID", DataTypes.INT);
        table.columnAdd("NAME", DataTypes.STRING);
        return table;
    }
}
