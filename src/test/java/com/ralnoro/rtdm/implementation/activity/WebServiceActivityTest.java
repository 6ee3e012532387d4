/*
 * Serves a one-operation SOAP service from the JDK's HttpServer on a free loopback port, started
 * before each test and stopped after it. The Add event runs through an engine whose web-service
 * connection points at that server. answer treats every request that is not a GET as a SOAP call
 * and reads a and b from its body. newEngine writes the server's URL into the loaded definitions,
 * so the engine can only be built after startService has set _url.
 */
package com.ralnoro.rtdm.implementation.activity;

import static com.ralnoro.rtdm.implementation.EngineSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;
import com.ralnoro.analytics.ph.common.util.InMemoryWorkingSet;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.Engine;
import com.ralnoro.rtdm.implementation.EngineSupport;
import com.ralnoro.rtdm.implementation.TableAccessManager;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.cache.SimpleCacheLoader;
import com.ralnoro.rtdm.implementation.resource.WSClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * An event through a flow (ws-definitions.xml) calling operation Add of a web service that this
 * test serves on localhost: its WSDL on GET, sum = a + b on POST, a SOAP fault when b is negative.
 */
public class WebServiceActivityTest {
    private static final String NS = "urn:test:calc";

    private HttpServer _server;
    private String _url;

    @Before
    public void startService() throws Exception {
        // Port 0 lets the system pick a free port and backlog 0 takes the default; the real port
        // is read back for _url.
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request under /calc, whatever its method, goes to answer.
        _server.createContext("/calc", this::answer);
        _server.start();
        _url = "http://localhost:" + _server.getAddress().getPort() + "/calc";
    }

    @After
    public void stopService() {
        // stop(0) closes the server at once, without waiting for exchanges in progress.
        _server.stop(0);
    }

    @Test
    public void webServiceActivityCallsTheOperationAndFaultsOnASoapFault() throws Exception {
        Engine engine = newEngine();
        // a = 2 and b = 3 are Longs, so they go as INT and the service returns sum 5.
        assertEquals(5L, value(engine.execute(event(2L, 3L)), "sum"));
        try {
            engine.execute(event(2L, -1L));
            fail("SOAP fault ignored");
        } catch (RTDMException e) {
            // The fault string from the service appears after the HTTP status in the message.
            assertTrue(e.getMessage(), e.getMessage().contains("(HTTP 500): b must not be negative"));
        }
        engine.release();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        // Any GET, with or without the ?wsdl query that newEngine adds, gets the WSDL; its
        // soap:address is _url, so the engine's calls come back to this server.
        if ("GET".equals(exchange.getRequestMethod()))
            body = "<definitions xmlns=\"" + WSClient.WSDL_NS + "\" xmlns:tns=\"" + NS + "\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
                    + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" targetNamespace=\"" + NS + "\">"
                    + "<types><xs:schema targetNamespace=\"" + NS + "\" elementFormDefault=\"qualified\">"
                    + "<xs:element name=\"Add\"><xs:complexType><xs:sequence><xs:element name=\"a\" type=\"xs:long\"/>"
                    + "<xs:element name=\"b\" type=\"xs:long\"/></xs:sequence></xs:complexType></xs:element>"
                    + "<xs:element name=\"AddResponse\"><xs:complexType><xs:sequence><xs:element name=\"sum\" type=\"xs:long\"/>"
                    + "</xs:sequence></xs:complexType></xs:element></xs:schema></types>"
                    + "<message name=\"AddIn\"><part name=\"in\" element=\"tns:Add\"/></message>"
                    + "<message name=\"AddOut\"><part name=\"out\" element=\"tns:AddResponse\"/></message>"
                    + "<portType name=\"Calc\"><operation name=\"Add\"><input message=\"tns:AddIn\"/><output message=\"tns:AddOut\"/>"
                    + "</operation></portType><service name=\"CalcService\"><port name=\"CalcPort\" binding=\"tns:CalcBinding\">"
                    + "<soap:address location=\"" + _url + "\"/></port></service></definitions>";
        else {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            long a, b;
            try {
                // The first a and b elements in the service namespace are read wherever they sit
                // in the envelope, and a parse or number error is rethrown as an IOException.
                Document request = f.newDocumentBuilder().parse(exchange.getRequestBody());
                a = Long.parseLong(request.getElementsByTagNameNS(NS, "a").item(0).getTextContent());
                b = Long.parseLong(request.getElementsByTagNameNS(NS, "b").item(0).getTextContent());
            } catch (Exception e) {
                throw new IOException(e);
            }
            String content = b < 0
                    ? "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>b must not be negative</faultstring></soapenv:Fault>"
                    : "<c:AddResponse xmlns:c=\"" + NS + "\"><c:sum>" + (a + b) + "</c:sum></c:AddResponse>";
            // A fault goes back with status 500, as SOAP 1.1 over HTTP sends faults, and the
            // engine's message shows that status.
            status = b < 0 ? 500 : 200;
            body = "<soapenv:Envelope xmlns:soapenv=\"" + WSClient.SOAP_NS + "\"><soapenv:Body>" + content
                    + "</soapenv:Body></soapenv:Envelope>";
        }
        // The length sent in the headers is the byte count of the UTF-8 body, and closing the body
        // stream ends the exchange.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Engine newEngine() throws Exception {
        CacheFactory cacheFactory = new CacheFactory();
        Engine engine = EngineSupport.newEngine(cacheFactory, new TableAccessManager(cacheFactory));
        WorkingSet ws = new InMemoryWorkingSet("web service");
        // Each WSConnectionResource gets the server's URL with ?wsdl before the working set is
        // loaded, because the port is known only at run time.
        for (ManagedObjectType item : EngineSupport.items(WebServiceActivityTest.class, "ws-definitions.xml")) {
            if (item instanceof WSConnectionResource)
                ((WSConnectionResource) item).getWSConnection().setWsdlURI(_url + "?wsdl");
            ws.add(item);
        }
        new SimpleCacheLoader().load(engine.getRTDMObjectFactory().getCache(), ws);
        return engine;
    }

    private static EventType event(long a, long b) {
        return EngineSupport.event(new EventType(), "Add", "a", a, "b", b);
    }
}
