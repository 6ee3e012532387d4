/*
 * Runs the design server's SOAP operations end to end against the web app served by Jetty inside
 * this JVM, with one server and one repository named Design shared by every test. The @BeforeClass
 * method lets EmbeddedWebApp set the store folder and log-on properties, then adds two metadata
 * users and creates the repository before the server starts, so the app finds both when it boots.
 * Each request goes through soap(), which wraps a payload in a SOAP envelope with HTTP Basic
 * authentication; call() adds the operation element and the repository name. Tests that need event
 * Double put it themselves, because JUnit does not fix the order of tests.
 */
package com.ralnoro.rtdm.designserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.analytics.ph.common.session.PFSHelper;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.rtdm.engine.webservice.EmbeddedWebApp;
import com.ralnoro.rtdm.engine.webservice.EmbeddedWebApp.Reply;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.svcs.cluster.SimpleCache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the web app as mvn jetty:run does (WEB-INF/web.xml and its Spring XML contexts) on a free
 * localhost port over an empty repository, and calls the design server's SOAP operations as a
 * metadata user.
 */
public class DesignServerWebAppTest {
    /**
     * Namespace that every operation element is written in; call() and the Echo and
     * GetRepositoryNames payloads all use it unchanged.
     */
    private static final String NS = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3";
    /**
     * Set once in start() and read by every test; s_base is the URL start() returns, carrying the
     * free port the server bound.
     */
    private static EmbeddedWebApp s_app;
    private static String s_base;

    /**
     * Event Double has an INT n in the request and an INT m in the reply; the flows built by
     * flow() name it through eventName, so each test puts it before any flow that names it is put,
     * validated, tested or simulated.
     */
    private static final String EVENT = "<EventDefinition name=\"Double\" type=\"REQUESTREPLY\">"
            + "<RequestMessage><Variables name=\"n\" type=\"INT\"/></RequestMessage>"
            + "<ReplyMessage><Variables name=\"m\" type=\"INT\"/></ReplyMessage></EventDefinition>";

    /** Event Double's flow: m = n * 2; the transition out of calc goes to the node named. */
    private static String flow(String name, String afterCalc) {
        // Plain concatenation, so name and afterCalc go in unescaped and must not hold quotes or
        // angle brackets. Passing reply gives the working path start to calc to reply; any other
        // name leaves calc's transition pointing at a node that does not exist, which
        // validateFindsTheBrokenFlowOnly relies on.
        return "<FlowDefinition name=\"" + name + "\" eventName=\"Double\">"
                + "<ProcessVariables name=\"n\" type=\"INT\"/><ProcessVariables name=\"m\" type=\"INT\"/>"
                + "<RequestMappings caller=\"n\" callee=\"n\"/>"
                + "<StartNode name=\"start\"><Transitions name=\"toCalc\" destinationNodeName=\"calc\"/></StartNode>"
                + "<ReplyNodes name=\"reply\"><ReplyMappings caller=\"m\" callee=\"m\"/></ReplyNodes>"
                + "<AssignmentNodes name=\"calc\"><Transitions name=\"toReply\" destinationNodeName=\"" + afterCalc + "\"/>"
                + "<Assignments processVariableName=\"m\"><Expr>n * 2</Expr></Assignments></AssignmentNodes></FlowDefinition>";
    }

    @BeforeClass
    public static void start() throws Exception {
        // Runs first so that the properties it sets, the new store folder among them, are in place
        // before the users and the repository are created.
        s_app = new EmbeddedWebApp("designserver-store", "dsadmin", "dspw", "Design");
        // dsadmin with dspw matches the user given to EmbeddedWebApp as the engine's log-on;
        // designer is the user the tests log on as.
        MdServer.get().addUser("dsadmin", "dspw", "Design server test");
        MdServer.get().addUser("designer", "secret", "Flow designer");
        // The name matches both the repository the app is told to use and the RepositoryName that
        // call() sends.
        new RDMRepositoryFactory().createRepository("Design", RDMRepositoryType.DEV, new PFSHelper(new SimpleCache()).getSession());
        // Starts the server only after the users and repository exist; EmbeddedWebApp makes a
        // startup failure throw here, which fails the whole class.
        s_base = s_app.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Stops Jetty and restores or clears each property the constructor changed.
        s_app.stop();
    }

