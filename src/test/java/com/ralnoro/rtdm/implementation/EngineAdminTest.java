/*
 * Builds the engine as the web application wires it, over a repository in a new metadata store,
 * and drives it through EngineManager's administrative operations in one ordered test. Each step
 * starts from the state the previous one left: the flow change, the user-log switch, the
 * connection refresh and the data-cache sync all share one engine and the in-memory database
 * opened first. loggedMessage waits for user-log rows written in the background, and cachedName
 * reads table T through the TableAccessManager's cache.
 */
package com.ralnoro.rtdm.implementation;

import static com.ralnoro.rtdm.implementation.EngineSupport.event;
import static com.ralnoro.rtdm.implementation.EngineSupport.items;
import static com.ralnoro.rtdm.implementation.EngineSupport.newEngine;
import static com.ralnoro.rtdm.implementation.EngineSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.RefreshJDBCConnections;
import com.ralnoro.analytics.ph.common.jaxb.SyncDataCache;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.analytics.ph.common.session.PFSHelper;
import com.ralnoro.analytics.ph.common.session.RTDMSession;
import com.ralnoro.analytics.ph.common.session.RTDMSessionFactoryImpl;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.cache.SynchronizingCacheLoader;
import com.ralnoro.rtdm.implementation.license.CachingLicenseChecker;
import com.ralnoro.rtdm.implementation.resource.JDBCConnectionHandle;
import com.ralnoro.rtdm.implementation.resource.JDBCConnectionPool;
import com.ralnoro.rtdm.implementation.userlog.MessageBuilder;
import com.ralnoro.rtdm.implementation.userlog.UserLogImpl;
import com.ralnoro.rtdm.implementation.userlog.UserLogSender;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.svcs.cluster.SimpleCache;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.concurrent.Executors;

import org.junit.Test;

/**
 * The engine started from flows stored in the object store (the metadata-server stand-in), and the
 * administrative jobs on it. Events are run on the engine itself, behind the licence check.
 */
public class EngineAdminTest {
    @Test
    public void engineStartsFromTheStoreAndAdminJobsApply() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database open after connections close; T
        // feeds the table cache and RTDM_USER_LOG receives the user-log rows.
        Connection db = DriverManager.getConnection("jdbc:h2:mem:engine;DB_CLOSE_DELAY=-1", "sa", "sa");
        db.createStatement().execute("CREATE TABLE T (ID INT, NAME VARCHAR(10))");
        db.createStatement().execute("INSERT INTO T VALUES (1, 'a')");
        db.createStatement().execute("CREATE TABLE RTDM_USER_LOG (LOGGED_AT TIMESTAMP, MESSAGE CLOB)");

        // The store: definitions put into a repository, two flows activated.
        System.setProperty(MdServer.DIR_PROPERTY, Files.createTempDirectory("mdstore").toString());
        // These properties and the new store folder are set before addUser and the session
        // factory, and are not restored afterwards.
        System.setProperty("omr_user", "rtdmadmin");
        System.setProperty("omr_password", "adminpw");
        MdServer.get().addUser("rtdmadmin", "adminpw", "Decision Admin");
        PFSHelper helper = new PFSHelper(new SimpleCache());
        helper.setWaitSeconds(1);
        RTDMSessionFactoryImpl sessions = new RTDMSessionFactoryImpl(helper, "Engine");
        // init() comes before the first getSession below.
        sessions.init();
        new RDMRepositoryFactory().createRepository("Engine", RDMRepositoryType.DEV, helper.getSession());
        RTDMSession session = sessions.getSession();
        RDMRepositoryInterface repo = session.getRepository();
        for (ManagedObjectType item : items(EngineTest.class, "engine-definitions.xml"))
            repo.put(item);
        // Stores a resource named User Log with DB's details, the name given to UserLogSender and
        // to the working-set loader; DB itself is still acquired under its own name further on.
        JDBCConnectionResource userLogResource = (JDBCConnectionResource) repo.getResource("DB");
        userLogResource.setName("User Log");
        repo.put(userLogResource);
        // Only these two flows are activated.
        repo.setFlowActive("ScoreFlow", true);
        repo.setFlowActive("DoubleFlow", true);

