/*
 * Holds one web service's settings and calls it by hand-built SOAP 1.1 requests over
 * HttpURLConnection. The WSDL is fetched and parsed on first use and kept; it supplies the target
 * namespace used for the request element and SOAPAction, and the endpoint when the resource gives
 * none. Each request and WSDL fetch opens its own connection with the timeout, Basic credentials
 * and proxy settings applied. A response is parsed, its SOAP Body is found, and the Body's first
 * element is returned unless it is a Fault.
 */
package com.ralnoro.rtdm.implementation.resource;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.analytics.ph.common.jaxb.WSProviderTypes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A client of one web service (document/literal SOAP 1.1 over HTTP): reads its WSDL and calls its
 * operations, with the resource's HTTP authentication (always sent with the request), proxy and timeout
 * (milliseconds, 0 for none).
 */
public class WSClient implements ResourceHandle {
    public static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    private final Resource _resource;
    private final String _name;
    private final String _wsdlURI;
    private final String _endpoint;
    private final WSProviderTypes _provider;
    private final int _timeout;
    private final String _user;
    private final String _password;
    private final String _domain;
    private final boolean _preemptive;
    private final Proxy _proxy;
    private final String _proxyUser;
    private final String _proxyPassword;
    private Document _wsdl;

    public WSClient(Resource resource, String name, String wsdlURI, String endpoint, WSProviderTypes provider, int timeout,
            String user, String password, String domain, boolean preemptive, String proxyHost, Integer proxyPort,
            String proxyUser, String proxyPassword) {
        _resource = resource;
        _name = name;
        _wsdlURI = wsdlURI;
        _endpoint = endpoint;
        _provider = provider;
        _timeout = timeout;
        _user = user;
        _password = password;
        _domain = domain;
        _preemptive = preemptive;
        // An empty or null host means direct connections; a host with no port uses port 80, so
        // host "px" with a null port gives px:80.
        _proxy = proxyHost == null || proxyHost.length() == 0
                ? Proxy.NO_PROXY
                : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort == null ? 80 : proxyPort.intValue()));
        _proxyUser = proxyUser;
        _proxyPassword = proxyPassword;
    }

    public Resource getResource() { return _resource; }
    public String getName() { return _name; }
    public WSProviderTypes getProvider() { return _provider; }

    private HttpURLConnection open(String uri) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection(_proxy);
        conn.setConnectTimeout(_timeout);
        conn.setReadTimeout(_timeout);
        if (_user != null && _user.length() > 0) {
            String user = _domain == null || _domain.length() == 0 ? _user : _domain + "\\" + _user;
            conn.setRequestProperty("Authorization", basic(user, _password));
        }
        if (_proxyUser != null && _proxyUser.length() > 0)
            conn.setRequestProperty("Proxy-Authorization", basic(_proxyUser, _proxyPassword));
        return conn;
    }

    /**
     * Builds an HTTP Basic header value from "user:password" in UTF-8; a null password is sent as
     * empty, so user "u" encodes "u:".
     */
    private static String basic(String user, String password) {
        String s = user + ":" + (password == null ? "" : password);
        return "Basic " + Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Namespace awareness is needed for the SOAP_NS lookups in call; external entities and
     * external DTDs are not loaded. The stream is closed even when parsing fails.
     */
    private static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            return f.newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
    }

    /** The service's WSDL, read once. */
    public synchronized Document getWsdl() throws RTDMException {
        // A failed fetch leaves _wsdl null, so the next call tries again; synchronized so
        // concurrent first calls fetch only once.
        if (_wsdl == null) {
            try {
                HttpURLConnection conn = open(_wsdlURI);
                _wsdl = parse(conn.getInputStream());
            } catch (Exception e) {
                throw new RTDMException("Could not read WSDL " + _wsdlURI + " of web service resource " + _name, e);
            }
        }
        return _wsdl;
    }

    public String getTargetNamespace() throws RTDMException {
        return getWsdl().getDocumentElement().getAttribute("targetNamespace");
    }

    /** The endpoint given in the resource, else the first SOAP address in the WSDL. */
    public String getEndpoint() throws RTDMException {
        if (_endpoint != null && _endpoint.length() > 0)
            return _endpoint;
        // The "*" namespace matches an address element of any binding, and the first in document
        // order wins.
        NodeList addresses = getWsdl().getElementsByTagNameNS("*", "address");
        if (addresses.getLength() == 0)
            throw new RTDMException("No endpoint address for web service resource " + _name);
        return ((Element) addresses.item(0)).getAttribute("location");
    }

    /**
     * Calls an operation with the given (name, text) parameters, sent as children of an element
     * named after the operation in the service's namespace.
     *
     * @return the first element of the response body
     */
    public Element call(String operation, List<String[]> parameters) throws RTDMException {
        // Parameters with a null value are left out of the request; values and the namespace are
        // escaped, element names are written as given.
        String ns = getTargetNamespace();
        StringBuilder sb = new StringBuilder();
        sb.append("<soapenv:Envelope xmlns:soapenv=\"").append(SOAP_NS).append("\"><soapenv:Body>");
        sb.append("<op:").append(operation).append(" xmlns:op=\"").append(escape(ns)).append("\">");
        for (String[] p : parameters) {
            if (p[1] != null)
                sb.append("<op:").append(p[0]).append('>').append(escape(p[1])).append("</op:").append(p[0]).append('>');
        }
        sb.append("</op:").append(operation).append("></soapenv:Body></soapenv:Envelope>");
        try {
            HttpURLConnection conn = open(getEndpoint());
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            // The SOAPAction joins namespace and operation with one slash: "urn:x" or "urn:x/"
            // with "Get" both give "urn:x/Get".
            conn.setRequestProperty("SOAPAction", "\"" + ns + (ns.endsWith("/") ? "" : "/") + operation + "\"");
            OutputStream os = conn.getOutputStream();
            try {
                os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                os.close();
            }
            int status = conn.getResponseCode();
            // Non-2xx responses are read from the error stream, which can be null; an empty stream
            // then fails to parse and is reported through the generic catch below.
            InputStream in = status / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
            Document response = parse(in == null ? new ByteArrayInputStream(new byte[0]) : in);
            // A response with no SOAP Body makes body null, so firstElement returns null and the
            // call fails as below.
            Element body = (Element) response.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
            Element first = firstElement(body);
            if (first == null || "Fault".equals(first.getLocalName()))
                throw new RTDMException("Web service " + _name + " operation " + operation + " failed (HTTP " + status + ")"
                        + (first == null ? "" : ": " + faultText(first)));
            return first;
        } catch (RTDMException e) {
            throw e;
        } catch (Exception e) {
            throw new RTDMException("Could not call web service " + _name + " operation " + operation, e);
        }
    }

    /** The fault's faultstring, or all of its text where it has none. */
    private static String faultText(Element fault) {
        // Matches faultstring by its tag name as written, so an unprefixed faultstring is found.
        NodeList text = fault.getElementsByTagName("faultstring");
        return (text.getLength() > 0 ? text.item(0) : fault).getTextContent();
    }

    /**
     * Skips text, whitespace and comment nodes; null parent or no element child gives null.
     */
    public static Element firstElement(Node parent) {
        if (parent == null)
            return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element)
                return (Element) n;
        }
        return null;
    }

    private static String escape(String s) {
        // The ampersand is replaced first so that entities made by the later replacements are not
        // escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
