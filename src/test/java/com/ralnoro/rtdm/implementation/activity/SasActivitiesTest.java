/*
 * Sets up, once per class, an in-memory H2 database whose aliases route procedure calls to this
 * class's static methods, plus a metadata folder holding the scoring model and a shared PFSHelper.
 * Each test then builds its own engine with newEngine and checks a normal reply and, where one is
 * provoked, the fault raised from a procedure's error. Every procedure returns an empty result
 * when H2 only asks for its columns. Otherwise it returns one row holding all its parameters,
 * inputs included, from which the out values are read. tearDown closes the helper and the database
 * and clears the system properties.
 */
package com.ralnoro.rtdm.implementation.activity;

import static com.ralnoro.rtdm.implementation.EngineSupport.value;
import static com.ralnoro.rtdm.implementation.EngineSupport.workingSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.session.PFSHelper;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.metadata.remote.Column;
import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.MiningResult;
import com.ralnoro.metadata.remote.RelationalTable;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.implementation.Engine;
import com.ralnoro.rtdm.implementation.EngineSupport;
import com.ralnoro.rtdm.implementation.TableAccessManager;
import com.ralnoro.rtdm.implementation.activity.scoring.ScoringDesign;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.cache.SimpleCacheLoader;
import com.ralnoro.svcs.cluster.SimpleCache;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.h2.tools.SimpleResultSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Events through flows (sas-definitions.xml) calling a DS2, a SAS and a scoring activity. The
 * federation server is an embedded database whose procedures are the static methods below; the
 * scoring model is a mining result in a metadata folder of the metadata-server stand-in.
 */
public class SasActivitiesTest {
    private static Connection _fedServer;
    private static PFSHelper _helper;

    @BeforeClass
    public static void setUp() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive until the JVM ends, not only while
        // a connection is open; this connection is held until tearDown.
        _fedServer = DriverManager.getConnection("jdbc:h2:mem:fedserver;DB_CLOSE_DELAY=-1", "sa", "sa");
        Statement st = _fedServer.createStatement();
        String self = SasActivitiesTest.class.getName();
        // Each pair is a schema and a method; the alias Rates.price, for example, is routed to the
        // static method SasActivitiesTest.price.
        for (String[] proc : new String[][]{ { "Rates", "price" }, { "Greet", "execute" }, { "s0042", "score" } }) {
            st.execute("CREATE SCHEMA " + proc[0]);
            st.execute("CREATE ALIAS " + proc[0] + "." + proc[1] + " FOR \"" + self + "." + proc[1] + "\"");
        }

