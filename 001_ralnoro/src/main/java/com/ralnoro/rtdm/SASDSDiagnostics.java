/*
 * Base for server diagnostics that run checks against a configuration, logging and repositories,
 * and track one success flag. A subclass provides the title template; callers run the check
 * methods and then read isSucceeded. The flag starts true and the checks here only ever set it to
 * false, so one failed check stays visible after later ones pass. Repository checks return their
 * report as text rather than logging it.
 */
package com.ralnoro.rtdm;

import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;
import com.ralnoro.analytics.ph.common.session.CredentialLookup;
import com.ralnoro.analytics.ph.common.util.RDMCipher;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.tap.configuration.SASDSConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base of the servers' diagnostics: checks run one after another, each logs what it found, and any
 * that fails clears the success flag.
 */
public abstract class SASDSDiagnostics {
    public static final String STARS = "*********************************************************************";
    public static final String SEPARATOR = ": ";
    public static final String SUCCESS_MESSAGE = "Diagnostics completed successfully.";
    public static final String SUCCESS_MESSAGE_LOG = "*   " + SUCCESS_MESSAGE;
    public static final String FAILURE_MESSAGE = "Diagnostics failed. See the log for details.";
    public static final String FAILURE_MESSAGE_LOG = "*   " + FAILURE_MESSAGE;
    public static final String CONFIGURATION_HEAD = "Checking configuration";
    public static final String LOGGING_HEAD = "Checking logging";
    public static final String REPOSITORY_HEAD = "Checking repository resources";
    public static final String REPOSITORY_OMR_URL = "Metadata server";
    public static final String REPOSITORY_FAILED = "Repository check failed";
    public static final String CONNECTED = "connected";
    public static final String SUCCEEDED = "succeeded";
    public static final String FAILED = "FAILED";

    protected final Logger _logger = Logger.getLogger(getClass());

    private final String m_log4jFile;
    private final SASDSConfig m_dsConfig;
    /**
     * Starts true; only setSuceeded can set it back, since the checks here only clear it.
     */
    private boolean m_succeeded = true;

    protected SASDSDiagnostics(String log4jFile, SASDSConfig dsConfig) throws IOException {
        m_log4jFile = log4jFile;
        m_dsConfig = dsConfig;
    }

    /** The title: product part, host and date fill the template's {0}, {1} and {2}. */
    protected abstract String getTitleTemplate();

    public String getTitle() {
        String host;
        try {
            // If the host name cannot be looked up (UnknownHostException is an IOException), the
            // title falls back to "localhost" instead of failing.
            host = InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            host = "localhost";
        }
        // getPackage may be null, and the version comes from the manifest of the subclass's jar; a
        // missing version becomes an empty string in the title.
        String version = getClass().getPackage() == null ? null : getClass().getPackage().getImplementationVersion();
        // MessageFormat renders the Date in the default locale's date and time style, for example
        // for a template "{0} on {1} at {2}".
        return MessageFormat.format(getTitleTemplate(), version == null ? "" : version, host, new Date());
    }

    public SASDSConfig getDsConfig() {
        return m_dsConfig;
    }

    public void setSuceeded(boolean succeeded) {
        m_succeeded = succeeded;
    }

    public boolean isSucceeded() {
        return m_succeeded;
    }

    /** Fails when there is no configuration. */
    public void checkConfiguration() {
        _logger.info(CONFIGURATION_HEAD + SEPARATOR + (m_dsConfig == null ? FAILED : "present"));
        // The line is logged before the flag changes, so the log shows FAILED even when the caller
        // ignores isSucceeded.
        if (m_dsConfig == null)
            setSuceeded(false);
    }

    /** Logs where the logging configuration comes from and the root level. */
    public void checkLoggingDetails() {
        // The file is looked up through the subclass's class loader from the class path root; a
        // missing file is only logged and never fails the diagnostics.
        URL url = getClass().getClassLoader().getResource(m_log4jFile);
        _logger.info(LOGGING_HEAD + SEPARATOR + m_log4jFile + " " + (url == null ? "not found on the class path" : "at " + url)
                + ", root level " + Logger.getRootLogger().getLevel());
    }

    /** One line per system resource of the repository; a JDBC connection that cannot be opened fails. */
    public String checkOneRepositoryResourceDetails(String repositoryName, RDMRepositoryInterface repository, CredentialLookup lookup) {
        final List<ManagedObjectType> resources = new ArrayList<ManagedObjectType>();
        // The anonymous collection gathers every item the repository hands over; contains answers
        // false, so nothing counts as already present.
        repository.getResources(new RDMRepositoryItemCollectionInterface() {
            public boolean add(ManagedObjectType obj) {
                return resources.add(obj);
            }

            public boolean contains(RDMSmartType type, String name) {
                return false;
            }
        });
        // Builds one header line, then one indented line per resource, for example "   orders:
        // connected".
        StringBuilder sb = new StringBuilder("Repository").append(SEPARATOR).append(repositoryName).append('\n');
        for (ManagedObjectType r : resources) {
            sb.append("   ").append(r.getName()).append(SEPARATOR);
            // Only JDBC resources that carry connection details are tried; any other resource
            // prints just its class's simple name.
            if (r instanceof JDBCConnectionResource && ((JDBCConnectionResource) r).getDetails() != null) {
                JDBCConnectionResource jdbc = (JDBCConnectionResource) r;
                // Credentials are updated before the details are read, so the user and password
                // come from the lookup wherever it sets them.
                lookup.updateCredential(jdbc);
                JDBCConnectionDetailsType d = jdbc.getDetails();
                try {
                    // Loading the driver class first makes a missing driver fail here as
                    // ClassNotFoundException, which the catch below reports.
                    Class.forName(d.getDriverClassName());
                    String password = d.getPassword() == null ? null : RDMCipher.decrypt(d.getPassword());
                    // The connection is closed at once; opening it is the whole test.
                    try (Connection c = DriverManager.getConnection(d.getServerURL(), d.getUser(), password)) {
                        sb.append(CONNECTED);
                    }
                } catch (Exception e) {
                    // Any exception, whether a missing driver, a failed decrypt or a failed
                    // connection, clears the flag and records its message, and the loop goes on to
                    // the next resource.
                    setSuceeded(false);
                    sb.append(FAILED).append(" (").append(e.getMessage()).append(')');
                }
            } else
                sb.append(r.getClass().getSimpleName());
            sb.append('\n');
        }
        return sb.toString();
    }
}