    /** POSTs the payload in a SOAP envelope, logged on as the user given (none when null). */
    private static Reply soap(String user, String password, String payload) throws IOException {
        // A new connection per request, on the service path appended to the base URL from start().
        HttpURLConnection c = (HttpURLConnection) new URL(s_base + "/designserver/DesignServer").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("SOAPAction", "\"\"");
        // With a null user no Authorization header is sent, which the echo test uses for the
        // anonymous case; otherwise the header is user:password in UTF-8, Base64-encoded, as HTTP
        // Basic authentication defines.
        if (user != null)
            c.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
        // send() reads the error stream for statuses of 400 and above, so a SOAP fault comes back
        // as a Reply with status 500 instead of an exception.
        return EmbeddedWebApp.send(c, "text/xml; charset=utf-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + payload + "</soapenv:Body></soapenv:Envelope>");
    }

    /**
     * Wraps content in the operation element in the design namespace, with RepositoryName Design
     * first, sent as designer. For example call("GetEvent", "<Name>Double</Name>") sends a
     * GetEvent element holding RepositoryName Design followed by Name Double.
     */
    private static Reply call(String operation, String content) throws IOException {
        return soap("designer", "secret", "<" + operation + " xmlns=\"" + NS + "\"><RepositoryName>Design</RepositoryName>" + content + "</"
                + operation + ">");
    }

    private static void assertOk(Reply r) {
        // The body is the assertion message, so a wrong status shows the fault text the server
        // returned.
        assertEquals(r.body, 200, r.status);
    }

    @Test
    public void echoNeedsALogOnAndAnswersWithTheTextOrATestFault() throws IOException {
        Reply echo = soap("designer", "secret", "<Echo xmlns=\"" + NS + "\"><Expression>hello</Expression></Echo>");
        assertOk(echo);
        // (?s) lets .* cross line breaks, and (\w+:)? accepts the element with or without a
        // namespace prefix, so the check holds however the response is serialized.
        assertTrue(echo.body, echo.body.matches("(?s).*EchoResponse.*<(\\w+:)?Expression>hello</(\\w+:)?Expression>.*"));

        // The expression text fault is expected to make the service answer with a fault: status
        // 500 with FaultMessages and the generic failure text in the body.
        Reply fault = soap("designer", "secret", "<Echo xmlns=\"" + NS + "\"><Expression>fault</Expression></Echo>");
        assertEquals(fault.body, 500, fault.status);
        assertTrue(fault.body, fault.body.contains("FaultMessages") && fault.body.contains("could not complete the request"));

        // Without a log-on the reply is a 500 fault naming missing authentication rather than an
        // HTTP 401.
        Reply anonymous = soap(null, null, "<Echo xmlns=\"" + NS + "\"><Expression>hello</Expression></Echo>");
        assertEquals(anonymous.body, 500, anonymous.status);
        assertTrue(anonymous.body, anonymous.body.contains("No authentication"));

        // A wrong password also gives 500; checking that hello is absent shows the echo was not
        // performed.
        Reply wrong = soap("designer", "wrong", "<Echo xmlns=\"" + NS + "\"><Expression>hello</Expression></Echo>");
        assertEquals(wrong.body, 500, wrong.status);
        assertFalse(wrong.body, wrong.body.contains("hello"));
    }

    @Test
    public void repositoryNamesListTheRepositoryAndTheSchemaIsServed() throws IOException {
        // Needs no RepositoryName, so it is built directly with soap() instead of call().
        Reply names = soap("designer", "secret", "<GetRepositoryNames xmlns=\"" + NS + "\"/>");
        assertOk(names);
        assertTrue(names.body, names.body.matches("(?s).*<(\\w+:)?RepositoryName>Design</(\\w+:)?RepositoryName>.*"));

        // The schema is fetched with a plain GET; getResponseCode() alone sends the request.
        HttpURLConnection schema = (HttpURLConnection) new URL(s_base + "/designserver/rtdmdesign.xsd").openConnection();
        assertEquals(200, schema.getResponseCode());
    }

    @Test
    public void eventFlowAndActivityArePutAndReadBack() throws IOException {
        // The event goes in before the flow that names it, and both before the reads below.
        assertOk(call("PutEvent", EVENT));
        assertOk(call("PutFlow", flow("DoubleFlow", "reply")));
        // The activity carries its method body inline; a Result element in the reply is the only
        // check made on the put itself.
        Reply put = call("PutActivity", "<ActivityDefinition name=\"Calc\" javaClassName=\"com.ralnoro.analytics.ph.rt.act.code.CodeActivity\">"
                + "<Methods name=\"twice\"><InputParameters name=\"x\" type=\"INT\"/><OutputParameters name=\"y\" type=\"INT\"/>"
                + "<Body><Expression>y = x * 2;</Expression></Body></Methods></ActivityDefinition>");
        assertOk(put);
        assertTrue(put.body, put.body.contains("Result>"));

        Reply event = call("GetEvent", "<Name>Double</Name>");
        assertOk(event);
        assertTrue(event.body, event.body.contains("name=\"Double\"") && event.body.contains("name=\"m\""));
        Reply flow = call("GetFlow", "<Name>DoubleFlow</Name>");
        assertOk(flow);
        assertTrue(flow.body, flow.body.contains("eventName=\"Double\"") && flow.body.contains("n * 2"));
        Reply activity = call("GetActivity", "<Name>Calc</Name>");
        assertOk(activity);
        assertTrue(activity.body, activity.body.contains("name=\"twice\"") && activity.body.contains("y = x * 2;"));
        // Per the regex, each summary must be an empty element carrying only the method name.
        Reply methods = call("GetActivityMethodSummaries", "<ActivityName>Calc</ActivityName>");
        assertOk(methods);
        assertTrue(methods.body, methods.body.matches("(?s).*<(\\w+:)?ActivityMethodSummaries name=\"twice\"/>.*"));
        // Empty content still sends RepositoryName, which is all this operation is given.
        Reply summaries = call("GetFlowSummaries", "");
        assertOk(summaries);
        assertTrue(summaries.body, summaries.body.contains("DoubleFlow"));
    }

    @Test
    public void validateFindsTheBrokenFlowOnly() throws IOException {
        // The flow is validated as sent inline with the request, but the event it names has to be
        // in the repository.
        assertOk(call("PutEvent", EVENT));
        Reply good = call("Validate", flow("GoodFlow", "reply"));
        assertOk(good);
        // A valid flow yields no ValidationResults element at all, not an empty one.
        assertFalse(good.body, good.body.contains("ValidationResults"));
        // calc's transition targets nowhere, so the results must name that missing node.
        Reply bad = call("Validate", flow("BadFlow", "nowhere"));
        assertOk(bad);
        assertTrue(bad.body, bad.body.contains("ValidationResults") && bad.body.contains("nowhere"));
    }

    @Test
    public void expressionsAndStatementsAreValidated() throws IOException {
        // Each of the three operations gets the same four inputs: valid, an unbalanced
        // parenthesis, an unknown function and an unknown variable. ValidateCodeNodeStatement
        // takes a whole statement, so its inputs get the assignment target m = in front.
        for (String op : new String[]{ "ValidateTransitionExpression", "ValidateCodeNodeStatement", "ValidateAssignmentStatement" }) {
            String target = op.equals("ValidateCodeNodeStatement") ? "m = " : "";
            String[] expressions = { target + "n * 2", target + "n * (2", target + "nope(n)", target + "q + 1" };
            // The parse error column is the one just past the last character: n * (2 is 6
            // characters, so column 7, or 11 once the 4-character prefix m = is added. The first
            // entry is never read, because for i == 0 the check is that ParserErrors is absent.
            String[] expected = { "", "Line 1, column " + (target.length() + 7), "Unknown function 'nope'", "Unknown variable 'q'" };
            for (int i = 0; i < expressions.length; i++) {
                // Both n and m are declared so that only nope and q are unknown;
                // ValidateAssignmentStatement also needs the variable being assigned, m.
                Reply r = call(op, "<Expression>" + expressions[i] + "</Expression><ProcessVariables name=\"n\" type=\"INT\"/>"
                        + "<ProcessVariables name=\"m\" type=\"INT\"/>"
                        + (op.equals("ValidateAssignmentStatement") ? "<ProcessVariableName>m</ProcessVariableName>" : ""));
                assertOk(r);
                // The regex allows other text before the expected part inside DefaultMessage, but
                // no nested element.
                assertTrue(op + " " + expressions[i] + ": " + r.body, r.body.contains(op + "Response") && (i == 0
                        ? !r.body.contains("ParserErrors")
                        : r.body.matches("(?s).*DefaultMessage>[^<]*" + expected[i] + ".*")));
            }
        }
    }

    @Test
    public void testRunsTheFlowOnTheEvent() throws IOException {
        assertOk(call("PutEvent", EVENT));
        // The flow is sent inline together with the test input; n = 21 must give m = 42 in
        // TestOutput.
        Reply test = call("Test", flow("DoubleFlow", "reply") + "<TestInput name=\"Double\"><Header><ClientTimeZoneID>GMT</ClientTimeZoneID></Header>"
                + "<Body><Data name=\"n\"><Int><Val>21</Val></Int></Data></Body></TestInput>");
        assertOk(test);
        assertTrue(test.body, test.body.matches("(?s).*TestOutput.*<(\\w+:)?Data name=\"m\"><(\\w+:)?Int><(\\w+:)?Val>42</.*"));
    }

    @Test
    public void activityIsGeneratedFromDS2AndDS2FromAFlow() throws IOException {
        // The package declares double parameters, which must map to FLOAT; x becomes an input
        // parameter, in_out y an output, and the package name calc becomes the activity name.
        Reply activity = call("GenerateActivityFromDS2", "<DS2Code>package calc;\n method twice(double x, in_out double y);\n"
                + "  y = x * 2;\n end;\nendpackage;</DS2Code>");
        assertOk(activity);
        assertTrue(activity.body, activity.body.matches("(?s).*ActivityDefinition[^>]*name=\"calc\".*<(\\w+:)?Methods name=\"twice\">"
                + "<(\\w+:)?InputParameters[^>]* name=\"x\" type=\"FLOAT\"/><(\\w+:)?OutputParameters[^>]* name=\"y\" type=\"FLOAT\"/>.*"));

        // varchar parameters with a length must map to STRING, just as the CHARACTER variables of
        // the data step request below, so both replies pass the same check.
        Reply withLength = call("GenerateActivityFromDS2", "<DS2Code>package text;\n method up(varchar(20) s, in_out varchar(20) t);\n"
                + "  t = upcase(s);\n end;\nendpackage;</DS2Code>");
        Reply dataStep = call("GenerateActivityFromDataStep", "<DataStepPackage name=\"dsp\"><DataStepMethod name=\"up\"><DataStepCode>t = upcase(s);</DataStepCode>"
                + "<Input count=\"1\"><DataStepVariable name=\"s\" type=\"CHARACTER\" index=\"1\" length=\"20\"/></Input>"
                + "<Output count=\"1\"><DataStepVariable name=\"t\" type=\"CHARACTER\" index=\"1\" length=\"20\"/></Output>"
                + "</DataStepMethod></DataStepPackage>");
        for (Reply r : new Reply[]{ withLength, dataStep }) {
            assertOk(r);
            assertTrue(r.body, r.body.matches("(?s).*<(\\w+:)?Methods name=\"up\"><(\\w+:)?InputParameters[^>]* name=\"s\" type=\"STRING\"/>"
                    + "<(\\w+:)?OutputParameters[^>]* name=\"t\" type=\"STRING\"/>.*"));
        }

        assertOk(call("PutEvent", EVENT));
        assertOk(call("PutFlow", flow("DoubleFlow", "reply")));
        // Code generated from the stored flow must hold the assignment as m = n * 2; and the INT
        // event variables as bigint parameters prefixed ev_, in a package named after the flow.
        Reply code = call("GenerateDS2PackagesFromFlows", "<FlowName>DoubleFlow</FlowName>");
        assertOk(code);
        assertTrue(code.body, code.body.contains("package DoubleFlow") && code.body.contains("m = n * 2;")
                && code.body.contains("method execute(bigint ev_n, in_out bigint ev_m)"));
    }

    @Test
    public void simulationRunsTheFlowOverEveryRowOfTheInputTable() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while the JVM runs; the web
        // app runs in this JVM, so the ServerURL jdbc:h2:mem:simdb below reaches the same database
        // this test fills and later reads.
        try (Connection db = DriverManager.getConnection("jdbc:h2:mem:simdb;DB_CLOSE_DELAY=-1", "sa", "pw"); Statement st = db.createStatement()) {
            st.execute("CREATE TABLE SIM_IN (N BIGINT)");
            st.execute("INSERT INTO SIM_IN VALUES (1), (2), (3)");
            assertOk(call("PutEvent", EVENT));
            // A connection resource to that database, then library SIMLIB over it; the simulation
            // names its tables through the library, not the connection.
            assertOk(call("PutJDBCConnectionResource", "<JDBCConnectionResource name=\"SimDb\" type=\"JDBC_CONNECTION_RESOURCE\"><Details>"
                    + "<DriverClassName>org.h2.Driver</DriverClassName><ServerURL>jdbc:h2:mem:simdb</ServerURL><User>sa</User>"
                    + "<Password>pw</Password></Details></JDBCConnectionResource>"));
            assertOk(call("PutJDBCLibraryResource", "<JDBCLibraryResource name=\"SimLib\" type=\"LIBRARY_RESOURCE\">"
                    + "<JDBCConnectionResourceName>SimDb</JDBCConnectionResourceName><LibraryName>SIMLIB</LibraryName></JDBCLibraryResource>"));
            // Runs the inline flow over SIM_IN into SIM_OUT, with statistics in SIM_STATS,
            // single-threaded and overwriting any earlier output.
            Reply submitted = call("SubmitSimulation", flow("DoubleFlow", "reply") + "<SimulationDescription><EventName>Double</EventName>"
                    + "<InLibraryName>SIMLIB</InLibraryName><InTableName>SIM_IN</InTableName><OutLibraryName>SIMLIB</OutLibraryName>"
                    + "<OutTableName>SIM_OUT</OutTableName><StatsLibraryName>SIMLIB</StatsLibraryName><StatsTableName>SIM_STATS</StatsTableName>"
                    + "<OverwriteOutputTable>true</OverwriteOutputTable><MultiThreaded>false</MultiThreaded></SimulationDescription>");
            assertOk(submitted);
            // Keeps only the digits of SimulationId; if that element is missing the whole body is
            // left and parseLong throws.
            String id = submitted.body.replaceAll("(?s).*<(\\w+:)?SimulationId>(\\d+)</.*", "$2");
            assertTrue(submitted.body, Long.parseLong(id) > 0);

            Reply status = null;
            // Polls every 200 ms, at most 100 times, about 20 s, until the status holds
            // >COMPLETE<; the loop runs at least once, so status is not null after it.
            for (int i = 0; i < 100 && (status == null || !status.body.contains(">COMPLETE<")); i++) {
                Thread.sleep(200);
                status = call("GetSimulationStatus", "<SimulationId>" + id + "</SimulationId>");
                assertOk(status);
            }
            // Three input rows must give three completed transactions and a count of 3 for Double;
            // the regex accepts the two attributes in either order.
            assertTrue(status.body, status.body.contains(">COMPLETE<") && status.body.matches("(?s).*CompletedTransactions>3<.*")
                    && status.body.matches("(?s).*EventCounts (count=\"3\" name=\"Double\"|name=\"Double\" count=\"3\").*"));
            // m = 2n for n = 1, 2 and 3 gives 2 + 4 + 6 = 12.
            try (ResultSet rs = st.executeQuery("SELECT SUM(M) FROM SIM_OUT")) {
                rs.next();
                assertEquals(12, rs.getLong(1));
            }
        }
    }