        // The metadata store lives in a new temporary directory, and omr_user and omr_password
        // match the user added a few lines below.
        System.setProperty(MdServer.DIR_PROPERTY, Files.createTempDirectory("mdstore").toString());
        System.setProperty("omr_user", "rtdmadmin");
        System.setProperty("omr_password", "adminpw");
        MdServer.get().addUser("rtdmadmin", "adminpw", "Decision Admin");
        MdStore store = new MdStore(MdServer.get());
        // The folder is named Models, the path that newEngine gives the ActivityFactory for
        // finding models.
        Tree folder = (Tree) store.create("Tree", "Models");
        MiningResult model = (MiningResult) store.create("MiningResult", "Risk model");
        model.getTrees().add(folder);
        Extension uuid = (Extension) store.create("Extension", ScoringDesign.PROJECT_UUID);
        uuid.setValue("prj-00-42");
        model.getExtensions().add(uuid);
        // The source and target tables carry the columns age (N), region (C) and risk (N),
        // matching the parameters of the score procedure.
        model.getTransformationSources().add(table(store, "Applicants", "age", "N", "region", "C"));
        model.getTransformationTargets().add(table(store, "Scores", "risk", "N"));
        store.commitAll();
        // One PFSHelper, waiting 1 s, is shared by every engine of the class and is ended in
        // tearDown.
        _helper = new PFSHelper(new SimpleCache());
        _helper.setWaitSeconds(1);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        _helper.term();
        // The properties are cleared so that later tests in the same JVM do not see them.
        for (String key : new String[]{ MdServer.DIR_PROPERTY, "omr_user", "omr_password" })
            System.clearProperty(key);
        _fedServer.close();
    }

    @Test
    public void ds2ActivityCallsItsProcedureAndFaultsOnAProcedureError() throws Exception {
        Engine engine = newEngine();
        // qty is a Long and unit a Double, so they arrive as INT and FLOAT; the procedure gives 3
        // * 2.5 = 7.5 and the label "3 x 2.5".
        EventResponseType reply = engine.execute(event("Price", "qty", 3L, "unit", 2.5));
        assertEquals(7.5, (Double) value(reply, "total"), 1e-9);
        assertEquals("3 x 2.5", value(reply, "label"));
        try {
            // A negative unit makes price throw a SQLException, and the RTDMException carries its
            // message.
            engine.execute(event("Price", "qty", 3L, "unit", -1.0));
            fail("procedure error ignored");
        } catch (RTDMException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("unit price must not be negative"));
        }
        engine.release();
    }

    @Test
    public void sasActivityExchangesEncodedValuesAndFaultsOnAnErrorCode() throws Exception {
        Engine engine = newEngine();
        // For x = 7, execute answers "0^OK^2^y^0^INT^14^greeting^0^STRING^hello Ann^", which
        // decodes into y = 14 and the greeting.
        EventResponseType reply = engine.execute(event("Greet", "x", 7L, "name", "Ann"));
        assertEquals(14L, value(reply, "y"));
        assertEquals("hello Ann", value(reply, "greeting"));
        try {
            engine.execute(event("Greet", "x", -1L, "name", "Ann"));
            fail("error code ignored");
        } catch (RTDMException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("x must not be negative"));
        }
        engine.release();
    }

    @Test
    public void scoringActivityCallsTheProcedureOfItsModel() throws Exception {
        Engine engine = newEngine();
        // age is a Double to match the procedure's DOUBLE parameter; risk = 40 / 100 + 0.5 for
        // north = 0.9.
        assertEquals(0.9, (Double) value(engine.execute(event("Risk", "age", 40.0, "region", "north")), "risk"), 1e-9);
        engine.release();
    }

    /** Rates.price(qty, unit, total, label): total = qty * unit; a negative unit price is an error. */
    public static ResultSet price(Connection conn, Long qty, Double unit, Double total, String label) throws SQLException {
        SimpleResultSet rs = columns("QTY", Types.BIGINT, "UNIT", Types.DOUBLE, "TOTAL", Types.DOUBLE, "LABEL", Types.VARCHAR);
        if (columnList(conn))
            return rs;
        if (unit < 0)
            throw new SQLException("unit price must not be negative");
        rs.addRow(qty, unit, qty * unit, qty + " x " + unit);
        return rs;
    }

    /**
     * Greet.execute(msg, response), a SAS program: reads the scalar inputs encoded in msg and
     * answers y = 2 * x and a greeting, or return code 1 when x is negative.
     */
    public static ResultSet execute(Connection conn, String msg, String response) throws SQLException {
        SimpleResultSet rs = columns("MSG", Types.VARCHAR, "RESPONSE", Types.VARCHAR);
        if (columnList(conn))
            return rs;
        // msg is split on ^. Token 0 is the variable count n, then each variable takes four
        // tokens, with its name first and its value fourth. For n = 2, x sits at tokens 1 and 4
        // and name at 5 and 8.
        String[] tokens = msg.split("\\^");
        Map<String, String> in = new HashMap<String, String>();
        int n = Integer.parseInt(tokens[0]);
        for (int i = 0, t = 1; i < n; i++, t += 4)
            in.put(tokens[t], tokens[t + 3]);
        long x = Long.parseLong(in.get("x"));
        // The response is the return code, the message and the variable count, then name, 0, type
        // and value for each variable, each followed by ^. x = -1 yields code 1 with the message
        // that the test expects in the fault.
        rs.addRow(msg, x < 0
                ? "1^x must not be negative^"
                : "0^OK^2^y^0^INT^" + 2 * x + "^greeting^0^STRING^hello " + in.get("name") + "^");
        return rs;
    }

    /** s0042.score(age, region, risk), the model's scoring procedure. */
    public static ResultSet score(Connection conn, Double age, String region, Double risk) throws SQLException {
        SimpleResultSet rs = columns("AGE", Types.DOUBLE, "REGION", Types.VARCHAR, "RISK", Types.DOUBLE);
        // Unlike the other procedures this one never fails; north adds 0.5 to age / 100.
        if (!columnList(conn))
            rs.addRow(age, region, age / 100 + ("north".equals(region) ? 0.5 : 0));
        return rs;
    }

    /** The result row holds every parameter by position; the out parameters are read from it. */
    private static SimpleResultSet columns(Object... nameAndType) {
        SimpleResultSet rs = new SimpleResultSet();
        for (int i = 0; i < nameAndType.length; i += 2)
            rs.addColumn((String) nameAndType[i], (Integer) nameAndType[i + 1], 0, 0);
        return rs;
    }

    /** True when the database only asks for the result's columns. */
    private static boolean columnList(Connection conn) throws SQLException {
        // H2 calls a Java function alias with a connection of this URL only to learn the result's
        // columns, so the procedures return the empty result then.
        return conn.getMetaData().getURL().equals("jdbc:columnlist:connection");
    }

    /**
     * Each column gets its type as the SASColumnType attribute, N or C as setUp passes them.
     */
    private static RelationalTable table(MdStore store, String name, String... columnAndType) throws Exception {
        RelationalTable table = (RelationalTable) store.create("RelationalTable", name);
        for (int i = 0; i < columnAndType.length; i += 2) {
            Column column = (Column) store.create("Column", columnAndType[i]);
            store.setAttr(column, "SASColumnType", columnAndType[i + 1]);
            table.getColumns().add(column);
        }
        return table;
    }

    private static Engine newEngine() throws Exception {
        CacheFactory cacheFactory = new CacheFactory();
        Engine engine = EngineSupport.newEngine(cacheFactory, new TableAccessManager(cacheFactory));
        WorkingSet ws = workingSet("sas activities", SasActivitiesTest.class, "sas-definitions.xml");
        ActivityFactory activityFactory = new ActivityFactory(_helper);
        // Models matches the folder created in setUp, and the loader is given this factory before
        // load is called.
        activityFactory.setModelsLookupPath("Models");
        SimpleCacheLoader loader = new SimpleCacheLoader();
        loader.setActivityFactory(activityFactory);
        loader.load(engine.getRTDMObjectFactory().getCache(), ws);
        return engine;
    }

    private static EventType event(String name, Object... values) {
        return EngineSupport.event(new EventType(), name, values);
    }
}
