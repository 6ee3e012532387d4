/*
 * Writes each user log message as one row, current time and message text, into a table of the
 * database behind a named JDBC resource. The resource handle is taken from the object factory on
 * every send, and a connection from its first pool is used and closed for each message.
 */
package com.ralnoro.rtdm.implementation.userlog;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.rtdm.implementation.RTDMObjectFactory;
import com.ralnoro.rtdm.implementation.resource.JDBCConnectionHandle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Sends user log messages to the Performance Monitor resource (loaded as the "User Log"
 * resource), a JDBC connection resource: each message is a row (time, message) of the user log
 * table in that database.
 */
public class UserLogSender {
    public static final String DEFAULT_TABLE = "RTDM_USER_LOG";

    private final RTDMObjectFactory _objectFactory;
    private final String _resourceName;
    /**
     * Can be changed by setTableName; the name is placed straight into the INSERT text.
     */
    private String _tableName = DEFAULT_TABLE;

    public UserLogSender(RTDMObjectFactory objectFactory, String performanceMonitorResourceName) {
        _objectFactory = objectFactory;
        _resourceName = performanceMonitorResourceName;
    }

    public void setTableName(String tableName) {
        _tableName = tableName;
    }

    public void send(String message) throws RTDMException {
        // A null handle or one of another type fails the instanceof check and raises
        // RTDMException.
        ResourceHandle rh = _objectFactory.resourceAcquire(_resourceName);
        if (!(rh instanceof JDBCConnectionHandle))
            throw new RTDMException("User Log resource " + _resourceName + " is not a JDBC connection resource");
        // Try-with-resources closes the statement and then the connection, even when the insert
        // fails.
        try (Connection conn = ((JDBCConnectionHandle) rh).getDataSource().getConnection();
                PreparedStatement stm = conn.prepareStatement("INSERT INTO " + _tableName + " (LOGGED_AT, MESSAGE) VALUES (?, ?)")) {
            // The row time is when the message is sent, not when the event ran.
            stm.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
            stm.setString(2, message);
            stm.executeUpdate();
        } catch (SQLException e) {
            throw new RTDMException("Could not write to User Log resource " + _resourceName, e);
        }
    }
}
