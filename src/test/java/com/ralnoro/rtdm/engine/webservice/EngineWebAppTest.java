/*
 * Runs the engine web app in Jetty inside this JVM over a repository named WebApp whose DoubleFlow
 * is active, and checks its SOAP, REST and event-servlet endpoints. start() fills the store
 * through storeDecision() before the server starts, so the app finds the active decision when it
 * boots. Running an event is expected to be refused by the licence check, so those tests check the
 * refusal text and the status each endpoint reports it with, while echo, listing and error mapping
 * are expected to work.
 */
package com.ralnoro.rtdm.engine.webservice;

import static com.ralnoro.rtdm.implementation.EngineSupport.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.common.jaxb.EchoMessageType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.analytics.ph.common.session.PFSHelper;
import com.ralnoro.analytics.ph.common.session.RTDMSession;
import com.ralnoro.analytics.ph.common.session.RTDMSessionFactoryImpl;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.rtdm.engine.webservice.EmbeddedWebApp.Reply;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.svcs.cluster.SimpleCache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the engine web app as mvn jetty:run does (WEB-INF/web.xml and its Spring XML contexts) on a
 * free localhost port, over a store holding one active decision, and calls each of its services.
 */
public class EngineWebAppTest {
    private static final String NS = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1";
    /**
     * Text that every refused event reply or exception must contain.
     */
    private static final String LICENCE_REFUSAL = "license is not valid";
    private static EmbeddedWebApp s_app;
    private static String s_base;

    @BeforeClass
    public static void start() throws Exception {
        // Runs before storeDecision() so the properties it sets, the new store folder among them,
        // are in place first.
        s_app = new EmbeddedWebApp("webapp-store", "webadmin", "webpw", "WebApp");
        storeDecision();
        s_base = s_app.start();
    }

    /** The user the engine logs on with, and a repository whose flow for event Double is active. */
    private static void storeDecision() throws Exception {
        // Same user and password as given to EmbeddedWebApp for the engine's log-on.
        MdServer.get().addUser("webadmin", "webpw", "Web app test");
        PFSHelper helper = new PFSHelper(new SimpleCache());
        RTDMSessionFactoryImpl sessions = new RTDMSessionFactoryImpl(helper, "WebApp");
        new RDMRepositoryFactory().createRepository("WebApp", RDMRepositoryType.DEV, helper.getSession());
        RTDMSession session = sessions.getSession();
        RDMRepositoryInterface repo = session.getRepository();
        // Puts every definition from the test resource file; only afterwards is DoubleFlow marked
        // active, so the app serves it.
        for (ManagedObjectType item : items(EngineWebAppTest.class, "webapp-definitions.xml"))
            repo.put(item);
        repo.setFlowActive("DoubleFlow", true);
        // The session and the factory are closed before start(), leaving the web app to open its
        // own.
        session.release();
        sessions.term();
    }

    @AfterClass
    public static void stop() throws Exception {
        s_app.stop();
    }

    /**
     * Accept and SOAPAction are set only when given; send() writes a body only when it is not
     * null, so a GET carries none.
     */
    private static Reply call(String method, String path, String contentType, String accept, String soapAction, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(s_base + path).openConnection();
        c.setRequestMethod(method);
        if (accept != null)
            c.setRequestProperty("Accept", accept);
        if (soapAction != null)
            c.setRequestProperty("SOAPAction", soapAction);
        return EmbeddedWebApp.send(c, contentType, body);
    }

    private static Reply get(String path, String accept) throws IOException {
        return call("GET", path, null, accept, null, null);
    }

    private static Reply post(String path, String body) throws IOException {
        return call("POST", path, "application/json", "application/json", null, body);
    }

    private static Reply soap(String operation, String payload) throws IOException {
        // SOAPAction is the namespace, then /wsdl/EventSoap/ and the operation, in double quotes.
        return call("POST", "/services/EventSoap", "text/xml; charset=utf-8", null, "\"" + NS + "/wsdl/EventSoap/" + operation + "\"",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + payload
                        + "</soapenv:Body></soapenv:Envelope>");
    }