    @Test
    public void simulationCreatesItsOutputTableThoughAnotherSchemaHasOneOfThatName() throws Exception {
        // A separate database, so the OTHER schema created here stays out of the first simulation
        // test.
        try (Connection db = DriverManager.getConnection("jdbc:h2:mem:simschema;DB_CLOSE_DELAY=-1", "sa", "pw"); Statement st = db.createStatement()) {
            st.execute("CREATE TABLE SIM_IN (N BIGINT)");
            st.execute("INSERT INTO SIM_IN VALUES (5)");
            st.execute("CREATE SCHEMA OTHER");
            // A table of the same name in another schema must not be taken for the output; with
            // OverwriteOutputTable false the simulation has to create SIM_OUT in the default
            // schema.
            st.execute("CREATE TABLE OTHER.SIM_OUT (M BIGINT)");
            assertOk(call("PutEvent", EVENT));
            assertOk(call("PutJDBCConnectionResource", "<JDBCConnectionResource name=\"SchemaDb\" type=\"JDBC_CONNECTION_RESOURCE\"><Details>"
                    + "<DriverClassName>org.h2.Driver</DriverClassName><ServerURL>jdbc:h2:mem:simschema</ServerURL><User>sa</User>"
                    + "<Password>pw</Password></Details></JDBCConnectionResource>"));
            assertOk(call("PutJDBCLibraryResource", "<JDBCLibraryResource name=\"SchemaLib\" type=\"LIBRARY_RESOURCE\">"
                    + "<JDBCConnectionResourceName>SchemaDb</JDBCConnectionResourceName><LibraryName>SCHEMALIB</LibraryName></JDBCLibraryResource>"));
            Reply submitted = call("SubmitSimulation", flow("DoubleFlow", "reply") + "<SimulationDescription><EventName>Double</EventName>"
                    + "<InLibraryName>SCHEMALIB</InLibraryName><InTableName>SIM_IN</InTableName><OutLibraryName>SCHEMALIB</OutLibraryName>"
                    + "<OutTableName>SIM_OUT</OutTableName><OverwriteOutputTable>false</OverwriteOutputTable><MultiThreaded>false</MultiThreaded>"
                    + "</SimulationDescription>");
            String id = submitted.body.replaceAll("(?s).*<(\\w+:)?SimulationId>(\\d+)</.*", "$2");

            Reply status = null;
            // Stops on FATAL_ERROR as well, so a failed run ends the wait early and the assertion
            // below shows its status body.
            for (int i = 0; i < 100 && (status == null || !status.body.matches("(?s).*>(COMPLETE|FATAL_ERROR)<.*")); i++) {
                Thread.sleep(200);
                status = call("GetSimulationStatus", "<SimulationId>" + id + "</SimulationId>");
            }
            assertTrue(status.body, status.body.contains(">COMPLETE<"));
            // Reads PUBLIC.SIM_OUT by its schema: the single row n = 5 must give m = 10 there.
            try (ResultSet rs = st.executeQuery("SELECT M FROM PUBLIC.SIM_OUT")) {
                assertTrue(rs.next());
                assertEquals(10, rs.getLong(1));
            }
        }
    }
}
