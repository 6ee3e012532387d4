/*
 * Runs DS2 text on a database server over JDBC, using the driver, URL, user and stored password
 * from a connection resource. It also builds DS2 package text from DATA step package definitions.
 * Publishing an activity's code and dropping its package both go through execute, which reports
 * statement warnings and SQL errors in an ExecutionResults log. Connection or setup problems of
 * other kinds are thrown as RTDMException.
 */
package com.ralnoro.rtdm.implementation.ds2;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.DataStepPackage;
import com.ralnoro.analytics.ph.common.jaxb.DataStepVariable;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.util.RDMCipher;
import com.ralnoro.rtdm.implementation.activity.sasactivity.DS2Activity;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Publishes the DS2 package of a SAS activity to the server its JDBC connection resource names,
 * drops it again, and turns DATA step packages into DS2 package code.
 */
public class DS2Publisher {
    private static final Logger s_logger = Logger.getLogger(DS2Publisher.class);

    private final OMIRepositoryInterface m_omiRepository;
    private final SessionContextInterface m_session;
    private final String m_workspaceServer;

    public DS2Publisher(OMIRepositoryInterface omiRepository, SessionContextInterface session, String workspaceServer) {
        m_omiRepository = omiRepository;
        m_session = session;
        m_workspaceServer = workspaceServer;
    }

    /** Runs the activity's package code on the connection's server. */
    public ExecutionResults publishSASActivityCode(DS2Activity activity, JDBCConnectionResource resource) {
        String code = activity.getMetadata().getCode();
        // Blank or missing code returns an error result without connecting to the server.
        if (code == null || code.trim().length() == 0)
            return new ExecutionResults(true, "Activity " + activity.getName() + " has no DS2 code to publish.");
        return execute(code, resource);
    }

    /** Drops the activity's package from the connection's server. */
    public ExecutionResults dropPackage(String activityName, JDBCConnectionResource resource) {
        // The activity name is inserted as is into the statement.
        return execute("DROP PACKAGE " + activityName, resource);
    }

    /**
     * DS2 package code for a DATA step package: one method per DATA step method, its inputs as
     * parameters and its outputs as in_out parameters, the DATA step statements as the body.
     */
    public String translateDataStepCode(DataStepPackage dataStepPackage, String modelWorkingDir) {
        s_logger.debug("Translating DATA step package " + dataStepPackage.getName() + " (working folder " + modelWorkingDir
                + ", workspace server " + m_workspaceServer + ")");
        StringBuilder sb = new StringBuilder();
        // Each method's DATA step code is copied verbatim as its body, on its own line. E.g. a
        // method m with input x of type CHARACTER and length 8 and output y of any other type
        // starts with "method m(varchar(8) x, in_out double y);".
        sb.append("package ").append(dataStepPackage.getName()).append(";\n");
        for (DataStepPackage.DataStepMethod method : dataStepPackage.getDataStepMethod()) {
            sb.append("   method ").append(method.getName()).append("(");
            String sep = "";
            // The separator returned for the inputs is passed on to the outputs, so the first
            // output gets a comma only when an input came before it. A null input or output
            // section adds no parameters.
            sep = parameters(sb, method.getInput() == null ? null : method.getInput().getDataStepVariable(), "", sep);
            parameters(sb, method.getOutput() == null ? null : method.getOutput().getDataStepVariable(), "in_out ", sep);
            sb.append(");\n");
            sb.append(method.getDataStepCode()).append("\n");
            sb.append("   end;\n");
        }
        sb.append("endpackage;\n");
        return sb.toString();
    }

    /**
     * Writes one parameter per variable with the given mode prefix and returns the separator to
     * use next. Only type value CHARACTER becomes varchar of the variable's length; every other
     * type becomes double.
     */
    private static String parameters(StringBuilder sb, List<DataStepVariable> vars, String mode, String sep) {
        if (vars == null)
            return sep;
        for (DataStepVariable v : vars) {
            sb.append(sep).append(mode);
            if ("CHARACTER".equals(v.getType().value()))
                sb.append("varchar(").append(v.getLength()).append(") ");
            else
                sb.append("double ");
            sb.append(v.getName());
            sep = ", ";
        }
        return sep;
    }

    /**
     * Returns an error result when the resource has no details or the server rejects the code with
     * an SQLException. Otherwise it returns a success result carrying any statement warnings plus
     * a NOTE line.
     */
    private ExecutionResults execute(String code, JDBCConnectionResource resource) {
        JDBCConnectionDetailsType details = resource.getDetails();
        if (details == null)
            return new ExecutionResults(true, "Connection resource " + resource.getName() + " has no connection details.");
        StringBuilder log = new StringBuilder();
        try {
            // Loads the driver class by name so DriverManager can find it; a missing class is
            // thrown as RTDMException by the last catch.
            Class.forName(details.getDriverClassName());
            // The stored password is decrypted only when present; a null password is passed on as
            // null.
            String password = details.getPassword() == null ? null : RDMCipher.decrypt(details.getPassword());
            // try-with-resources closes the statement and connection on every path. An
            // SQLException raised while closing also lands in the SQLException catch.
            try (Connection conn = DriverManager.getConnection(details.getServerURL(), details.getUser(), password);
                    Statement st = conn.createStatement()) {
                st.execute(code);
                // Walks the whole chain of warnings, writing one WARNING line for each.
                for (SQLWarning w = st.getWarnings(); w != null; w = w.getNextWarning())
                    log.append("WARNING: ").append(w.getMessage()).append('\n');
                log.append("NOTE: Executed on ").append(details.getServerURL()).append(" by session ").append(m_session)
                        .append(".\n");
                return new ExecutionResults(false, log.toString());
            }
        } catch (SQLException e) {
            log.append("ERROR: ").append(e.getMessage()).append('\n');
            return new ExecutionResults(true, log.toString());
        } catch (Exception e) {
            throw new RTDMException("Cannot reach the server of connection resource " + resource.getName()
                    + " (metadata " + m_omiRepository + ")", e);
        }
    }
}