    @Test
    public void soapEchoAnswersWithTheRequestAndEventsAreRefusedByTheLicenceCheck() throws Exception {
        Reply echo = soap("Echo", "<EchoMessage xmlns=\"" + NS + "\"><Body>ping 1</Body></EchoMessage>");
        assertEquals(echo.body, 200, echo.status);
        assertTrue(echo.body, echo.body.matches("(?s).*EchoMessageResponse.*<(\\w+:)?Body>ping 1</(\\w+:)?Body>.*"));

        // the two client proxies: WS-Addressing (testclient) and SOAPAction (ws.proxy)
        EchoMessageType message = new EchoMessageType();
        message.setBody("ping 2");
        // The body must come back unchanged through the generated proxy as well.
        assertEquals("ping 2", new com.ralnoro.rtdm.engine.webservice.testclient.proxy.EventSoapProxy(s_base + "/services/EventSoap").Echo(message).getBody());
        try {
            // An empty EventType is sent; the refusal text is expected whatever the event holds,
            // and this proxy reports the fault as a RuntimeException.
            new com.ralnoro.rtdm.engine.webservice.ws.proxy.EventSoapProxy(s_base + "/services/EventSoap").Event(new EventType());
            fail("the licence check let an event through");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(LICENCE_REFUSAL));
        }

        Reply event = soap("Event", "<Event xmlns=\"" + NS + "\" name=\"Double\"><Header><ClientTimeZoneID>GMT</ClientTimeZoneID></Header>"
                + "<Body><Data name=\"n\"><Int><Val>2</Val></Int></Data></Body></Event>");
        // The raw SOAP event is refused as a 500 fault that carries the licence text.
        assertEquals(event.body, 500, event.status);
        assertTrue(event.body, event.body.contains("Fault") && event.body.contains(LICENCE_REFUSAL));
    }

    @Test
    public void restListsTheActiveDecisionsAndMapsRefusalsAndErrors() throws IOException {
        Reply root = get("/rest", "application/json");
        assertEquals(root.body, 200, root.status);
        assertTrue(root.body, root.body.contains("\"href\":\"/decisionDefinitions\""));

        Reply list = get("/decisionDefinitions", "application/json");
        assertEquals(list.body, 200, list.status);
        assertTrue(list.body, list.body.contains("\"id\":\"Double\"") && list.body.contains("\"label\":\"Doubling\""));

        // The Accept header picks the form: plain JSON gives a summary without inputs, the
        // decision definition media type gives the inputs, and its version=1 names them
        // inputParameters.
        Reply summary = get("/decisionDefinitions/Double", "application/json");
        assertEquals(summary.body, 200, summary.status);
        assertFalse(summary.body, summary.body.contains("inputs"));
        Reply full = get("/decisionDefinitions/Double", "application/vnd.sas.decision.definition+json");
        assertTrue(full.body, full.body.contains("\"inputs\":[{\"name\":\"n\",\"type\":\"INT\""));
        Reply v1 = get("/decisionDefinitions/Double", "application/vnd.sas.decision.definition+json;version=1");
        assertTrue(v1.body, v1.body.contains("\"inputParameters\""));
        assertEquals(404, get("/decisionDefinitions/NoSuchDecision", "application/json").status);

        // A well-formed run is refused by the licence check with 500; a string where the INT n is
        // expected gives 400 with errorCode 4, and an unknown decision 404.
        Reply refused = post("/decisions/Double", "{\"inputs\":{\"n\":2}}");
        assertEquals(refused.body, 500, refused.status);
        assertTrue(refused.body, refused.body.contains(LICENCE_REFUSAL));
        Reply malformed = post("/decisions/Double", "{\"inputs\":{\"n\":\"two\"}}");
        assertEquals(malformed.body, 400, malformed.status);
        assertTrue(malformed.body, malformed.body.contains("\"errorCode\":4"));
        assertEquals(404, post("/decisions/NoSuchDecision", "{\"inputs\":{}}").status);
        // Submitting the same input as a job answers 202, although running it directly above is
        // refused.
        assertEquals(202, post("/jobs?decisionId=Double", "{\"inputs\":{\"n\":2}}").status);
    }

    @Test
    public void eventServletIsRefusedByTheLicenceCheck() throws IOException {
        // The event servlet takes the event as JSON with typed data and is expected to answer with
        // the same licence refusal.
        Reply reply = post("/event", "{\"name\":\"Double\",\"clientTimeZoneID\":\"GMT\",\"data\":[{\"name\":\"n\",\"type\":\"INT\",\"value\":2}]}");
        assertEquals(reply.body, 500, reply.status);
        assertTrue(reply.body, reply.body.contains(LICENCE_REFUSAL));
    }
}
