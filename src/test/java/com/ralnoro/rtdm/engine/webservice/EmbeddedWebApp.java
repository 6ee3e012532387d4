package com.ralnoro.rtdm.engine.webservice;

import com.ralnoro.metadata.remote.MdServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * For the web app tests: the web app run as mvn jetty:run does (WEB-INF/web.xml and its Spring XML contexts) on a free
 * localhost port, over a new metadata store, with the engine's log-on settings set until it stops.
 */
public final class EmbeddedWebApp {
    private static final String[] SETTINGS = { MdServer.DIR_PROPERTY, "omr_user", "omr_password", "sasds.engine.repository.name" };
    private final Properties _saved = new Properties();
    private Server _server;

    /** Keeps the settings, then sets a new store folder (named from the prefix) and the engine's user and repository. */
    public EmbeddedWebApp(String storePrefix, String user, String password, String repository) throws IOException {
        for (String key : SETTINGS)
            if (System.getProperty(key) != null)
                _saved.setProperty(key, System.getProperty(key));
        System.setProperty(MdServer.DIR_PROPERTY, Files.createTempDirectory(storePrefix).toString());
        System.setProperty("omr_user", user);
        System.setProperty("omr_password", password);
        System.setProperty("sasds.engine.repository.name", repository);
    }

    /** Starts the web app; gives its base URL. */
    public String start() throws Exception {
        _server = new Server(new InetSocketAddress("localhost", 0));
        WebAppContext webApp = new WebAppContext("006_webservice/src/main/webapp", "/");
        webApp.setParentLoaderPriority(true);
        webApp.setThrowUnavailableOnStartupException(true);
        _server.setHandler(webApp);
        _server.start();
        return "http://localhost:" + ((ServerConnector) _server.getConnectors()[0]).getLocalPort();
    }

    /** Stops the web app and puts the settings back. */
    public void stop() throws Exception {
        _server.stop();
        for (String key : SETTINGS)
            if (_saved.getProperty(key) != null)
                System.setProperty(key, _saved.getProperty(key));
            else
                System.clearProperty(key);
    }

    public static final class Reply {
        public int status;
        public String body;
    }

    /** Sends the body (none when null) as the content type given, and reads the reply (an error reply too). */
    public static Reply send(HttpURLConnection c, String contentType, String body) throws IOException {
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        Reply reply = new Reply();
        reply.status = c.getResponseCode();
        InputStream in = reply.status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null)
            in.transferTo(bytes);
        reply.body = bytes.toString(StandardCharsets.UTF_8);
        return reply;
    }
}