        // The engine, wired as the web application wires it.
        CacheFactory cacheFactory = new CacheFactory();
        TableAccessManager tam = new TableAccessManager(cacheFactory);
        tam.setEnabled(true);
        tam.setSyncCheckIntervalInSeconds(0);
        Engine engine = newEngine(cacheFactory, tam);
        // Messages are built and sent on a single-thread executor, so rows reach RTDM_USER_LOG
        // after execute returns, which is why loggedMessage waits.
        UserLogImpl userLog = new UserLogImpl(engine, new MessageBuilder(), new UserLogSender(engine.getRTDMObjectFactory(), "User Log"),
                Executors.newSingleThreadExecutor());
        EngineManager manager = new EngineManager(new SessionWorkingSetFactory(new ActiveListValidItemsWorkingSetLoader(null, "User Log"), sessions),
                new SynchronizingCacheLoader(), engine, new DoNothingAuditLogger(), new CachingLicenseChecker(), userLog, tam);
        // Loads the store's active flows into the engine before the first event.
        manager.initialize();
        EventType score = event(new EventType(), "Score", "x", 7L, "name", "Ann");
        // With x = 7 the stored flows give twice = 28.
        assertEquals(28L, value(engine.execute(score), "twice"));
        assertNull(manager.getActiveEvent("Risky")); // stored, not active

        // A flow changes in the store; synchronizing the cache picks it up.
        FlowDefinition doubleFlow = repo.getFlow("DoubleFlow");
        // triple() changes DoubleFlow; after synchronizeCache the same event gives 42 instead of
        // 28, which shows the engine now runs the changed flow.
        repo.put(EngineTest.triple(doubleFlow));
        manager.synchronizeCache();
        assertEquals(42L, value(engine.execute(score), "twice"));

        // User log on: each event's traced result goes to the User Log resource; off: nothing is sent.
        Engine logging = new UserLoggingEngine(engine, userLog);
        // The same wrapper is used with logging on and then off, so the manager's switch alone
        // decides whether a row is written.
        manager.setUserLogOn(true);
        assertTrue(manager.isUserLogOn());
        assertEquals(42L, value(logging.execute(score), "twice"));
        String message = loggedMessage(db, 1);
        assertTrue(message, message.startsWith("<UserLog host=") && message.contains("NodeName=\"DoubleFlow\""));
        manager.setUserLogOn(false);
        assertFalse(manager.isUserLogOn());
        logging.execute(score);
        // Gives the executor time to write a row that must not appear, since loggedMessage reads
        // the table only once for n above 1.
        Thread.sleep(300);
        assertNull(loggedMessage(db, 2));

        // Refreshing the connections of a resource replaces its pools.
        JDBCConnectionHandle handle = (JDBCConnectionHandle) engine.getRTDMObjectFactory().resourceAcquire("DB");
        // The first pool object is kept to be compared by identity after the refresh.
        JDBCConnectionPool.PoolData before = handle.getConnectionPools().get(0);
        RefreshJDBCConnections refresh = new RefreshJDBCConnections();
        refresh.setConnectionResourceName("DB");
        manager.refreshJDBCConnections(refresh);
        // Acquired again before the check; the same handle is then expected to hold a different
        // pool object at index 0.
        engine.getRTDMObjectFactory().resourceAcquire("DB");
        assertNotSame(before, handle.getConnectionPools().get(0));

        // The cached table is read again when the data cache is synchronized for it.
        assertEquals("a", cachedName(tam));
        db.createStatement().execute("UPDATE T SET NAME = 'b'");
        // The update is not seen until the data cache is synchronized for T.
        assertEquals("a", cachedName(tam));
        SyncDataCache sync = new SyncDataCache();
        sync.getTableName().add("T");
        manager.synchronizeDataCache(sync);
        assertEquals("b", cachedName(tam));

        // Shut down in reverse order of setup: manager, session, session factory, then the
        // database connection.
        manager.shutdown();
        session.release();
        sessions.term();
        db.close();
    }

    /** The message of the n-th user log row, waiting up to 5 s for it; null if it does not come. */
    private static String loggedMessage(Connection db, int n) throws Exception {
        // Up to 50 reads 100 ms apart, about 5 s; rows are ordered by LOGGED_AT and counted from 1
        // until row n is reached.
        for (int i = 0; i < 50; i++) {
            ResultSet rs = db.createStatement().executeQuery("SELECT MESSAGE FROM RTDM_USER_LOG ORDER BY LOGGED_AT");
            for (int row = 1; rs.next(); row++) {
                if (row == n)
                    return rs.getString(1);
            }
            // For n above 1 the caller expects the row to be absent, so one read is enough; for n
            // = 1 the loop keeps waiting for the row written in the background.
            if (n > 1)
                return null;
            Thread.sleep(100);
        }
        return null;
    }

    private static Object cachedName(TableAccessManager tam) {
        // Takes the cache entry for T in library Lib and selects ID and NAME with an empty symbol
        // table, GMT and a null last argument; the first row's NAME is returned, a as loaded and b
        // after the sync.
        RTDMTable rows = tam.getInitializedEntry("Lib", "T").select(new SymbolTable(), "T", "GMT", "ID; NAME", null);
        return rows.columnDataGetReference("NAME").get(0);
    }
}
